/*
 * Runs a screen where a signed-in user creates or changes a password and, while the latest terms
 * are not accepted, must also tick a terms checkbox. An incoming intent's data URI is turned into
 * login parameters for AuthController.login, and setMode then reads UserState to pick a Mode that
 * sets checkbox visibility, button label and title. The mode and both password fields together
 * decide whether submit is enabled. submitNewPassword validates locally, posts to the user
 * service, hands the LoginResult to GlobalState and returns to MainActivity. Backing out without a
 * password shows a warning dialog whose answer returns through a fragment result listener keyed by
 * resultKey.
 */
package dk.obmenex.jobindex.ui.auth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MenuItem
import android.view.View
import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import androidx.databinding.DataBindingUtil
import com.google.gson.Gson
import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.MainActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.data.LoginResult
import dk.obmenex.jobindex.databinding.ActivityPasswordBinding
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.LoginEvent
import dk.obmenex.jobindex.extensions.isPassword
import dk.obmenex.jobindex.extensions.getErrors
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IUser
import dk.obmenex.jobindex.model.Policy
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.auth.controllers.AuthController
import dk.obmenex.jobindex.ui.auth.helpers.InputValidator
import dk.obmenex.jobindex.ui.components.JixAlertDialog
import dk.obmenex.jobindex.ui.util.ActivityUtils
import dk.obmenex.jobindex.ui.util.JIXString
import dk.obmenex.jobindex.ui.util.PolicyHTMLWebViewActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sentry.Sentry
import io.sentry.SentryLevel

/**
 * This activity is used when users need to create or update a password, or re-accept terms.
 */

open class PasswordActivity : BaseActivity() {

    /**
     * The screens setMode can choose; a null mode means no screen applies and the activity
     * finishes.
     */
    enum class Mode {
        ShouldAcceptPolicy,
        UpdatingPassword,
        CreateMissingPassword
    }

    /**
     * Set in onCreate and dereferenced with !! everywhere else, so no other method may run before
     * setContentView.
     */
    private var binding: ActivityPasswordBinding? = null
    /**
     * Written only by setMode; read by updateSubmitButtonEnabled and by the success branch of
     * submitNewPassword.
     */
    private var mode: Mode? = null
    /**
     * Data URI of the last intent handled; loginWithQueryParameters reads its query names, values
     * and path.
     */
    private var uri: Uri? = null

    /**
     * When true, a successful link login whose user already has a password finishes the activity
     * instead of showing a mode.
     */
    protected var closeIfUserHasPassword = false

