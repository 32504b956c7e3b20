/*
 * Subclasses supply the job, and calling updateOptionsMenu binds the menu to it. After that, a
 * property change on the bound job invalidates the menu, so onCreateOptionsMenu rebuilds the title
 * and icon from isSaved. Until updateOptionsMenu has run, no menu is shown and every selection
 * goes to the superclass.
 */
package dk.obmenex.jobindex

import android.view.Menu
import android.view.MenuItem
import androidx.databinding.Observable
import dk.obmenex.jobindex.data.JobsearchItem
import dk.obmenex.jobindex.ui.companyprofile.CompanyProfileActivity
import dk.obmenex.jobindex.ui.util.Share

/**
 * Base of the screens that show one job: the job's options menu (share, save or unsave, company
 * profile), kept in step with the job's saved state.
 */
abstract class JobActivity : BaseActivity() {

    abstract val currentJobItem: JobsearchItem

    private val savedStateCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = invalidateOptionsMenu()
    }

    private var observedJob: JobsearchItem? = null

    /** Rebuilds the menu now and whenever the job changes, e.g. when it is saved. */
    fun updateOptionsMenu() {
        // Detach from the previous job so its changes no longer rebuild this menu. When the same
        // job is bound again, the callback still ends up registered once.
        observedJob?.removeOnPropertyChangedCallback(savedStateCallback)
        observedJob = currentJobItem.also { it.addOnPropertyChangedCallback(savedStateCallback) }
        invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val job = observedJob ?: return false
        menuInflater.inflate(R.menu.appetizermenu, menu)
        menu.findItem(R.id.myjobs).apply {
            setTitle(if (job.isSaved()) R.string.myjobs_remove else R.string.myjobs_add)
            setIcon(if (job.isSaved()) R.drawable.ic_heart_white_filled else R.drawable.ic_heart_white)
        }
        // The company profile entry needs the feature flag and a positive company id, so an id of
        // 0 hides it even when the flag is on.
        menu.findItem(R.id.companyprofile).isVisible =
            FeatureFlags.enabled(FeatureFlagType.companyProfile) && job.companyid > 0
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val job = observedJob ?: return super.onOptionsItemSelected(item)
        when (item.itemId) {
            R.id.share -> Share.shareJob(this, job)
            R.id.myjobs -> job.handleToggleClick(this)
            R.id.companyprofile -> CompanyProfileActivity.openCompanyProfile(this, job.companyid, job.companyName, "")
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onDestroy() {
        // Unregister so the job no longer holds a reference to this activity through the callback.
        observedJob?.removeOnPropertyChangedCallback(savedStateCallback)
        super.onDestroy()
    }
}
