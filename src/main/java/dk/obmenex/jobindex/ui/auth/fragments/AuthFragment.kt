/*
 * Shows the email and password login screen, checks both fields locally, and sends the credentials
 * through AuthController.login only when both pass; a successful login closes the hosting
 * activity. Listeners and click streams are set up in onStart. The Rx streams use bindToLifecycle,
 * which ends them at onStop, so each restart subscribes again from scratch. The binding created in
 * onCreateView is shared by every method, so nothing may run before the view exists. setLoading is
 * the single switch for the busy state, and the third-party login child fragment calls it as well,
 * so either kind of login locks the whole form.
 */
package dk.obmenex.jobindex.ui.auth.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding2.view.RxView
import com.trello.rxlifecycle3.components.support.RxFragment
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.FragmentAuthBinding
import dk.obmenex.jobindex.extensions.dismissKeyboard
import dk.obmenex.jobindex.extensions.getErrors
import dk.obmenex.jobindex.extensions.isEmail
import dk.obmenex.jobindex.helper.DisplaySizeHelper
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.auth.AuthActivity
import dk.obmenex.jobindex.ui.auth.controllers.AuthController
import dk.obmenex.jobindex.ui.auth.helpers.InputValidator
import dk.obmenex.jobindex.ui.util.ActivityUtils
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * AuthFragment holds the main UI for [AuthActivity].
 * This is where you login from.
 */
class AuthFragment: RxFragment() {
    private lateinit var binding: FragmentAuthBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_auth, container, false)
        // The form starts enabled; setLoading turns this flag off while a request runs.
        binding.setIsEnabled(true)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        ActivityUtils.setActionBarTitle(activity, getString(R.string.auth_nav_title))

        // The reset screen gets the text already typed in the email field, so the user need not
        // type it again.
        binding.forgotPasswordButton.setOnClickListener {
            (requireActivity() as AuthActivity).pushFragment(ForgotPasswordFragment(binding.emailInput.text))
        }

        RxView.clicks(binding.loginButton)
            .compose(bindToLifecycle())
            .subscribe { login() }

        binding.authActionCreate.isActivated = true
        RxView.clicks(binding.authActionCreate)
            .compose(bindToLifecycle())
            .subscribe { AuthActivity.startCreateProfile(this) }

        // Passes setLoading to the third-party login fragment so its requests disable this form
        // too; the type check skips this when the container holds nothing or another fragment.
        val childFragment = childFragmentManager.findFragmentById(R.id.third_party_auth_fragment)

        if(childFragment is ThirdPartyAuthFragment) {
            childFragment.setLoadingCallback(this::setLoading)
        }

        DisplaySizeHelper.addPaddingOnTablet(binding.container, requireContext())
    }

    /**
     * Both fields are checked before any early return, so one tap shows every field error at once;
     * an empty alert clears a message left from an earlier attempt.
     */
    private fun login() {
        val email = binding.emailInput.text
        val password = binding.passwordInput.text
        var hasErrors = false

        if(!email.isEmail()) {
            // isEmail failed, so the validator's exception message becomes the alert text.
            val errorMessage = InputValidator.validateEmail(requireContext(), email).localizedMessage
            binding.emailInput.setAlerts(errorMessage)
            hasErrors = true
        } else {
            binding.emailInput.setAlerts("")
        }

        if(password.isBlank()) {
            binding.passwordInput.setAlerts(getString(R.string.error_password_required))
            hasErrors = true
        } else {
            binding.passwordInput.setAlerts("")
        }

        if(hasErrors) return

        val body = hashMapOf(
            "email" to email,
            "password" to password
        )

        // doOnSubscribe and doFinally pair up so the spinner turns off on success, on error and on
        // disposal.
        AuthController.login(body)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                setLoading(true)
            }
            .doFinally {
                setLoading(false)
            }
            .doOnError {
                val errors = it.getErrors()
                // Shows the first server error message, or the generic login error title when the
                // error cannot be parsed or carries no message.
                val errorMessage = errors?.errors?.first()?.error_message
                    ?: getString(R.string.login_error_title)

                // doOnError only shows the message; the same error still reaches
                // LogErrorToSentryAction in subscribe.
                Snackbar
                    .make(requireView(), errorMessage, Snackbar.LENGTH_LONG)
                    .show()
            }
            .subscribe({
                requireActivity().finish()
                requireActivity().dismissKeyboard()
            }, LogErrorToSentryAction())
    }

    /**
     * Sets the login button spinner, disables the form and mirrors the state onto the third-party
     * child, so a second login cannot start while one is running.
     */
    private fun setLoading(loading: Boolean) {
        binding.loginButton.isLoading = loading
        binding.setIsEnabled(!loading)
        val childFragment = childFragmentManager.findFragmentById(R.id.third_party_auth_fragment)

        if(childFragment is ThirdPartyAuthFragment) {
            childFragment.setLoading(loading)
        }
    }
}
