package dk.obmenex.jobindex.ui.job

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar

import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil

import dk.obmenex.jobindex.JobActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.JobsearchItem
import dk.obmenex.jobindex.databinding.ActivityAddisplayBinding
import dk.obmenex.jobindex.helper.URLHelper
import dk.obmenex.jobindex.helper.WebviewHelper
import dk.obmenex.jobindex.model.Jobs
import dk.obmenex.jobindex.tracking.Gemius
import dk.obmenex.jobindex.ui.util.ActivityUtils

import io.sentry.Breadcrumb
import io.sentry.Sentry

import java.util.Locale

/**
 * An activity for showing a job ad in a web view.
 */
class AdDisplayActivity : JobActivity() {

    // Shows the loading progress of the page
    private var progress: ProgressBar? = null

    public var binding: ActivityAddisplayBinding? = null

    private var job: JobsearchItem? = null

    /**
     * Throws if read while job is null. onCreate finishes early when the lookup fails, so this is
     * only valid after a successful lookup.
     */
    override val currentJobItem: JobsearchItem
        get() = job!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // savedInstanceState is null only on first creation, so recreating the activity (e.g. on
        // rotation) does not count the view again.
        if (savedInstanceState == null) jixApplication.tracker!!.trackJobViewed()

        // Get the tid parameter passed from the intent.
        val tid = intent.getStringExtra("dk.obmenex.Jobindex.job")
        // The extra must be present, and open() always sets it. A tid that is unknown to Jobs
        // gives null, which is handled below.
        job = Jobs.getJob(tid!!)

        // If the job is not actually in the data model, we can't display anything.
        if (job == null) {
            // Finish before setContentView and return, so nothing below runs with a null job.
            finish()
            return
        }

        binding = DataBindingUtil.setContentView<ActivityAddisplayBinding>(this, R.layout.activity_addisplay)

        // Set up the webview to show the web page
        val viewHolder = binding!!.webview
        val webview = viewHolder
        progress = findViewById(R.id.progressbar)

        if (progress != null) {
            progress!!.progress = 1
        }

        if (progress != null) {
            progress!!.max = 100
        }

        val client = WebViewClientImpl(this, job!!)
        webview.webViewClient = client

        val toolbar = ActivityUtils.setActionBar(this, R.id.toolbar, true)
        webview.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)

                // Animate only when progress moves forward. A lower value, as when a new page
                // starts loading, jumps back without animating.
                progress!!.setProgress(newProgress, progress!!.progress < newProgress)
                if (newProgress == 100) {
                    // Fade out at 100 instead of hiding. Any lower value restores full alpha, so a
                    // later page load shows the bar again.
                    ViewCompat.animate(progress as View).alpha(0f).start()
                } else {
                    progress!!.alpha = 1.0f
                }
            }
        }

        webview.settings.useWideViewPort = true
        webview.settings.loadWithOverviewMode = true
        webview.settings.builtInZoomControls = true
        webview.settings.javaScriptEnabled = true
        webview.settings.setJavaScriptCanOpenWindowsAutomatically(false)
        webview.settings.domStorageEnabled = true

        if (Gemius.gemiusUserAgent != null) {
            webview.settings.userAgentString = Gemius.gemiusUserAgent
        }

        // Load the URL
        val uri = job!!.getUrl()
        if (job!!.isLocal()) {
            WebviewHelper.loadUrlWithJixHeader(webview, uri)
        } else {
            WebviewHelper.addTestsiteCookieIfNeeded()
            webview.loadUrl(uri)
        }

        toolbar!!.title = ""
        updateOptionsMenu()
    }

    override fun onResume() {
        super.onResume()
        jixApplication.tracker!!.trackScreen("jobad")
    }

    /**
     * Returns false when no app can handle the URL. The exception is reported to Sentry instead of
     * crashing the activity.
     */
    fun openURLInBrowser(url: String): Boolean {
        val intent =
            URLHelper.getBrowserIntent(this, Uri.parse(url))
        // Opening some filetypes may throw an
        // "android.content.ActivityNotFoundException"
        // when no app can handle them.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Sentry.captureException(e)
            return false
        }

        return true
    }

    companion object {

        /**
         * Opens an activity to render a job ad in an embedded web view.
         * @param activity The context from which to open the activity.
         * @param tid The target's tid.
         */
        @JvmStatic
        fun open(activity: Activity, tid: String) {
            // The breadcrumb is recorded before starting the activity, so a crash while opening
            // shows which tid was requested.
            Sentry.addBreadcrumb(Breadcrumb().apply {
                category = "nav"
                type = "navigation"
                message = String.format(Locale.ENGLISH, "Opening job ad %s", tid)
            })

            val intent = Intent(activity, AdDisplayActivity::class.java)
            intent.putExtra("dk.obmenex.Jobindex.job", tid)
            activity.startActivity(intent)
        }
    }

}
