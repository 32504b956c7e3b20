/*
 * Builds the screen shown after a password reset by SMS and wires its three buttons: one opens the
 * device's messaging app, one returns to login by clearing the fragment back stack, and one pushes
 * a help fragment through AuthActivity. The bound layout gets tablet padding before it is
 * returned.
 */
package dk.obmenex.jobindex.ui.auth.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.trello.rxlifecycle3.components.support.RxFragment
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.ForgotPasswordConfirmationSmsFragmentBinding
import dk.obmenex.jobindex.helper.DisplaySizeHelper
import dk.obmenex.jobindex.ui.auth.AuthActivity

class ForgotPasswordConfirmationSmsFragment : RxFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ForgotPasswordConfirmationSmsFragmentBinding>(inflater, R.layout.forgot_password_confirmation_sms_fragment, container, false)

        binding.openSmsButton.setOnClickListener {
            val openSms = Intent(Intent.ACTION_MAIN)
            // Without a new task flag the messaging app would open inside this app's task.
            openSms.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            openSms.addCategory(Intent.CATEGORY_APP_MESSAGING)
            try {
                // When no app handles the messaging category, the exception is swallowed and the
                // tap does nothing.
                startActivity(openSms)
            } catch (e: ActivityNotFoundException) {
                // No messaging app is available on this device.
            }
        }

        // A null name with the inclusive flag pops every back stack entry.
        binding.loginButton.setOnClickListener { requireActivity().supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE) }

        binding.showHelpButton.setOnClickListener {
            val fragment = ForgotPasswordConfirmationHelpFragment(false)
            (requireActivity() as? AuthActivity)?.pushFragment(fragment)
        }

        val rootLayout = binding.forgotPasswordConfirmationOuter
        DisplaySizeHelper.addPaddingOnTablet(rootLayout, requireContext())

        return binding.root
    }
}
