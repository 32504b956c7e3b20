/*
 * Shows Google and Facebook sign-in buttons and turns a successful provider login into a session
 * with the app's server. Each button is shown only when its feature flag is on, and Google also
 * needs Play services to be available. A click starts the provider's flow, and the result comes
 * back through onActivityResult: Google results are handled directly, and every other request code
 * is passed to the Facebook callback manager. Both paths call createSession with a token map. If
 * the server answers 404, the same map is used to create a user. Progress is reported through a
 * callback that the host sets.
 */
package dk.obmenex.jobindex.ui.auth.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.jakewharton.rxbinding2.view.RxView
import com.trello.rxlifecycle3.components.support.RxFragment
import dk.obmenex.jobindex.FeatureFlagType
import dk.obmenex.jobindex.FeatureFlags
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.ThirdPartyAuthFragmentBinding
import dk.obmenex.jobindex.extensions.getErrors
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IUser
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.auth.AuthActivity
import dk.obmenex.jobindex.ui.auth.controllers.AuthController
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class ThirdPartyAuthFragment : RxFragment() {
    companion object {
        /**
         * Request code that marks the Google sign-in result; onActivityResult sends any other code
         * to the Facebook callback manager.
         */
        const val GOOGLE_RESULT_CODE = 2001
    }

    private lateinit var binding: ThirdPartyAuthFragmentBinding
    /**
     * Stays null when Google login is disabled; the click handler returns early if it is still
     * null.
     */
    private var googleClient: GoogleSignInClient? = null
    /**
     * Created only when the Facebook flag is on; while it is null, Facebook activity results are
     * dropped.
     */
    private var facebookCallbackManager: CallbackManager? = null

    /**
     * Set by the host, and left unset if the host never calls setLoadingCallback. Both network
     * calls invoke it with true on subscribe and false in doFinally, so it also gets false after
     * an error.
     */
    private var isLoadingCallback: ((Boolean) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.third_party_auth_fragment, container, false)
        // Buttons start enabled; setLoading flips them by storing the inverse of its argument.
        this.binding.isEnabled = true

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Setup runs on every onStart. bindToLifecycle, called from onStart, ends the click
        // subscriptions at onStop, so each restart subscribes the clicks again without doubling
        // them.
        setupThirdParty()
    }

    fun setLoadingCallback(callback: (Boolean) -> Unit) {
        this.isLoadingCallback = callback
    }

    fun setLoading(isLoading: Boolean) {
        binding.isEnabled = !isLoading
    }

    private fun setupThirdParty() {
        // Google is offered only when the flag is on and the Play services check returns exactly
        // SUCCESS.
        val isGoogleAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS
        val isGoogleEnabled = FeatureFlags.enabled(FeatureFlagType.googleLogin) && isGoogleAvailable
        val isFacebookEnabled = FeatureFlags.enabled(FeatureFlagType.facebookLogin)

        // Setup Google
        if (isGoogleEnabled) {
            // Asks for an ID token for the current site's googleSignIn value, plus the email;
            // handleGoogleResult later sends that token to the server.
            val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(GlobalState.getInstance().currentSite.googleSignIn)
                    .requestEmail()
                    .build()

            googleClient = GoogleSignIn.getClient(requireActivity(), googleSignInOptions)
            RxView.clicks(binding.authActionGoogle.root)
                    .compose(bindToLifecycle())
                    .subscribe {
                        // Signing out first clears the cached account, so the account picker
                        // appears again instead of silently reusing the last one.
                        googleClient?.signOut()
                        startActivityForResult(googleClient?.signInIntent ?: return@subscribe, GOOGLE_RESULT_CODE)
                    }
        } else {
            binding.authActionGoogle.root.visibility = View.GONE
        }

        // Setup Facebook
        if (isFacebookEnabled) {
            val appId = getString(R.string.facebook_app_id)
            // The app id and name are set at runtime before the callback manager is created and
            // the login callback is registered.
            FacebookSdk.setApplicationId(appId)
            FacebookSdk.setApplicationName(getString(R.string.app_name))
            facebookCallbackManager = CallbackManager.Factory.create()

            LoginManager.getInstance().registerCallback(facebookCallbackManager, object: FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    handleFacebookResult(result)
                }
                // A cancelled Facebook login is ignored, and an error shows only the generic
                // message.
                override fun onCancel() {}
                override fun onError(error: FacebookException) {
                    (activity as? AuthActivity)?.showError(getString(R.string.error_unknown_message))
                }
            })

            RxView.clicks(binding.authActionFacebook.root)
                    .compose(bindToLifecycle())
                    .subscribe {
                        val mgr = LoginManager.getInstance()
                        // Logs out first so every click starts a fresh login that requests the
                        // email permission.
                        mgr.logOut()
                        mgr.logInWithReadPermissions(this, facebookCallbackManager!!, listOf("email"))
                    }
        } else {
            binding.authActionFacebook.root.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            GOOGLE_RESULT_CODE -> {
                // A result that is not RESULT_OK, such as a cancelled picker, is ignored with no
                // message.
                if (resultCode == Activity.RESULT_OK) {
                    val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                    try {
                        // A task that succeeded but gave a null account or null token is turned
                        // into an internal error, and then into the generic message. A task that
                        // is neither successful nor complete does nothing.
                        if (task.isSuccessful) {
                            val account = task.getResult(ApiException::class.java)
                            val idToken = account?.idToken ?: throw ApiException(Status.RESULT_INTERNAL_ERROR)
                            handleGoogleResult(idToken)
                        } else if (task.isComplete) {
                            throw ApiException(Status.RESULT_INTERNAL_ERROR)
                        }
                    } catch (e: ApiException) {
                        (activity as? AuthActivity)?.showError(getString(R.string.error_unknown_message))
                    }
                }
            }
            else -> {
                facebookCallbackManager?.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    private fun handleFacebookResult(result: LoginResult) {
        val permissions = result.recentlyDeniedPermissions
        // If the user declined email in this login, no server call is made and an explanatory
        // error is shown.
        if (permissions.contains("email")) {
            (activity as? AuthActivity)?.showError(getString(R.string.error_facebook_email_required))
            return
        }

        // The Graph callback ignores both its response and its arguments, and sends only the
        // access token. This means a session is attempted once the request finishes, whatever it
        // returns.
        val graphRequest = GraphRequest.newMeRequest(result.accessToken, { _, _ ->
            val params = hashMapOf("facebook_token" to result.accessToken.token)
            createSession(params)
        })

        val parameters = Bundle()
        parameters.putString("fields", "email")
        graphRequest.parameters = parameters
        graphRequest.executeAsync()
    }

    private fun handleGoogleResult(idToken: String) {
        val params = hashMapOf("google_token" to idToken)
        createSession(params)
    }

    private fun createSession(params: HashMap<String, String>) {
        AuthController.login(params)
                .compose(bindToLifecycle())
                .doOnSubscribe { isLoadingCallback?.invoke(true) }
                .doFinally { isLoadingCallback?.invoke(false) }
                .subscribe({
                    // After a successful login the host activity receives RESULT_OK and is
                    // finished.
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }, { error ->
                    when ((error as? HttpException)?.code()) {
                        // 404 creates the user with the same map, for example {"google_token":
                        // idToken}, so the token only has to be obtained once.
                        404 -> createUser(params)
                        // On 409, the user-created message is shown and no login is retried.
                        409 -> (activity as? AuthActivity)?.showUserCreateSuccessful()
                        else -> {
                            // Uses the first parsed server error message; if there is none, the
                            // no-internet message is shown.
                            val errorMessage = error.getErrors()?.errors?.first()?.error_message
                            if (errorMessage != null) {
                                (activity as? AuthActivity)?.showError(errorMessage)
                            } else {
                                (activity as? AuthActivity)?.showError(getString(R.string.error_no_internet))
                            }
                        }
                    }
                })
    }

    private fun createUser(params: HashMap<String, String>) {
        // The request runs on the io scheduler and the result is handled on the main thread. On
        // success the user-created message is shown, and the host is not finished.
        HTTPClient.service(IUser::class.java)
                .createUser(params)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { isLoadingCallback?.invoke(true) }
                .doFinally { isLoadingCallback?.invoke(false) }
                .subscribe({
                    (activity as? AuthActivity)?.showUserCreateSuccessful()
                }, { error ->
                    LogErrorToSentryAction().accept(error)
                    // The error is logged to Sentry first. The user then sees the server's first
                    // message, or the no-internet message when there is none.
                    error.getErrors()?.errors?.first()?.error_message?.let {
                        (activity as? AuthActivity)?.showError(it)
                    } ?: (activity as? AuthActivity)?.showError(getString(R.string.error_no_internet))
                })
    }

}
