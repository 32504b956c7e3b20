/*
 * Holds the app on a splash screen until four startup streams have each delivered one result:
 * update status, user state, consent setup and site options. onCreate requests the site state,
 * which seeds user state, the update check and consent. onResume then zips the four streams once,
 * each capped by a timeout and wrapped in a Result that holds content or an error tagged with its
 * source. The combined result opens the block screen, the policy screen or the main activity, or
 * shows an error panel whose button restarts the process. Every stream is bound to the activity
 * lifecycle.
 */
package dk.obmenex.jobindex

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import com.jakewharton.processphoenix.ProcessPhoenix
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import dk.obmenex.jobindex.databinding.SplashscreenBinding
import dk.obmenex.jobindex.extensions.setScreenRotation
import dk.obmenex.jobindex.helper.ConsentController
import dk.obmenex.jobindex.helper.SentryHelper
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.util.PolicyHTMLWebViewActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.sentry.Breadcrumb
import io.sentry.Sentry
import java.util.concurrent.TimeUnit

class SplashScreen : RxAppCompatActivity() {

    /** Subscription for the load event; non-null once it has been created */
    private var subscription: Disposable? = null
    private var binding: SplashscreenBinding? = null
    private val TAG = "SplashScreen"
    /**
     * Each of the four streams times out after this many seconds. The zip uses timeout+1, 31 s, so
     * a stalled stream normally fails first and arrives as a Result naming its source rather than
     * as a bare zip timeout.
     */
    private val timeout = 30L // In seconds
    /**
     * Filled from the "previousIntent" extra through ownActivityIntent and used by
     * pushToMainActivity instead of a fresh MainActivity intent.
     */
    private var previousIntent: Intent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.splashscreen)
        // The loading text and spinner start hidden. The 3-second timer below fades them in, so a
        // load that finishes sooner never shows them.
        binding!!.showSpinner = false

        GlobalState.getInstance()
            .requestSiteState()
            .compose(bindToLifecycle())
            .subscribe({
                // Update.initialize fetches the update status and pushes it into the
                // BehaviorSubject that the update stream in subscribeToLoadEvent observes. Until
                // this runs, that stream has nothing to emit.
                GlobalState.getInstance().initUserState(it)
                Update.initialize(this)
                ConsentController.initConsentSettingsResult()
                it.initOptions()
            }, {
                Log.e(TAG, "Error in site state request: ${it.message}")
                // A failed site-state request shows the error panel at once, without waiting for
                // the zipped result.
                showError(it, "SiteState", this)
            })
        GlobalState.getInstance().initLayoutMode(this)
        setScreenRotation()
        // An intent that does not resolve to an activity inside this package is dropped, and the
        // app then falls back to MainActivity.
        previousIntent = ownActivityIntent(intent.getParcelableExtra<Intent>("previousIntent"))
        breadcrumb("onCreate")
        // The fade-in is bound to the lifecycle, so it never runs on a destroyed activity. It
        // takes 800 ms to reach full alpha.
        Observable.timer(3, TimeUnit.SECONDS)
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe (
            {
                ViewCompat.animate(binding!!.loading).alpha(1f).setDuration(800).start()
                ViewCompat.animate(binding!!.spinner).alpha(1f).setDuration(800).start()
            },
            {
                LogErrorToSentryAction().accept(it)
            }
        )
    }

    override fun onResume() {
        super.onResume()

        breadcrumb("onResume")
        subscribeToLoadEvent()
    }

    private fun subscribeToLoadEvent() {
        // onResume runs each time the activity returns to the foreground. The field is never reset
        // to null, so the load event is built only once per activity instance.
        if (subscription != null) {
            // Return as there already is an ongoing transaction
            breadcrumb("Existing load event")
            return
        }
        breadcrumb("Creating subscriptions")

        // Each of the four streams follows the same pattern. A timeout or upstream error becomes
        // Result(error, source) through onErrorReturn, and take(1) makes each stream yield a
        // single item, so the zip emits exactly once.
        val userInitializationSubscription = GlobalState.getInstance().observeUserState()
            .compose(bindToLifecycle())
            .timeout(timeout, TimeUnit.SECONDS)
            .map {
                Log.d(TAG, "UserInit ok")
                breadcrumb("UserInit ok")
                Result(it)
            }
            .onErrorReturn {
                Log.e(TAG, "Error in userSubscription: ${it.message}")
                // Only this stream reports its error to Sentry at this stage. The other streams
                // just log it.
                LogErrorToSentryAction().accept(it)
                Result(it, "UserInit")
            }
            .take(1)

        val requestSiteStateSubscription = GlobalState.getInstance().requestSiteState()
            .compose(bindToLifecycle())
            .flatMap(SiteState::optionsAreInitialized)
            .timeout(timeout, TimeUnit.SECONDS)
            .map {
                Log.d(TAG, "OptionsInit ok")
                breadcrumb("OptionsInit ok")
                Result(it)
            }
            .onErrorReturn {
                Log.e(TAG, "Error in optionsSubscription: ${it.message}")
                Result(it, "OptionsInit")
            }
            .take(1)

        // If Update.initialize failed, the subject errors, and this stream yields Result(error,
        // "UpdateInit").
        val updateStatusSubscription = Update.observeMustUpdate()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .compose(bindToLifecycle())
            .timeout(timeout, TimeUnit.SECONDS)
            .map {
                // b is true only for a required update, which later leads to the block screen. An
                // optional update starts the in-app update flow in the background and lets startup
                // continue.
                val b = when {
                    it.updatePriority == UpdatePriority.PRIORITY_REQUIRED -> {
                        breadcrumb("Inside update map: required")
                        true
                    }
                    it.updatePriority == UpdatePriority.PRIORITY_OPTIONAL -> {
                        breadcrumb("Inside update map: optional")
                        Update.startUpdate(this).subscribe({}, {
                            Log.e(TAG, "Optional update failed: ${it.message}")
                        })
                        false
                    }
                    else -> {
                        breadcrumb("Inside update map: none")
                        false
                    }
                }
                Log.d(TAG, "update result")
                Result(b)
            }
            .onErrorReturn {
                Log.e(TAG, "Error in updateSubscription: ${it.message}")
                Result(it, "UpdateInit")
            }
            .take(1)

        val consentInitializationSubscription = ConsentController.observeInitialization()
            .compose(bindToLifecycle())
            .timeout(timeout, TimeUnit.SECONDS)
            .map {
                Log.d(TAG, "ConsentInit ok")
                breadcrumb("ConsentInit ok")
                Result(it)
            }
            .onErrorReturn {
                Log.e(TAG, "Error in consent subscription: ${it.message}")
                Result(it, "ConsentInit")
            }
            .take(1)

        // zip waits for one Result from each stream. Errors take precedence in the order update,
        // user, consent, options, so if both user and consent failed, only the user error is
        // shown. On success the content is Pair(mustUpdate, UserState).
        val resultObservable = Observable.zip(
            updateStatusSubscription, userInitializationSubscription, consentInitializationSubscription, requestSiteStateSubscription)
            { updateResult, userStateResult, consentResult, optionsResult ->
            when {
                updateResult.error != null -> Result(updateResult.error, updateResult.source)
                userStateResult.error != null -> Result(userStateResult.error, userStateResult.source)
                consentResult.error != null -> Result(consentResult.error, consentResult.source)
                optionsResult.error != null -> Result(optionsResult.error, optionsResult.source)
                // All the results were okay
                else -> Result(Pair(updateResult.content, userStateResult.content))
            }
        }
        .timeout(timeout+1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .compose(bindToLifecycle())

        subscription = resultObservable
        .subscribe({

            // An error occurred somewhere before
            if (it.error != null) {
                showError(it.error, it.source, this)
                return@subscribe
            }

            GlobalState.getInstance().appIsLoaded = true
            // The casts depend on the success branch of the zip above, which builds the Pair with
            // the Boolean first and the UserState second.
            val userState = (it.content as Pair<*,   *>).second as UserState?
            val user = userState?.user
            val mustUpdate = (it.content as Pair<*, *>).first as Boolean

            PushNotifications.updateFCMToken()
            SentryHelper.setUser()

            // Show Policy & BlockActivity
            ConsentController.showCookieBoxIfNeeded()
            // A required update outranks unaccepted terms. A null user, null terms or a null flag
            // all fall through to the main activity.
            if (mustUpdate) {
                breadcrumb("Final subscription: block app")
                startActivity(Intent(baseContext, BlockAppActivity::class.java))
                finish()
            } else if (user?.user_terms?.has_accepted_latest == false) {
                breadcrumb("Final subscription: show policy")
                val intent = Intent(this, MainActivity::class.java)
                // finishCurrentActivity is true only when this splash was started for a result,
                // that is, when callingActivity is set.
                PolicyHTMLWebViewActivity.pushToPolicyActivity(
                    this, intent,
                    user.user_terms!!, false,
                    showAcceptButton = true,
                    finishCurrentActivity = callingActivity != null
                )
            } else {
                breadcrumb("Final subscription: finish")
                pushToMainActivity()
            }

        }, {
            Log.e(TAG, "Final subscription failed: ${it.message}")
            LogErrorToSentryAction().accept(it)
            showError(it, "finalSubscription", this)
        })
    }

    /**
     * Does nothing once binding is null. The description reads, for example, "[UserInit] timeout"
     * in quotes. The restart button relaunches the whole process through ProcessPhoenix.
     */
    fun showError(error: Throwable, source: String, context: Context) {
        if (binding != null) {
            val binding = binding!!
            binding.spinner.visibility = View.GONE
            binding.loading.visibility = View.GONE
            binding.splashScreenError.visibility = View.VISIBLE
            binding.splashScreenVersionCode.text = "${resources.getText(R.string.app_version)} ${BuildConfig.VERSION_NAME}"

            val errorMessage = "[${source}] ${error.message}"
            binding.splashScreenErrorDescription.text = "\"" + errorMessage + "\""
            binding.splashScreenRestart.setOnClickListener {
                ProcessPhoenix.triggerRebirth(context)
            }
        }
    }

    /**
     * Records each splash step as a Sentry breadcrumb under the "splash" category, so any later
     * error report shows how far startup got.
     */
    fun breadcrumb(message: String) {
        val breadcrumb = Breadcrumb()
        breadcrumb.category = "splash"
        breadcrumb.type = "debug"
        breadcrumb.message = message
        Sentry.addBreadcrumb(breadcrumb)
    }

    override fun finish() {
        super.finish()
        breadcrumb("finish")
        // Passing 0 for both animations turns off the close transition.
        overridePendingTransition(0, 0)
    }

    /**
     * Returns null for a null intent, an intent that resolves to nothing, or one whose activity
     * belongs to another package. Otherwise it pins the resolved component and clears the
     * read/write URI grant flags. For example, flags 0x10000001 (NEW_TASK plus GRANT_READ) become
     * 0x10000000.
     */
    private fun ownActivityIntent(target: Intent?): Intent? {
        if (target == null) return null
        val component = target.resolveActivity(packageManager) ?: return null
        if (component.packageName != packageName) return null
        target.component = component
        target.flags = target.flags and
            (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION).inv()
        return target
    }

    /**
     * Finishes the splash in both branches, so back navigation does not return to it.
     */
    private fun pushToMainActivity() {
        if (previousIntent != null) {
            startActivity(previousIntent)
        } else {
            startActivity(Intent(this, MainActivity::class.java))
        }
        this.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        breadcrumb("onActivityResult")
        // On a successful result the site is reloaded
        if (resultCode == Activity.RESULT_OK) {
            GlobalState.getInstance().reloadSite()
        } else {
            finish()
        }
    }

    /**
     * Holds either content or an error, never both. A successful Result carries an empty source
     * string.
     */
    private class Result<T> {
        val content: T?

        @Suppress("MemberVisibilityCanBePrivate")
        constructor(content: T) {
            this.content = content
            this.error = null
            this.source = ""
        }

        @Suppress("MemberVisibilityCanBePrivate")
        constructor(error: Throwable, source: String) {
            this.content = null
            this.error = error
            this.source = source
        }

        val error: Throwable?
        val source: String
    }
}
