/*
 * Shows the sign-up screen, which asks only for an email address. The address is checked locally,
 * then posted through IUser.createUser on the io scheduler, and the result is handled on the main
 * thread. On success it tracks the new profile and asks AuthActivity to show the success state. On
 * failure, a server error that names a field goes under the email field, an error with no field
 * goes to the activity's error display, and an unreadable error is shown as a no-internet message.
 * bundle keeps the saved state from onCreateView so that onStart can decide whether to focus the
 * field.
 */
package dk.obmenex.jobindex.ui.auth.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import com.trello.rxlifecycle3.components.support.RxFragment
import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.FragmentCreateBinding
import dk.obmenex.jobindex.extensions.getErrors
import dk.obmenex.jobindex.extensions.isEmail
import dk.obmenex.jobindex.helper.DisplaySizeHelper
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IUser
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.auth.AuthActivity
import dk.obmenex.jobindex.ui.auth.helpers.InputValidator
import dk.obmenex.jobindex.ui.util.ActivityUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

class CreateFragment: RxFragment() {
    private lateinit var binding: FragmentCreateBinding
    /**
     * This is null on a fresh start and non-null when the fragment is rebuilt from saved state.
     */
    private var bundle: Bundle? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bundle = savedInstanceState
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create, container, false)
        binding.setIsEnabled(true)

        DisplaySizeHelper.addPaddingOnTablet(binding.container, requireContext())

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        ActivityUtils.setActionBarTitle(activity, getString(R.string.auth_nav_create_title))
        binding.authActionLogin.setOnClickListener {
            AuthActivity.start(this, false)
        }

        binding.authCreateActionCreate.setOnClickListener {
            val email = binding.authCreateEmailField.text

            // An invalid address stops here with an alert, and no request is sent.
            if(!email.isEmail()) {
                val alertText = InputValidator.validateEmail(requireContext(), email).localizedMessage

                binding.authCreateEmailField.setAlerts(alertText)
                return@setOnClickListener
            }
            binding.authCreateEmailField.setAlerts("")

            val body = hashMapOf("email" to email)

            HTTPClient.service(IUser::class.java).createUser(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    binding.authCreateActionCreate.isLoading = true
                    binding.setIsEnabled(false)
                }
                .doFinally {
                    binding.authCreateActionCreate.isLoading = false
                    binding.setIsEnabled(true)
                }
                .subscribe({ _: ResponseBody ->
                    JobindexApplication.jixApplication?.tracker?.trackProfileCreated()
                    (activity as? AuthActivity)?.showUserCreateSuccessful()
                }, {
                    // The error is logged first, then shown to the user.
                    LogErrorToSentryAction().accept(it)

                    val errors = it.getErrors()
                    // When getErrors gives null, there is no server error list, so the failure is
                    // shown as a connection problem.
                    if(errors != null) {
                        val firstError = errors.errors.first()
                        val message = firstError.error_message

                        // Email is the only field on this form, so any field-specific error is
                        // shown under it.
                        if(firstError.field.isNullOrEmpty()) {
                            (activity as? AuthActivity)?.showError(message)
                        } else {
                            binding.authCreateEmailField.setAlerts(message)
                        }
                    } else {
                        (activity as? AuthActivity)?.showError(getString(R.string.error_no_internet))
                    }
                })
        }

        // Only on a fresh start are the email field focused and the keyboard opened, so a
        // recreated screen is left as it was.
        if(bundle == null) {
            binding.authCreateEmailField.requestFocus()
            WindowInsetsControllerCompat(requireActivity().window, binding.authCreateEmailField)
                    .show(WindowInsetsCompat.Type.ime())
        }
    }
}
