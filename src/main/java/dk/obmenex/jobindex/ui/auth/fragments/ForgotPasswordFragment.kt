/*
 * Collects an email address, validates it, and asks the server to send a password reset by email
 * or SMS. The request runs on the IO scheduler and delivers results on the main thread. While it
 * is in flight, the form is disabled and the pressed button shows a spinner. On success the
 * matching confirmation fragment is pushed; any failure shows a generic snackbar. The binding and
 * the pending request live only between onCreateView and onDestroyView.
 */
package dk.obmenex.jobindex.ui.auth.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.google.android.material.snackbar.Snackbar
import com.trello.rxlifecycle3.components.support.RxFragment

import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.ForgotPasswordFragmentBinding
import dk.obmenex.jobindex.extensions.isEmail
import dk.obmenex.jobindex.helper.DisplaySizeHelper
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IUser
import dk.obmenex.jobindex.ui.auth.AuthActivity
import dk.obmenex.jobindex.ui.auth.helpers.InputValidator
import dk.obmenex.jobindex.ui.util.ActivityUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ForgotPasswordFragment(private val prefillEmail: String = ""):
    RxFragment() {

    /**
     * This is non-null only between onCreateView and onDestroyView. Every binding!! access,
     * including those in Rx callbacks, relies on that.
     */
    var binding: ForgotPasswordFragmentBinding? = null

    /**
     * This holds the latest reset request so onDestroyView can cancel it.
     */
    private var resetDisposable: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ActivityUtils.setActionBarTitle(activity, getString(R.string.auth_nav_forgot_title))

        binding = DataBindingUtil.inflate(
            inflater, R.layout.forgot_password_fragment, container,
            false
        )
        // isEnabled is a layout variable that gates the inputs. It starts true and is toggled
        // around each request.
        binding!!.isEnabled = true

        binding!!.sendEmailButton.setOnClickListener { sendResetRequest(true) }
        binding!!.sendSmsButton.setOnClickListener {sendResetRequest(false)}
        // With the default empty prefillEmail, the field starts blank.
        binding!!.emailInput.setText(prefillEmail)
        DisplaySizeHelper.addPaddingOnTablet(binding!!.outer, requireContext())
        
        return binding!!.root

    }

    override fun onDestroyView() {
        // Disposal must come before binding is cleared. doFinally also runs on disposal and
        // dereferences binding, so the reverse order would throw.
        resetDisposable?.dispose()
        resetDisposable = null
        binding = null
        super.onDestroyView()
    }

    private fun sendResetRequest(isEmail: Boolean) {
        // An invalid address skips the request entirely and only sets an alert on the field.
        val email: String = binding!!.emailInput.text
        if (email.isEmail()) {
            binding!!.emailInput.alerts = ""

            // Construct the required payload for the request.
            val jsonPayload = hashMapOf(
                "email" to email,
                "reset_method" to if (isEmail) "email" else "sms"
            )
            // Send the request.
            resetDisposable = HTTPClient.service(IUser::class.java)
                .requestPasswordReset(jsonPayload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Only the pressed button shows loading, but the whole form is disabled so a
                    // second request cannot start.
                    binding!!.isEnabled = false
                    if (isEmail) binding!!.sendEmailButton.isLoading = true
                    else binding!!.sendSmsButton.isLoading = true
                }
                .doFinally {
                    // Both buttons are reset, because this runs on success, error or disposal
                    // without tracking which one was loading.
                    binding!!.sendEmailButton.isLoading = false
                    binding!!.sendSmsButton.isLoading = false
                    binding!!.isEnabled = true
                }.subscribe(
                    {
                        // If it got this far it was a success.
                        if (isEmail) {
                            (requireActivity() as AuthActivity).pushFragment(
                                ForgotPasswordConfirmationEmailFragment(email),
                                animate = false
                            )
                        } else {
                            (requireActivity() as AuthActivity).pushFragment(
                        ForgotPasswordConfirmationSmsFragment(),
                        animate = false
                    )
                        }
                    },
                    {
                        // Every failure, network or server, gets the same generic message; the
                        // error itself is not shown.
                        Snackbar.make(requireView(), R.string.error_title, Snackbar.LENGTH_SHORT).show()
                    }
                )


        } else {
            // The message comes from the Throwable that InputValidator returns for this address.
            val errorMessage = InputValidator.validateEmail(requireContext(), email).localizedMessage
            binding!!.emailInput.alerts = errorMessage
            return
        }
    }
}
