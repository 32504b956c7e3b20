/*
 * Turns navigation inside the quick-apply WebView into native actions: mail and phone intents,
 * closing the screen, recording the application status, and opening the applications list, the job
 * ad or the terms screen. Both shouldOverrideUrlLoading overloads pass the URL to one private
 * method. Any URL it does not handle may start an authorize request built from its query
 * parameters, and the URL in the reply is loaded back into the same WebView. The client shares
 * state with the activity through previousCookie, applicationDone and internalApplicationStarted.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.google.gson.Gson
import com.trello.rxlifecycle3.android.ActivityEvent

import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.MainActivity
import dk.obmenex.jobindex.data.AuthorizeResult
import dk.obmenex.jobindex.data.JobsearchItem
import dk.obmenex.jobindex.extensions.openPhoneChooser
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IQuickApply
import dk.obmenex.jobindex.model.ApplicationCache
import dk.obmenex.jobindex.model.Jobs
import dk.obmenex.jobindex.model.Policy
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.job.AdDisplayActivity
import dk.obmenex.jobindex.ui.util.PolicyHTMLWebViewActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WebViewClientImpl(
    activity: QuickApplyJobActivity,
    private var quickApplyUrl: String,
    private var quickApplyClientId: Int,
    val job: JobsearchItem): WebViewClient() {

    private var activity: QuickApplyJobActivity? = activity

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        val currentActivity = this.activity as QuickApplyJobActivity
        // Runs after each finished page, so previousCookie holds the token read from the latest
        // loaded page.
        currentActivity.previousCookie = currentActivity.getCsrfToken()
    }

    /**
     * Older overload that takes only a URL string.
     */
    override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean  {
        return internalShouldOverrideUrlLoading(webView, url)
    }

    /**
     * A null request is not overridden, so the WebView loads it normally.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return when(request) {
            null -> {
                false
            }
            else -> {
                val url = request.url.toString()
                internalShouldOverrideUrlLoading(view, url)
            }
        }
    }

    /**
     * Returns true when the URL is handled here and the WebView must not load it, and false to let
     * the WebView load it. The first branch that matches returns at once.
     */
    private fun internalShouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
        when {
            url.startsWith("mailto") -> {
                // "mailto:x" splits into ["mailto", "x"], so parts[1] is the recipient. A bare
                // "mailto" opens nothing but is still consumed.
                val parts: List<String> = url.split(":")
                if (parts.size > 1) {
                    //Open mail client to send email.
                    val emailIntent = Intent(Intent.ACTION_SENDTO)
                    emailIntent.data = Uri.parse("mailto:")
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(parts[1]))
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT,"Support")
                    activity?.startActivity(emailIntent)
                }
                return true
            }
            // Show dialog to make a call. This is called if the user taps on a phone number.
            url.startsWith("tel:+45") -> {
                // drop(7) removes the 7-character "tel:+45" prefix, so "tel:+4512345678" passes
                // "12345678".
                activity!!.openPhoneChooser(activity!!, view!!, url.drop(7))
                return true
            }
            // Close the activity when the page asks to close the window
            url.contains("options/close_window") -> {
                ApplicationCache.clear()
                activity?.finish()
                return true
            }
            // Mark the application as done and store its status.
            url.contains("bekraeftelse?mobile=1") -> {

                activity?.applicationDone = true
                val parts: List<String> = url.split("/")
                if (parts.size > 4) {
                    val applyStatus = parts[4].toInt()
                    Jobs.updateApplicationStatus(activity?.job?.tid!!, applyStatus)
                }
                // Returns false so the confirmation page still loads.
                return false
            }
        }
        // Mark that the application was started.
        // There is no return here, so the checks below run for this url as well.
        if (url.contains("vedhaeft-cv?mobile=1")) {
            // The URL then goes on to the checks below.
            activity?.internalApplicationStarted = true
        }
        return when {
            // Open the applications list in the main activity
            url.contains("/bruger/ansoegninger") -> {
                // Clears the cache and finishes this screen after handing over to the main
                // activity.
                MainActivity.launch(activity!!, "dk.obmenex.Jobindex.APPLICATIONS")
                ApplicationCache.clear()
                activity!!.finish()

                true
            }
            url.contains("/jobannonce/") -> {
                // Opens this client's job by its tid, not by anything parsed from the URL.
                AdDisplayActivity.open(activity!!, job.tid!!)
                true
            }
            // Open the terms url in the PolicyHTMLWebViewActivity
            url.contains("/betingelser") -> {
                // Get the current policy
                val policy = GlobalState.getInstance().userState.userTerms ?:
                Policy(terms_type = Policy.USER_TYPE)
                // This will show the policy view
                PolicyHTMLWebViewActivity.pushToPolicyActivity(activity!!, null, policy,
                    true, false, false)
                true
            }
            else -> {
                // Authorize the quick apply client with the query parameters of the url.
                if (quickApplyClientId != 0) {
                    val queryValues = QuickApplyJobActivity.splitQuery(url)
                    if (queryValues.isNotEmpty()) {
                        // Every authorize request carries approve_terms=1 next to the URL's own
                        // parameters.
                        queryValues["approve_terms"] = 1
                        // The request is dropped when the activity is destroyed. It runs on the io
                        // scheduler and its reply is handled on the main thread.
                        HTTPClient.service(IQuickApply::class.java)
                            .authorize(queryValues)
                            .compose(activity!!.bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribeOn(Schedulers.io())
                            .observeOn(
                                AndroidSchedulers.mainThread()
                            )
                            .subscribe({
                                val startFittingUrl = Gson()
                                    .fromJson(
                                        it.string(),
                                        AuthorizeResult::class.java
                                    )
                                    .url
                                if (startFittingUrl != null) {
                                    view?.loadUrl(startFittingUrl)
                                    // Hides the waiting view one second after the new URL starts
                                    // loading.
                                    Handler().postDelayed({
                                        activity?.showWaitingView(
                                            false
                                        )
                                    }, 1000)
                                }
                            }, {
                                // On failure the waiting view is hidden and the error is logged.
                                activity?.showWaitingView(false)
                                LogErrorToSentryAction().accept(it)
                            })
                    }
                }
                // Returns false even when authorize is started, so the WebView also loads the
                // original URL.
                false
            }
        }
    }
}
