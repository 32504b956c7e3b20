/*
 * Shows the confirmation screen after a password reset request, with the layout switched by
 * whether the reset went by email. The flag comes from the constructor and survives recreation
 * through the saved state bundle; the login button clears the back stack, and the help button
 * passes the flag on.
 */
package dk.obmenex.jobindex.ui.auth.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.trello.rxlifecycle3.components.support.RxFragment
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.ForgotPasswordConfirmationFragmentBinding
import dk.obmenex.jobindex.helper.DisplaySizeHelper
import dk.obmenex.jobindex.ui.auth.AuthActivity

class ForgotPasswordConfirmationFragment(private var isEmail: Boolean = true) : RxFragment() {

    companion object {
        private const val IS_EMAIL_KEY = "is_email_key"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<ForgotPasswordConfirmationFragmentBinding>(inflater, R.layout.forgot_password_confirmation_fragment, container, false)

        // On first creation the bundle is null and the constructor value stays; after recreation
        // the saved flag wins, because the fragment is then rebuilt with the default of true.
        this.isEmail = savedInstanceState?.getBoolean(IS_EMAIL_KEY) ?: this.isEmail
        binding.isEmail = this.isEmail

        binding.loginButton.setOnClickListener {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry.
            requireActivity().supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

        // If the host is not an AuthActivity, the cast yields null and the tap does nothing.
        binding.showHelpButton.setOnClickListener {
            (requireActivity() as? AuthActivity)?.pushFragment(ForgotPasswordConfirmationHelpFragment(isEmail))
        }

        DisplaySizeHelper.addPaddingOnTablet(binding.forgotPasswordConfirmationOuter, requireContext())
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreateView.
        outState.putBoolean(IS_EMAIL_KEY, isEmail)
    }
}
