/*
 * Shares a job as plain text, with the title as subject and the share URL as body, offered through
 * a system chooser titled with the job, and then tracked.
 */
package dk.obmenex.jobindex.ui.util

import android.app.Activity
import android.content.Intent
import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.data.JobsearchItem

/** Shares a job's link through the system share sheet. */
object Share {
    @JvmStatic
    fun shareJob(activity: Activity, job: JobsearchItem) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, job.getTitle())
            .putExtra(Intent.EXTRA_TEXT, job.shareUrl)
        activity.startActivity(Intent.createChooser(intent, job.getTitle()))
        // The share is counted once the chooser opens, whatever the user picks there; nothing is
        // tracked when the application or its tracker is null.
        JobindexApplication.jixApplication?.tracker?.trackJobShared()
    }
}
