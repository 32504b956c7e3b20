/*
 * Shows one company's profile as tabbed pages in a ViewPager, filled from a CompanyProfile that
 * CompanyProfileCache supplies. openCompanyProfile starts it and puts the company id, the optional
 * name and the initial page name into the intent. onCreate reads those values, sets up the
 * toolbar, adapter and tabs, then subscribes to the load. onJSONSuccess fills the adapter and
 * picks the page, while onJSONFailure reports the error and closes the screen. The selected page
 * index survives recreation through the saved instance state.
 */
package dk.obmenex.jobindex.ui.companyprofile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.CompanyProfile
import dk.obmenex.jobindex.databinding.ActivityCompanyProfileBinding
import dk.obmenex.jobindex.model.CompanyProfileCache
import dk.obmenex.jobindex.model.Query
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.search.SearchResultActivity
import dk.obmenex.jobindex.ui.util.ActivityUtils
import dk.obmenex.jobindex.ui.util.WebViewActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sentry.Breadcrumb
import io.sentry.Sentry
import java.net.UnknownHostException
import java.util.Locale

/**
 * A [Activity] representing a company profile page.
 */
class CompanyProfileActivity : WebViewActivity() {
    private var binding: ActivityCompanyProfileBinding? = null

    /**
     * Holds -1 when the intent has no id, because -1 is the default passed to getIntExtra.
     */
    private var companyid: Int = 0
    private var adapter: CompanyProfileAdapter? = null
    /**
     * Page index restored from saved state; on a fresh start it stays 0.
     */
    private var initialPage: Int = 0
    private var initialPageName: String = "info"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_company_profile)

        // Counts a profile view only on first creation, not when the activity is recreated after a
        // rotation.
        if (savedInstanceState == null) {
            jixApplication.tracker?.trackCompanyProfileViewed()
        }

        val intent = this.intent
        companyid = intent.getIntExtra("dk.obmenex.Jobindex.companyid", -1)

        val companyNameInput = intent.getStringExtra("dk.obmenex.Jobindex.companyname")
        ActivityUtils.setActionBar(this, R.id.toolbar, true)
        if (companyNameInput != null) {
            ActivityUtils.setActionBarTitle(this, companyNameInput)
        } else {
            ActivityUtils.setActionBarTitle(this, R.string.companyprofile)
        }

        adapter = CompanyProfileAdapter(supportFragmentManager)

        binding?.pager?.adapter = adapter
        // The !! throws if the intent lacks this extra; openCompanyProfile always supplies it.
        initialPageName = intent.getStringExtra(ARG_SELECTED_PAGE_NAME)!!
        if (savedInstanceState != null) {
            this.initialPage = savedInstanceState.getInt(ARG_SELECTED_PAGE)
        }

        if (binding?.tabLayout != null) {
            binding?.tabLayout?.setupWithViewPager(binding?.pager)
        }


        // Uses the cached profile or fetches it. bindToLifecycle ties the subscription to the
        // activity's lifecycle, the load runs on the IO scheduler, and results arrive on the main
        // thread, where the views are touched.
        val companyProfileObservable = CompanyProfileCache.getCacheOrFetch(companyid, false)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        companyProfileObservable.subscribe(
                { profile: CompanyProfile? ->
                    onJSONSuccess(profile!!)
                }
        ) { error: Throwable? ->
            onJSONFailure(error!!)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(ARG_SELECTED_PAGE, binding!!.pager.currentItem)
    }

    private fun onJSONSuccess(profile: CompanyProfile) {
        adapter!!.updateData(profile)

        // Restores the saved page only if it falls within the adapter's tab count, which is known
        // only after updateData.
        if (initialPage >= 0 && initialPage < adapter!!.count) {
            binding!!.pager.currentItem = initialPage
        }

        // A non-empty page name from the intent overrides the restored index, because onCreate
        // reads that name again each time.
        if (initialPageName.isNotEmpty()) {

            val pageNumber = adapter!!.tabNumberForName(initialPageName)
            binding!!.pager.currentItem = pageNumber

        }

        // The tabs and pager are made visible, and the progress bar removed, only once the profile
        // has been applied.
        binding!!.tabLayout.visibility = View.VISIBLE
        binding!!.pager.visibility = View.VISIBLE
        binding!!.progressbar.visibility = View.GONE

        ActivityUtils.setActionBarTitle(this, profile.name)
    }

    private fun onJSONFailure(error: Throwable) {
        var message = R.string.companyprofile_load_error

        // An UnknownHostException gets the connection message and any other error gets the generic
        // load message; either way the error goes to Sentry and the activity finishes.
        if (error is UnknownHostException) {
            message = R.string.connectionerror
        }
        LogErrorToSentryAction().accept(error)
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * Loads the specified query in a search result activity
     */
    fun loadQuery(query: Query) {
        val intent = Intent(this, SearchResultActivity::class.java)
        intent.putExtra("dk.obmenex.Jobindex.query", query)
        startActivity(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val ARG_SELECTED_PAGE = "selected-page"
        private const val ARG_SELECTED_PAGE_NAME = "selected-page-name"

        @JvmStatic
        fun openCompanyProfile(context: Context, companyid: Int, companyname: String?, initialPageName: String) {
            // An id of zero or below is ignored, so no activity starts.
            if (companyid <= 0) {
                return
            }
            // Records a navigation breadcrumb in Sentry so that later error reports show which
            // company was opened.
            val breadcrumb = Breadcrumb().apply {
              category = "nav"
              type = "navigation"
              message = String.format(Locale.ENGLISH, "Opening company profile for company %s [%d]", companyname, companyid)
            }
            Sentry.addBreadcrumb(breadcrumb)
            val intent = Intent(context, CompanyProfileActivity::class.java)
            intent.putExtra("dk.obmenex.Jobindex.companyid", companyid)
            intent.putExtra("dk.obmenex.Jobindex.companyname", companyname)
            intent.putExtra(ARG_SELECTED_PAGE_NAME, initialPageName)
            context.startActivity(intent)
        }
    }

  override fun onResume() {
    super.onResume()
    // Reports the screen on every resume, unlike the profile-view event in onCreate, which fires
    // only once.
    jixApplication.tracker?.trackScreen("companyprofile")
  }
}
