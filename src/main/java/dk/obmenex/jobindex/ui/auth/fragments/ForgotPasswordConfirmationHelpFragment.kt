/*
 * Shows the help screen reached after a password reset request, in an email or SMS variant chosen
 * by the isEmail flag. The flag comes from the constructor, or from the saved state if the
 * fragment is being recreated. It is bound into the layout and written back in
 * onSaveInstanceState. The create-user and login buttons both clear the whole fragment back stack.
 * Create-user then also pushes CreateFragment, and the contact button pushes SupportFragment on
 * top of the current stack.
 */
package dk.obmenex.jobindex.ui.auth.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE

import com.trello.rxlifecycle3.components.support.RxFragment

import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.ForgotPasswordConfirmationHelpFragmentBinding
import dk.obmenex.jobindex.helper.DisplaySizeHelper
import dk.obmenex.jobindex.ui.auth.AuthActivity
import dk.obmenex.jobindex.ui.main.SupportFragment

/**
 * Because isEmail has a default value, a no-argument constructor exists for recreation, and the
 * saved bundle then overrides the default of true.
 */
class ForgotPasswordConfirmationHelpFragment(
    private var isEmail: Boolean = true
):
    RxFragment() {

    companion object {
        private const val IS_EMAIL_KEY = "is_email_key"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<ForgotPasswordConfirmationHelpFragmentBinding>(
            inflater, R.layout.forgot_password_confirmation_help_fragment,
            container, false
        )

        // On first creation the bundle is null, so the constructor value stays. After recreation
        // the value stored under IS_EMAIL_KEY wins.
        isEmail = savedInstanceState?.getBoolean(IS_EMAIL_KEY) ?: isEmail

        binding.isEmail = isEmail
        // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every back stack entry, so
        // CreateFragment is pushed onto an emptied stack.
        binding.createUserButton.setOnClickListener(View.OnClickListener { view: View ->
            requireActivity().supportFragmentManager.popBackStack(
                null,
                POP_BACK_STACK_INCLUSIVE
            )
            // If the host is not an AuthActivity, the stack is still cleared but nothing is
            // pushed.
            val activity = activity as? AuthActivity ?: return@OnClickListener
            activity.pushFragment(CreateFragment())
        })
        binding.loginButton.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack(
                null,
                POP_BACK_STACK_INCLUSIVE
            )
        }
        // The contact button is forced visible here, whatever the layout's own visibility setting.
        binding.contactButton.visibility = View.VISIBLE
        binding.contactButton.setOnClickListener(View.OnClickListener {
            val activity = activity as? AuthActivity ?: return@OnClickListener
            activity.pushFragment(SupportFragment())
        })
        DisplaySizeHelper.addPaddingOnTablet(binding.forgotPasswordConfirmationOuter, requireContext())

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(IS_EMAIL_KEY, isEmail)
    }
}
