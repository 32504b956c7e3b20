/*
 * Opens a CV contact from a deep link. Once site state is loaded, it reads the contact id from the
 * link path, or from the "r" query parameter when "u" is present. With an id it opens that
 * contact's thread; without one it opens the contacts list in the main screen over its parent
 * stack. The activity finishes itself either way.
 */
package dk.obmenex.jobindex.ui.cvcontact

import android.content.Intent
import android.net.Uri

import androidx.core.app.TaskStackBuilder

import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.MainActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.ui.util.ActivityUtils

class CvContactOpenLinkActivity : BaseActivity() {

    companion object {
        const val TAG = "CvContactOpenLinkActivity"
    }

    override fun onResume() {
        super.onResume()
        ActivityUtils.setActionBar(this, R.id.toolbar, true)

        intent?.data?.let {
            if (GlobalState.getInstance()
                    .isSiteStateLoaded) openLinkFromUri(it)
        }
    }

    fun openLinkFromUri(uri: Uri) {

        // With a "u" parameter the path comes from "r", and a missing "r" becomes the text "null",
        // which then fails to parse.
        val path = if (uri.getQueryParameter("u") != null)
            "${uri.getQueryParameter("r")}" else "${uri.path}"

        // Example: "/bruger/henvendelser/42" gives 42, while any other text left after removing
        // the prefix gives null.
        val contactId = path.replace("/bruger/henvendelser/", "").toIntOrNull()
        if (contactId == null) {
            val upIntent = Intent(this, MainActivity::class.java)
            upIntent.action = "dk.obmenex.Jobindex.CV_CONTACTS"
            TaskStackBuilder.create(this)
                    .addNextIntentWithParentStack(upIntent)
                    .startActivities()

        } else {
            val intent = CvContactActivity.create_intent(this, contactId, false)
            intent.putExtra("uri", uri.toString())
            startActivity(intent)
        }
        finish()
    }
}
