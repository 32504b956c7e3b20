/*
 * Shows the confirmation after a password reset email is sent, with the address inserted into the
 * subtitle. It offers three actions: open a mail app, go back to login, or push the help screen.
 * The address comes in through the constructor and is written to the saved state. onCreateView
 * reads it back after recreation, so the subtitle still shows it.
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
import dk.obmenex.jobindex.databinding.ForgotPasswordConfirmationEmailFragmentBinding
import dk.obmenex.jobindex.helper.DisplaySizeHelper
import dk.obmenex.jobindex.ui.auth.AuthActivity
import dk.obmenex.jobindex.ui.util.JIXString

class ForgotPasswordConfirmationEmailFragment(private var email: String = "") : RxFragment() {

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ) : View? {
        val binding = DataBindingUtil.inflate<ForgotPasswordConfirmationEmailFragmentBinding>(
                inflater,
                R.layout.forgot_password_confirmation_email_fragment,
                container,
                false
        )

        savedInstanceState?.let {
            // Restores the address written by onSaveInstanceState; a missing key gives an empty
            // string.
            email = it.getString(EMAIL_KEY) ?: ""
        }

        // Open default mail app.
        binding.openMailButton.setOnClickListener {
            // ACTION_MAIN with CATEGORY_APP_EMAIL opens a mail app's main screen, and NEW_TASK
            // starts it in its own task.
            val intent = Intent(Intent.ACTION_MAIN)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addCategory(Intent.CATEGORY_APP_EMAIL)
            try {
                // If no app matches, startActivity throws ActivityNotFoundException, which is
                // caught below.
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No mail app is installed, so there is nothing to open.
            }
        }

        // Go back to login.
        binding.loginButton.setOnClickListener {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, which returns to the
            // state before any screen was pushed.
            requireActivity().supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

        // Show email.
        binding.content.text = JIXString.replacePlaceholderBold(
                getString(R.string.auth_forgot_email_success_subtitle),
                "{email}",
                email
        )

        // Show help fragment.
        binding.showHelpButton.setOnClickListener {
            (requireActivity() as? AuthActivity)?.pushFragment(
                    ForgotPasswordConfirmationHelpFragment(true)
            )
        }

        DisplaySizeHelper.addPaddingOnTablet(
                binding.forgotPasswordConfirmationOuter,
                this.requireContext()
        )

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the address under the same key that onCreateView reads on recreation.
        outState.putString(EMAIL_KEY, email)
    }

    companion object {
        private const val EMAIL_KEY = "email_key"
    }
}
