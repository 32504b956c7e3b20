/*
 * Shows the confirmation screen after a quick application. It reads a QuickApplyTalentechResponse
 * from the saved state or the launching intent, and closes at once when that response has no
 * application URL. Otherwise it places either an already-applied fragment or a success fragment in
 * the placeholder and passes the same response to it. The response is written back to the saved
 * state, so a recreated activity reads it again, and start() builds the launching intent.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.QuickApplyTalentechResponse
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.util.ActivityUtils

class TalentechConfirmActivity : BaseActivity() {

    private var response: QuickApplyTalentechResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the saved bundle is read instead of the intent; both use the key that
        // start() and onSaveInstanceState write.
        if (savedInstanceState != null) {
            response = savedInstanceState.getParcelable("dk.obmenex.Jobindex.talentech_response")
        } else {
            response = intent.getParcelableExtra("dk.obmenex.Jobindex.talentech_response")
        }

        // A null response and a response without applicationUrl both end the activity before any
        // layout or fragment is set up.
        if (response?.applicationUrl == null) {
            LogErrorToSentryAction()
            finish()
            return
        }

        setContentView(R.layout.activity_quick_apply_accept)
        ActivityUtils.setActionBar(this, R.id.toolbar, true)
        ActivityUtils.setActionBarTitle(this, R.string.quick_apply_button_text)

        // Replace the fragment with a new view
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()

        val bun = Bundle()
        bun.putParcelable("dk.obmenex.Jobindex.talentech_response", response)

        // Only alreadyApplied == true picks the already-applied fragment; false and null both fall
        // through to the success fragment.
        val fragment: Fragment = if (response?.alreadyApplied == true) {
            QuickapplyTalentechAlreadyApplied()
        } else {
            QuickapplyTalentechSuccessFragment()
        }

        fragment.arguments = bun
        ft.replace(R.id.quick_apply_accept_fragment_placeholder, fragment)
        ft.commit()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This saved copy is what onCreate reads back when the activity is recreated.
        outState.putParcelable("dk.obmenex.Jobindex.talentech_response", response!!)
    }

    companion object {

        fun start(
                activity: Activity, applicationResponse: QuickApplyTalentechResponse
        ) {
            val intent = Intent(activity, TalentechConfirmActivity::class.java)

            val extras = Bundle()
            extras.putParcelable("dk.obmenex.Jobindex.talentech_response", applicationResponse)
            intent.putExtras(extras)
            activity.startActivity(intent)
        }


    }
}
