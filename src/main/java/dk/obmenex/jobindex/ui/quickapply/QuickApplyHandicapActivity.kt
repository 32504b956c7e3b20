/*
 * Shows an information screen with a read-more button; tapping it asks the user to confirm leaving
 * the app before an external page opens in the browser.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.LinearLayout

import com.jakewharton.rxbinding2.view.RxView

import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.helper.URLHelper
import dk.obmenex.jobindex.ui.auth.views.PrimaryButton
import dk.obmenex.jobindex.ui.util.ActivityUtils

class QuickApplyHandicapActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quick_apply_handicap)

        val mainContainer = findViewById<LinearLayout>(R.id.quick_apply_handicap_container)
        // Padding on tablets is adjusted through QuickApplyHelper.
        QuickApplyHelper.adjustPaddingOnTablet(mainContainer)

        ActivityUtils.setActionBar(this, R.id.toolbar, true)
        ActivityUtils.setActionBarTitle(this, "")
        
        val readMore = findViewById<PrimaryButton>(R.id.quick_apply_handicap_read_more)
        readMore.isActivated = true
        // Each click builds and shows a new dialog, and the subscription ends with the activity
        // lifecycle.
        RxView.clicks(readMore)
            .compose(this.bindToLifecycle())
            .subscribe{
                val uri = Uri.parse("https://star.dk/indsatser-og-ordninger/handicapomraadet/fortrinsadgang/")
                val builder = AlertDialog.Builder(this)
                builder.setMessage(getString(R.string.quick_apply_leave_app))
                builder.setNegativeButton(R.string.cancel, null)
                // The browser opens only from the positive button; cancel just dismisses the
                // dialog.
                builder.setPositiveButton(R.string.open_url_action_open_browser) { _, _ ->
                    URLHelper.openBrowser(this, uri)
                }
                builder.show()
            }
    }

    companion object {
        fun start(activity: Activity) {
            // Started with no extras.
            val intent = Intent(activity, QuickApplyHandicapActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
