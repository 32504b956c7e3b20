package dk.obmenex.jobindex.ui.job

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.JobsearchItem
import dk.obmenex.jobindex.databinding.ActivityAddisplayBinding
import dk.obmenex.jobindex.helper.URLHelper
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.model.Jobs
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.companyprofile.CompanyProfileActivity
import dk.obmenex.jobindex.ui.cvcontact.IJobsearch
import dk.obmenex.jobindex.ui.quickapply.QuickApplyController
import dk.obmenex.jobindex.ui.quickapply.QuickApplyJobActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Decides which navigations stay in the WebView. PDFs, company profiles, quick-apply and click
 * URLs are handled in the app, and other link taps go to the browser.
 */
class WebViewClientImpl(activity: AdDisplayActivity, job: JobsearchItem) : WebViewClient() {

    private var activity: AdDisplayActivity? = activity
    private var job: JobsearchItem? = job

    override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
        return internalShouldOverrideUrlLoading(webView, url)
    }

    /**
     * Both overloads share one path. A null request returns false and lets the WebView load
     * normally.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return request?.let {
            internalShouldOverrideUrlLoading(view, it.url.toString())
        } ?: false
    }

    private fun internalShouldOverrideUrlLoading(view: WebView?, url: String): Boolean {

        val binding: ActivityAddisplayBinding? = activity?.binding
        val isPdf = url.endsWith(".pdf")
        // Set on every navigation, so loading a non-PDF page clears the PDF state.
        binding?.isPdfFile = isPdf
        if (isPdf) {
            binding?.message = activity?.resources?.getString(R.string.opening_pdf)

            // Tapping the icon retries opening the PDF in the browser, e.g. after the first
            // attempt failed.
            binding?.pdfIcon?.setOnClickListener {
                activity?.openURLInBrowser(url)
            }

            var success: Boolean = activity?.openURLInBrowser(url)!!

            if (!success) {
                binding?.hasError = true
                binding?.message = activity?.resources?.getString(R.string.error_opening_pdf)
            }

            // Returning true keeps the WebView from loading the PDF itself.
            return true
        } else if (URLHelper.isInternal(url) && url.contains("/virksomhed/")) {
            // Open the internal URL in a company profile
            val split = url.split("/")
            if (split.size > 4) {
                split[4].toIntOrNull()?.let {
                    CompanyProfileActivity.openCompanyProfile(activity!!, it, job!!.companyName, "")
                    return true
                }
            }
        } else if (URLHelper.isInternal(url) && url.contains("/qa-partial-login/")) {
            // Internal URL with the partial login flag is handled as a QA click.
            QuickApplyController.pressedQuickApply(job!!, activity!!, true)
            return true
        } else if (URLHelper.isInternal(url) && url.contains("/quickapply-external/")) {
            // Get the client ID
            var clientId = QuickApplyJobActivity.splitQuery(url)["quickapply_clientid"] as String?

            // If the client ID is set, then let's handle this as a normal QA click
            val clientIdNumber = clientId?.toIntOrNull()
            // A missing, zero or non-numeric client id is not treated as quick apply and falls
            // through to the tap check below.
            if (clientIdNumber != null && clientIdNumber != 0) {
                QuickApplyController.pressedQuickApply(job!!, activity!!, true)
                return true
            }
        } else if (URLHelper.isInternal(url) && (url.contains("/ansoegninger/") || url.contains("/ansoegning/"))) {
            // Links to the application pages are handled as a QA click.
            QuickApplyController.pressedQuickApply(job!!, activity!!, true)
            return true
        } else if (URLHelper.isInternal(url) && url.contains("/api/app/clickurl")) {
            // Some job URL's are "clickurls" from the jix API.
            // These are handled as if we fetched the job from the API and opened inside the app.

            // Query to get the target (t)
            var target = QuickApplyJobActivity.splitQuery(url)["t"] as String

            // Fetch the job
            HTTPClient.service(IJobsearch::class.java).getJob(tid = target, include_travel_time = 1, include_jobad_elements = 1, include_html = 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { jobSearchResult ->
                    // Convert to JobsearchItem
                    JobsearchItem.fromJobSearchResult(jobSearchResult)
                }
                .subscribe({ fetchedJob ->
                    // Save the job in Jobs
                    Jobs.getOrInsertJob(fetchedJob!!)

                    // Open the job ad
                    AdDisplayActivity.open(
                        activity!!,
                        fetchedJob.tid!!,
                    )
                }, LogErrorToSentryAction())


            // This has been handled
            return true
        }

        // A type above 0 means the navigation came from tapping a page element. A null view or
        // UNKNOWN_TYPE (0), as with redirects and script loads, stays in the WebView.
        if (view?.hitTestResult?.type ?: 0 > 0) {
            // User clicked a link on the page
            activity?.openURLInBrowser(url)
            return true
        }

        // Otherwise, return false => do not override
        return false
    }

}