    /**
     * An intent delivered to a running instance is handled like the launching one, but without the
     * site-state check that onCreate applies.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleNewIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_password)

        val activity = this

        // Both fields must be non-empty for submit, so each edit in either one re-evaluates the
        // button.
        binding!!.authPasswordPasswordField.doAfterTextChanged {
            activity.updateSubmitButtonEnabled()
        }

        binding!!.authPasswordPasswordConfirmField.doAfterTextChanged {
            activity.updateSubmitButtonEnabled()
        }

        // The skip warning shown by onBackPressed reports the pressed button here under the same
        // resultKey.
        supportFragmentManager.setFragmentResultListener(resultKey, this, { _, result ->
            val dialogButtonSelected =
                result.getInt("result_bundle_index")

            /**
             *  if dialogButtonSelected = 2 terminate activity, and empty user profile
             *  else let user to be on the page.
             */
            if (dialogButtonSelected == 2) {
                GlobalState.getInstance().siteState.removeUserState()
                val parentActivityIntent = NavUtils.getParentActivityIntent(activity)!!
                // The parent stack is rebuilt when this screen is the task root or the parent
                // belongs elsewhere, so finishing leaves a screen behind it.
                if (NavUtils.shouldUpRecreateTask(activity, parentActivityIntent) || activity.isTaskRoot) {
                    TaskStackBuilder.create(activity).addNextIntentWithParentStack(parentActivityIntent)
                        .startActivities()
                }
                activity.finish()
            }
        })

        // The launching intent's URI is processed here only once the site state is loaded.
        if (GlobalState.getInstance().isSiteStateLoaded) {
            handleNewIntent(intent)
        }
    }

    /**
     * Intents without data are ignored; with data, mode is set from the current state first, and
     * the link login then calls setMode again on success.
     */
    private fun handleNewIntent(intent: Intent?) {
        intent?.data?.let {
            uri = it
            this.setMode()
            this.loginWithQueryParameters()
        }
    }

    /**
     * Mode and listeners are reapplied on every resume, so returning from the policy web view
     * reflects the current UserState and checkbox.
     */
    override fun onResume() {
        super.onResume()

        val binding = binding!!

        val activity = this

        ActivityUtils.setActionBar(this, R.id.toolbar, true)

        setMode()

        updateSubmitButtonEnabled()

        binding.termsCheckbox.setOnCheckedChangeListener { _, _ -> activity.updateSubmitButtonEnabled() }

        binding.authPasswordSubmit.setOnClickListener { activity.submitNewPassword() }
    }

    /**
     * Makes the link substring inside the terms message tappable; the link string must occur in
     * the message, since indexOf gives -1 otherwise. If it starts at index 10 and is 7 characters
     * long, the span covers 10 up to 17, end exclusive.
     */
    private fun setTermsText() {

        // Create SpannableString
        val expand = getString(R.string.auth_password_terms_message)
        val expandText = getString(R.string.auth_password_terms_message_link)
        val expandTextStart = expand.indexOf(expandText, 0)
        val expandTextEnd = expandTextStart + expandText.length

        val spannableString = SpannableString(expand)

        // Add clickable span
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Cancels the view's pending input events so a tap on the link is not also handled
                // by the checkbox.
                widget.cancelPendingInputEvents()
                // Opens the cookies policy without an accept button and keeps this activity alive,
                // so the user comes back here.
                val policy = Policy(terms_type = Policy.COOKIES_TYPE)
                PolicyHTMLWebViewActivity.pushToPolicyActivity(
                    this@PasswordActivity,
                    null,
                    policy,
                    true,
                    showAcceptButton = false,
                    finishCurrentActivity = false
                )
            }
        }

        spannableString.setSpan(
            clickableSpan,
            expandTextStart,
            expandTextEnd,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Set text with link
        binding!!.termsCheckbox.text = TextUtils.expandTemplate(spannableString)
        binding!!.termsCheckbox.setLinksClickable(true)
        // LinkMovementMethod is what routes taps on the text to the ClickableSpan.
        binding!!.termsCheckbox.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Tests run in order: unaccepted terms win even if no password is set, then an explicit
     * hasSetPassword false, then accepted terms. A null has_accepted_latest counts as not
     * accepted; a null hasSetPassword with accepted terms gives UpdatingPassword.
     */
    private fun setMode() {
        val hasAcceptedPolicy = UserState.getState()?.userTerms?.has_accepted_latest == true
        when {
            !hasAcceptedPolicy -> {
                mode = Mode.ShouldAcceptPolicy
            }
            UserState.getState()?.hasSetPassword == false -> {
                mode = Mode.CreateMissingPassword
            }
            UserState.getState()?.userTerms?.has_accepted_latest == true -> {
                mode = Mode.UpdatingPassword
            }
            else -> {
                mode = null
            }
        }

        // Only ShouldAcceptPolicy shows the checkbox, and only in that mode does the submit button
        // require it ticked.
        when (mode) {
            Mode.ShouldAcceptPolicy -> {
                setTermsText()
                binding!!.termsCheckbox.visibility = View.VISIBLE
                binding!!.authPasswordSubmit.text = getString(R.string.auth_password_action_create)
                ActivityUtils.setActionBarTitle(this, R.string.auth_password_create_title)
            }
            Mode.CreateMissingPassword -> {
                binding!!.termsCheckbox.visibility = View.GONE
                binding!!.authPasswordSubmit.text = getString(R.string.auth_password_action_create)
                ActivityUtils.setActionBarTitle(this, R.string.auth_password_create_title)
            }
            Mode.UpdatingPassword -> {
                binding!!.termsCheckbox.visibility = View.GONE
                binding!!.authPasswordSubmit.text = getString(R.string.auth_password_action_update)
                ActivityUtils.setActionBarTitle(this, R.string.auth_password_action_update)
                binding!!.jixTextfieldLeadText.visibility = View.GONE
            }
            null -> {
                LogErrorToSentryAction()
                finish()
            }
        }
        ActivityUtils.setActionBar(this, R.id.toolbar, true)
    }

    /**
     * Every query parameter becomes a request entry, plus purpose from the last path segment. A
     * path "/a/reset" gives "reset", while "/a/" splits to a trailing empty segment and gives "".
     * No URI returns silently; a URI with no query is reported to Sentry and the activity
     * finishes.
     */
    private fun loginWithQueryParameters() {

        // Extract query parameters from the URI and create a map.
        val queryParameters = mutableMapOf<String, String?>()

        val queryParametersNamesSet = uri?.queryParameterNames ?: return
        queryParametersNamesSet.let { names ->
            if (names.isEmpty()) {
                Sentry.captureMessage(
                    "Empty query parameters in PasswordActivity: ${uri?.toString()}",
                    SentryLevel.ERROR
                )
                finish()
                return
            }
        }

        queryParametersNamesSet.forEach {
            queryParameters[it] = uri!!.getQueryParameter(it)
        }

        //Purpose is not included in the query parameters, but should be included in the request.
        //Take it from the last path segment.
        queryParameters["purpose"] = uri?.path?.split("/")?.lastOrNull() ?: ""

        val activity = this
        // Loading is shown before the call and cleared in doFinally on both success and error.
        binding!!.setIsLoading(true)
        AuthController.login(queryParameters as HashMap<String, String>)
            .doFinally { activity.binding!!.setIsLoading(false) }
            .subscribe(
                {
                    // Otherwise the mode is recomputed from UserState as it stands after the
                    // login.
                    if (it.user?.has_password == true && activity.closeIfUserHasPassword) {
                        activity.finish()
                    } else {
                        activity.setMode()
                    }
                },
                {
                    activity.handleError(it)
                }
            )
    }

    /**
     * Checks run in order (match, minimum 6, maximum, isPassword), and the first failure alerts on
     * the first field and stops. Typing "abc" twice passes the match test and fails at length 3.
     */
    private fun submitNewPassword() {
        val pword: String? = binding!!.authPasswordPasswordField.text.toString()
        val pwordRepeat: String? = binding!!.authPasswordPasswordConfirmField.text.toString()

        if (pword != pwordRepeat) {
            binding!!.authPasswordPasswordField.setAlerts(R.string.error_password_no_match)
            return
        }

        if (pword!!.length < 6) {
            binding!!.authPasswordPasswordField.setAlerts(R.string.error_password_minimum)
            return
        }

        if (pword.length > InputValidator.MAX_PASSWORD_LENGTH) {
            binding!!.authPasswordPasswordField.setAlerts(R.string.error_password_maximum)
            return
        }

        if (!pword.isPassword()) {
            binding!!.authPasswordPasswordField.setAlerts(R.string.error_password_groups)
            return
        }

        val params: MutableMap<String, Any?> = hashMapOf(
            Pair("password", pword)
        )

        // accept_terms carries the terms version from UserState; userTerms and its version must
        // both be present or the !! chain throws.
        if (binding!!.termsCheckbox.isChecked) {
            params["accept_terms"] = UserState.getState()!!.userTerms!!.version!!
        }

        val userService = HTTPClient.service(IUser::class.java)
        val activity = this
        // Runs on the io scheduler and delivers on the main thread; errors reach handleError
        // through doOnError, and the empty error consumer keeps RxJava from raising an
        // unhandled-error exception.
        userService.setPassword(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding!!.setIsLoading(true) }
            .doFinally { binding!!.setIsLoading(false) }
            .doOnError(activity::handleError)
            .subscribe({
                // has_password is set locally because the password was just stored, before
                // GlobalState receives the result.
                val loginResult =
                    Gson().fromJson(it.string(), LoginResult::class.java)
                loginResult.user?.has_password = true

                GlobalState.getInstance().siteState.handleLoginResult(loginResult)

                // A password update leaves a banner text for MainActivity; the create modes
                // broadcast a LoginEvent instead.
                if (activity.mode == Mode.UpdatingPassword) {
                    MainActivity.displayMessage = getString(R.string.user_profile_password_changed_headline)
                } else {
                    EventBus.getInstance().send(LoginEvent(loginResult, null))
                }

                // RESULT_OK serves callers that used start with expectResult true; MainActivity is
                // then opened and this screen closed.
                activity.setResult(Activity.RESULT_OK)
                val intent = Intent(activity, MainActivity::class.java)
                activity.startActivity(intent)
                activity.finish()

            }, { })
    }

    /**
     * Shows the first server error message, falling back to the no-internet text when the error
     * carries no structured errors.
     */
    private fun handleError(error: Throwable) {
        val errors = error.getErrors()
        val message = errors?.errors?.first()?.error_message
            ?: getString(R.string.error_no_internet)

        JixAlertDialog()
            .setTitle(getString(R.string.error_ups_title))
            .setMessage(message)
            .setPrimaryButton(getString(R.string.ok))
            .show(supportFragmentManager, null)
    }

    /**
     * Only ShouldAcceptPolicy or a null mode needs the checkbox; with both fields filled but the
     * box unticked, submit stays disabled there.
     */
    private fun updateSubmitButtonEnabled() {
        val hasAcceptedEQNew = mode == Mode.UpdatingPassword ||
                mode == Mode.CreateMissingPassword ||
                binding!!.termsCheckbox.isChecked

        binding!!.authPasswordSubmit.isEnabled =
            (binding!!.authPasswordPasswordField.text.isNotEmpty() &&
                    binding!!.authPasswordPasswordConfirmField.text.isNotEmpty() &&
                    hasAcceptedEQNew)
    }

    /**
     * The toolbar up arrow goes through onBackPressed, so the same password check applies.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {

        val userState = UserState.getState()
        // An unknown user state counts as having a password; only an explicit false shows the
        // warning.
        val userHasPassword = userState?.hasSetPassword ?: true
        if (userHasPassword) {
            val parentActivityIntent = NavUtils.getParentActivityIntent(this)!!
            if (NavUtils.shouldUpRecreateTask(this, parentActivityIntent) || isTaskRoot) {
                TaskStackBuilder.create(this).addNextIntentWithParentStack(parentActivityIntent)
                    .startActivities()
            } else {
                super.onBackPressed()
            }
        } else {
            JixAlertDialog()
                .setTitle(getString(R.string.auth_password_skip_warning_header))
                .setMessage(
                    JIXString.insertCompanyName(getString(R.string.auth_password_skip_warning_content))
                )
                .setResultKey(resultKey)
                .setSecondaryButton(getString(R.string.ok))
                .setPrimaryButton(getString(R.string.auth_password_action_create))
                .show(supportFragmentManager, null)
        }
    }

    /**
     * Every finish, including those from callbacks, skips the exit animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    companion object {
        /**
         * Request code used when the caller expects a result.
         */
        const val RESULT_CODE = 3000
        private const val resultKey = "confirm_exist_result_key"
        fun start(activity: Activity, expectResult: Boolean) {
            val i = Intent(activity, PasswordActivity::class.java)
            if (!expectResult) {
                activity.startActivity(i)
            } else {
                activity.startActivityForResult(i, RESULT_CODE)
            }
            // Both launch paths use the same fade-in entry animation.
            activity.overridePendingTransition(R.anim.fadein_activity, 0)
        }
    }
}
