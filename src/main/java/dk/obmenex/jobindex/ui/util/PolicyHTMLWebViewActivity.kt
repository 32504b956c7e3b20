/*
 * Shows a terms policy in a web view and lets the user accept it. Callers start it through
 * pushToPolicyActivity, which packs the policy and two flags as extras. onCreate reads them and
 * either renders the policy at once or, when it is partial, first fetches the full cookie or user
 * terms. setupActivityWithPolicy sets up the toolbar, the accept button, the web view and its
 * progress spinner, and onWindowFocusChanged refetches on each focus gain after the first. Back
 * presses step back through web history first, then either leave normally or close the task's
 * activities when back navigation is disallowed.
 */
package dk.obmenex.jobindex.ui.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.app.ActivityCompat
import androidx.core.app.TaskStackBuilder
import com.jakewharton.rxbinding2.view.RxView
import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.ActivityPolicyHtmlwebViewBinding
import dk.obmenex.jobindex.helper.WebviewHelper
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.ITerms
import dk.obmenex.jobindex.model.Policy
import dk.obmenex.jobindex.tracking.Gemius
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PolicyHTMLWebViewActivity : BaseActivity() {

    var policy: Policy? = null

    private lateinit var binding: ActivityPolicyHtmlwebViewBinding
    /**
     * Stays false until the window first gains focus, so the initial focus causes no refetch but
     * each later focus gain does.
     */
    private var updateCookieInFocusChanged = false
    private var allowBackNavigation = true
    private var showAcceptButton = true

    companion object {
        const val POLICY = "policy"
        const val ALLOW_BACK_NAVIGATION = "back_navigation"
        const val SHOW_ACCEPT_BUTTON = "accept_button"

        /**
         * Always starts the policy screen in a new task. With a mainIntent, a stack is built with
         * that intent under the policy screen, so leaving the policy lands there. Without one,
         * only the policy screen is started. The caller is finished only when it is an Activity
         * and finishCurrentActivity is true.
         */
        fun pushToPolicyActivity(
            context: Context,
            mainIntent: Intent?,
            policy: Policy,
            allowNavigation: Boolean = false,
            showAcceptButton: Boolean = true,
            finishCurrentActivity: Boolean = true
        ) {
            val intent = Intent(context, PolicyHTMLWebViewActivity::class.java)
            intent.run {
                putExtra(ALLOW_BACK_NAVIGATION, allowNavigation)
                putExtra(SHOW_ACCEPT_BUTTON, showAcceptButton)
                putExtra(POLICY, policy)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            mainIntent?.let {
                TaskStackBuilder
                    .create(context)
                    .addNextIntent(it)
                    .addNextIntentWithParentStack(intent)
                    .startActivities()
            } ?: run {
                context.startActivity(intent)
            }

            (context as? Activity)?.apply {
                if (finishCurrentActivity) finish()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPolicyHtmlwebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // If the extras are missing, back navigation is allowed and the accept button is hidden.
        allowBackNavigation = intent.getBooleanExtra(ALLOW_BACK_NAVIGATION, true)
        showAcceptButton = intent.getBooleanExtra(SHOW_ACCEPT_BUTTON, false)

        // Stays invisible, still taking layout space, until setupActivityWithPolicy picks visible
        // or gone.
        binding.policyActionAccept.visibility = View.INVISIBLE

        (intent.getParcelableExtra<Policy>(POLICY))?.let { policy ->
            this.policy = policy
            // Without a Policy extra, neither branch runs and nothing loads.
            if (policy.isPartial()) {
                fetchPolicyAndUpdate()
            } else {
                setupActivityWithPolicy(policy)
            }
        }
    }

    private fun fetchPolicyAndUpdate() {

        // The endpoint is picked from terms_type. Any other type, or a null policy, backs out
        // through onBackPressed without fetching.
        val fetch = when (policy?.terms_type) {
            Policy.COOKIES_TYPE ->
                HTTPClient.service(ITerms::class.java).cookieTerms
            Policy.USER_TYPE ->
                HTTPClient.service(ITerms::class.java).userTerms
            else -> {
                onBackPressed()
                return
            }
        }

        // The subscription is tied to the activity lifecycle. The spinner shows from subscribe
        // until success or error, the fetched terms replace the current policy, and errors go to
        // the Sentry logging action.
        fetch
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding.policyProgress?.visibility = View.VISIBLE }
            .doFinally { binding.policyProgress?.visibility = View.INVISIBLE }
            .subscribe(
                { termsResult -> setupActivityWithPolicy(policy = termsResult.terms) },
                LogErrorToSentryAction()
            )
    }

    /**
     * A refetch uses the stored policy's terms_type, so it hits the same endpoint as the first
     * load.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            if (updateCookieInFocusChanged) {
                fetchPolicyAndUpdate()
            } else
                updateCookieInFocusChanged = true
        }
    }

    private fun setupActivityWithPolicy(policy: Policy) {
        this.policy = policy

        // toolbar
        setActionBar(R.id.toolbar, allowBackNavigation)
        setActionBarTitle(title = policy.title)

        // GONE also collapses the button's and the notification text's layout space.
        val visibility = if (showAcceptButton) View.VISIBLE else View.GONE
        binding.policyActionAccept.visibility = visibility
        binding.notificationText.visibility = visibility

        // Handle button click
        RxView.clicks(binding.policyActionAccept)
            .compose(bindToLifecycle())
            .subscribe {
                // Reads this.policy at click time, so it accepts the latest policy passed to
                // setup.
                this.policy?.acceptTerms()
                finish()
            }
        binding.policyActionAccept.isActivated = true

        // A null URL is parsed as an empty string. The bottom padding parameter is appended, so a
        // path p becomes p?padbottom=62.
        val uri = Uri.parse(policy.policy_url ?: "")
            .buildUpon()
            .appendQueryParameter("padbottom", "62")
            .build()

        // JavaScript must be on for the page to call the object exposed as jobindexInterface.
        binding.policyWebview.settings.javaScriptEnabled = true
        binding.policyWebview.addJavascriptInterface(JobindexInterface(this), "jobindexInterface")
        binding.policyWebview.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding.policyProgress?.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                binding.policyProgress?.visibility = View.INVISIBLE
            }
        }
        WebviewHelper.loadUrlWithJixHeader(binding.policyWebview, uri.toString())

        // The user agent is overridden only when Gemius supplies one.
        if (Gemius.gemiusUserAgent != null) {
            binding.policyWebview.settings.userAgentString = Gemius.gemiusUserAgent
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Web history comes first. Only when the page cannot go back does the allowBackNavigation flag
     * decide between a normal back and closing out.
     */
    override fun onBackPressed() {
        if (binding.policyWebview.canGoBack()) {
            binding.policyWebview.goBack()
        } else if (allowBackNavigation) {
            super.onBackPressed()
        } else {
            // finishAffinity finishes this activity and those below it in the task that share its
            // affinity.
            ActivityCompat.finishAffinity(this)
            finish()
        }
    }
}
