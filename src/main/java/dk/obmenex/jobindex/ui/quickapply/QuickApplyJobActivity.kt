/*
 * Hosts a job's quick-apply form in a WebView. onCreate takes the job id from the launching intent
 * or from saved state and loads the job through Jobs.getOrLoadJob. It then installs the WebView
 * clients and either loads the quick-apply URL directly or, when the client id is 0, first fetches
 * an autologin redirect. pickFileLauncher hands the chosen file to whatever callback file_path
 * holds. onResume repeats the autologin fetch whenever the session's CSRF token differs from
 * previousCookie, and back presses go through a confirmation dialog unless applicationDone is set.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity

import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.JsonObject

import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.JobsearchItem
import dk.obmenex.jobindex.databinding.FragmentQuickApplyJobBinding
import dk.obmenex.jobindex.helper.WebviewHelper
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IQuickApply
import dk.obmenex.jobindex.model.ApplicationCache
import dk.obmenex.jobindex.model.Jobs
import dk.obmenex.jobindex.tracking.Gemius
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.components.JixAlertDialog
import dk.obmenex.jobindex.ui.util.ActivityUtils
import dk.obmenex.jobindex.ui.util.JIXString

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sentry.Sentry

import java.net.URLDecoder

class QuickApplyJobActivity : BaseActivity() {
    private lateinit var binding: FragmentQuickApplyJobBinding

    /**
     * Assigned in onCreate, because registerForActivityResult must be called before the activity
     * reaches the started state.
     */
    lateinit var pickFileLauncher: ActivityResultLauncher<Intent>
    /**
     * Pending WebView file-chooser callback. Every branch of the launcher result calls it, with
     * null on cancel or error, so the page's file input is released either way.
     */
    var file_path: ValueCallback<Array<Uri>>? = null

    var internalApplicationStarted = false
    /**
     * When true, a back press finishes at once instead of showing the exit dialog.
     */
    var applicationDone = false
    /**
     * CSRF token the form was last loaded with. onResume compares it with the current cookie's
     * token to decide whether to fetch a new autologin URL.
     */
    var previousCookie: String? = null
    /**
     * Stays an empty placeholder until Jobs.getOrLoadJob delivers. onBackPressed, onResume and the
     * exit handler read whichever value is current.
     */
    var job: JobsearchItem = JobsearchItem()
    var showDeleteBox: Boolean = false
    var jobId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FragmentQuickApplyJobBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ActivityUtils.setActionBar(this, R.id.toolbar, true)
        ActivityUtils.setActionBarTitle(this, R.string.myjobs_apply)
        ActivityUtils.useActionBarCloseIcon(this, R.id.toolbar)

        pickFileLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    // A result without data, or without a data string, gives the callback null
                    // instead of an empty array.
                    val uri = result.data?.dataString?.let { Uri.parse(it) }
                    file_path?.onReceiveValue(uri?.let { arrayOf(it) })
                }
                Activity.RESULT_CANCELED -> {
                    file_path?.onReceiveValue(null)
                }
                else -> {
                    Toast.makeText(
                        this,
                        resources.getText(R.string.error_title),
                        Toast.LENGTH_LONG
                    ).show()
                    // Any code other than OK or CANCELED shows a generic error, reports to Sentry
                    // and still releases the pending callback.
                    val errorMessage = "Bad result code: ${result.resultCode}"
                    Sentry.captureException(Exception(errorMessage))
                    Log.e(TAG, errorMessage)
                    file_path?.onReceiveValue(null)
                    return@registerForActivityResult
                }
            }
        }

        // JavaScript is enabled for the form page. The wide viewport plus overview mode scales the
        // page to the screen width.
        binding.jobWebview.settings.javaScriptEnabled = true
        binding.jobWebview.settings.useWideViewPort = true
        binding.jobWebview.settings.loadWithOverviewMode = true

        // Receives the exit dialog's button choice under RESULT_KEY_EXIT_ALERT. It is tied to this
        // activity's lifecycle, so it is registered again after recreation.
        supportFragmentManager.setFragmentResultListener(
            RESULT_KEY_EXIT_ALERT,
            this
        ) { _, result -> exitAlertHandler(this, result, job) }

        ActivityUtils.setWindowInsetBottomPadding(binding.container)

        // On recreation the values come from the keys written in onSaveInstanceState. Otherwise
        // they come from the extras written by start, and a missing job id extra throws at the !!.
        if (savedInstanceState != null) {
            jobId = savedInstanceState.getString("dk.obmenex.Jobindex.job", "")
            showDeleteBox = savedInstanceState.getBoolean("dk.obmenex.Jobindex.application_show_delete_message", false)
            previousCookie = savedInstanceState.getString(KEY_PREVIOUS_COOKIE, null)
        } else {
            jobId = intent.getStringExtra("dk.obmenex.Jobindex.job")!!
            showDeleteBox = intent.getBooleanExtra("dk.obmenex.Jobindex.application_show_delete_message", false)
        }

        // With a null jobId nothing loads, and the placeholder and WebView keep their layout
        // state.
        jobId?.let { jobId ->
            Jobs.getOrLoadJob(jobId)
                .compose(bindToLifecycle())
                .subscribe( { job ->
                    this@QuickApplyJobActivity.job = job

                    binding.quickApplyWaitingPlaceholder.setHeader(
                        getString(R.string.external_ats_forward_headline).replace(
                            "{AtsName}",
                            job.getAtsName()
                        )
                    )
                    binding.quickApplyWaitingPlaceholder.setFooter(
                        JIXString.insertCompanyName(
                            getString(R.string.external_ats_forward_description)
                        )
                    )

                    // With showDeleteBox set, delete_thread=1 is appended, so a query "?id=5"
                    // becomes "?id=5&delete_thread=1".
                    val qaUri = Uri.parse(job.quickApplyUrl).buildUpon()
                    if (showDeleteBox)
                        qaUri.appendQueryParameter("delete_thread", "1")

                    runOnUiThread {
                        // The client gets the built URL, including any delete_thread flag,
                        // together with the job's client id.
                        binding.jobWebview.webViewClient = WebViewClientImpl(
                            this@QuickApplyJobActivity,
                            qaUri.build().toString(),
                            job.getQuickApplyClientId(),
                            job
                        )
                        binding.jobWebview.webChromeClient = WebChromeClientImpl(this@QuickApplyJobActivity)
                    }

                    // Client id 0 takes the autologin path with the built URL. Any other id loads
                    // job.quickApplyUrl as it stands, without delete_thread.
                    if (job.getQuickApplyClientId() == 0) {
                        updateAutologin(qaUri)
                    } else {
                        runOnUiThread {
                            binding.jobWebview.loadUrl(job.quickApplyUrl)
                        }
                    }
                    // A non-zero client id shows the waiting placeholder in place of the WebView.
                    // With id 0 the WebView is shown directly.
                    showWaitingView(job.getQuickApplyClientId() != 0)
                }) {
                    // Failure to load the job only shows a snackbar and logs to Sentry; the
                    // activity stays open.
                    Snackbar.make(
                        binding.jobWebview,
                        getString(R.string.error_title),
                        Snackbar.LENGTH_LONG
                    ).show()
                    LogErrorToSentryAction().accept(it)
                }
        }
    }

    private fun updateAutologin(qaUri: Uri.Builder) {
        // The request runs on the io scheduler and its result arrives on the main thread.
        // bindToLifecycle drops it once the activity's lifecycle ends.
        HTTPClient.service(IQuickApply::class.java).fetchAutologinUrl(qaUri.build().toString())
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                runOnUiThread {
                    // The Gemius user agent, when one is set, is applied before the redirect loads
                    // so that the page sees it.
                    if (Gemius.gemiusUserAgent != null) {
                        binding.jobWebview.settings.userAgentString = Gemius.gemiusUserAgent
                    }

                    // Local jobs load through WebviewHelper with the JIX header, others through a
                    // plain loadUrl. Both expect a non-null redirect_url.
                    if (job.isLocal()) {
                        WebviewHelper.loadUrlWithJixHeader(binding.jobWebview, result.redirect_url)
                    } else {
                        binding.jobWebview.loadUrl(result.redirect_url!!)
                    }
                }
            }) { error ->
                Log.e(TAG, "Fetching autologin url failed", error)
                // On failure the WebView keeps whatever it showed before.
                Sentry.captureException(error)
            }
    }

    override fun onResume() {
        super.onResume()

        // Example: a stored "abc" against a current "xyz" triggers a fetch, and equal tokens do
        // nothing. A null stored token always triggers one.
        val newToken = getCsrfToken()
        if (previousCookie == null || previousCookie != newToken) {
            val qaUri = Uri.parse(job.quickApplyUrl).buildUpon()
            if (showDeleteBox) {
                qaUri.appendQueryParameter("delete_thread", "1")
            }
            updateAutologin(qaUri)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy also runs on configuration changes, so the cache is cleared on rotation too.
        ApplicationCache.clear()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // Restores the WebView page and history saved by saveState in onSaveInstanceState.
        binding.jobWebview.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the job id, so recreation reloads the same job.
        outState.putString("dk.obmenex.Jobindex.job", jobId)
        // The keys must match those read in onCreate, or recreation falls back to their defaults.
        outState.putBoolean("dk.obmenex.Jobindex.application_show_delete_message", showDeleteBox)
        outState.putString(KEY_PREVIOUS_COOKIE, previousCookie)
        binding.jobWebview.saveState(outState)
    }

    public override fun onBackPressed() {
        if (applicationDone) {
            finish()
        } else
            showExitAlert(this, RESULT_KEY_EXIT_ALERT, job.isSaved())
    }

    /**
     * The placeholder and the WebView toggle opposite each other, so only one of them is visible
     * at a time.
     */
    fun showWaitingView(show: Boolean) {
        if (show) {
            binding.quickApplyWaitingPlaceholder.visibility = View.VISIBLE
            binding.quickApplyWaitingPlaceholder.setLoading(true)
            binding.jobWebview.visibility = View.GONE
        } else {
            binding.quickApplyWaitingPlaceholder.setLoading(false)
            binding.quickApplyWaitingPlaceholder.visibility = View.GONE
            binding.jobWebview.visibility = View.VISIBLE
        }
    }

    /**
     * Fetches the CSRF token from the current JIX cookie in the WebView.
     */
    fun getCsrfToken(): String? {
        // Example: the cookie "a=1; jix_session=PAYLOAD-SIG" yields the entry
        // "jix_session=PAYLOAD-SIG", then "jix_session=PAYLOAD", then "PAYLOAD". That part is
        // Base64-decoded to JSON. No cookie, or no jix_session entry, yields null.
        return CookieManager.getInstance().getCookie(GlobalState.getInstance().currentSite.baseUri.toString())
            ?.split("; ")
            ?.firstOrNull { it.startsWith("jix_session=") }
            ?.substringBefore("-")
            ?.substringAfter("jix_session=")
            ?.let { Base64.decode(it, Base64.DEFAULT).toString(Charsets.UTF_8) }
            ?.let {
                try {
                    // Malformed JSON, a missing csrf_token or a non-string value all end as null
                    // rather than an exception.
                    Gson().fromJson(it, JsonObject::class.java)?.get("csrf_token")?.asString
                } catch (ignored: java.lang.Exception) {
                    null
                }
            }
    }

    companion object {
        private const val TAG = " QuickApplyJobActivity"

        /**
         * Request code passed to startActivityForResult by start, so the caller can recognise this
         * activity's result.
         */
        val CLOSE_ACTIVITY = 9

        private const val RESULT_KEY_EXIT_ALERT = "QuickApplyJobActivity.result_key_exit_alert"

        /**
         * Saved-state key for the CSRF token the application form was last loaded with.
         */
        private const val KEY_PREVIOUS_COOKIE = "QuickApplyJobActivity.previous_cookie"

        /**
         * Writes the same extra keys that onCreate reads and fades the new activity in.
         */
        fun start(activity: Activity, jobId: String, showDeleteBox: Boolean = false) {
            val intent = Intent(activity, QuickApplyJobActivity::class.java)
            intent.putExtra("dk.obmenex.Jobindex.job", jobId)
            intent.putExtra("dk.obmenex.Jobindex.application_show_delete_message", showDeleteBox)
            activity.startActivityForResult(intent, CLOSE_ACTIVITY)
            activity.overridePendingTransition(R.anim.fadein_activity, 0)
        }

        fun showExitAlert(activity: FragmentActivity, resultKey: String, isSaved: Boolean) {
            // The button order fixes the reported indexes: 0 for close and 1 for cancel. The
            // choice comes back under resultKey to the listener set up in onCreate.
            JixAlertDialog()
                .setResultKey(resultKey)
                .setTitle(activity.getString(R.string.external_ats_close_application))
                .setMessage(activity.getString(R.string.external_ats_close_application_headline))
                .addFullWidthButton(activity.getString(R.string.external_ats_close_application))
                .addFullWidthButton(activity.getString(R.string.action_cancel))
                .show(activity.supportFragmentManager, null)
        }

        fun exitAlertHandler(
            activity: FragmentActivity,
            bundle: Bundle,
            job: JobsearchItem
        ) {
            // Only index 0, the close button, finishes the activity. Cancel (1) or a missing index
            // (-1) leaves it open.
            when (bundle.getInt("result_full_width_button_index", -1)) {
                0 -> {
                    activity.finish()
                }
            }
        }

        @Suppress("unused", "UNCHECKED_CAST")
        fun splitQuery(query: String): HashMap<String, Any> {
            val query_pairs = HashMap<String, Any>()
            val queryString = query.substringAfter("?")
            val pairs = queryString.split("&").toTypedArray()
            for (pair in pairs) {
                val idx = pair.indexOf("=")
                if (idx != -1) {
                    // Both key and value are URL-decoded as UTF-8, so "+" becomes a space.
                    query_pairs[URLDecoder.decode(
                        pair.substring(0, idx),
                        "UTF-8"
                    )] = URLDecoder.decode(pair.substring(idx + 1), "UTF-8")
                }
            }
            return query_pairs
        }
    }
}
