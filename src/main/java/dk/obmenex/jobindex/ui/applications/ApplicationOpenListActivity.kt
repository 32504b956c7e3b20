/*
 * Routes an incoming link to the matching applications screen each time the activity resumes, then
 * closes itself. With the applications feature flag on, it reads a thread id from the path (or
 * from the threadid query parameter) and opens that thread, possibly in delete mode. A bare
 * applications path opens the main activity's applications list, and any other link goes to the
 * browser. With the flag off, any link goes straight to the browser.
 */
package dk.obmenex.jobindex.ui.applications

import android.content.Intent
import androidx.core.app.TaskStackBuilder
import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.FeatureFlagType
import dk.obmenex.jobindex.FeatureFlags
import dk.obmenex.jobindex.MainActivity
import dk.obmenex.jobindex.helper.URLHelper

class ApplicationOpenListActivity : BaseActivity() {

    override fun onResume() {
        super.onResume()

        val uri = intent?.data

        if (FeatureFlags.enabled(FeatureFlagType.applications)) {
            // Accepts either
            // /ansoegninger/<id>
            // /job/ansoegning/<jobid>?threadid=<id>
            val threadId: Int? = Regex(".*/ansoegninger/(\\d+).*")
                .find(uri?.path.orEmpty())
                ?.groupValues
                ?.getOrNull(1)
                ?.toIntOrNull()
                ?: if(uri?.path?.matches(Regex("/job/ansoegning/\\d+")) == true) {
                    // The job form only counts when the whole path matches, so
                    // /job/ansoegning/123?threadid=45 gives 45, while a missing or non-numeric
                    // threadid gives null.
                    uri.getQueryParameter("threadid")?.toIntOrNull()
                } else {
                    null
                }

            // Delete mode needs the job form of the path, so /ansoegninger/45?delete_thread=1
            // opens thread 45 without delete.
            val delete =
                (uri?.path?.matches(Regex("/job/ansoegning/\\d+")) == true
                        && uri.getQueryParameter("delete_thread")?.isNotEmpty() == true)

            if (threadId != null) {
                ApplicationActivity.start(this, threadId, delete)
            } else if (uri?.path.orEmpty().matches(Regex(".*/ansoegninger/?"))) {
                // Open applications list
                val upIntent = Intent(this, MainActivity::class.java)
                upIntent.action = "dk.obmenex.Jobindex.APPLICATIONS"
                // addNextIntentWithParentStack puts MainActivity's declared parent chain under it,
                // so Back behaves as if the list had been reached in the app.
                TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent).startActivities()
            } else {
                // Don't know how to handle, open in browser
                URLHelper.forceOpenInBrowser(this, uri!!)
            }
            // The activity only forwards; it finishes in every branch where the flag is on.
            finish()
        } else if (uri != null) {
            URLHelper.forceOpenInBrowser(this, uri)
            finish()
        }
    }

    companion object {
        const val TAG = "ApplicationOpenListActivity"
    }
}
