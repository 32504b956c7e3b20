/*
 * Starts CvContactConfirmShareInformationActivity with three extras taken from a
 * CvContactResponse, and hands back the "result" string that activity returns.
 */
package dk.obmenex.jobindex.ui.cvcontact

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import dk.obmenex.jobindex.data.CvContactResponse

class ContactConfirmContract: ActivityResultContract<CvContactResponse, String?>() {
    override fun createIntent(context: Context, cvContactResponse: CvContactResponse): Intent {
        val intent: Intent = Intent(context, CvContactConfirmShareInformationActivity::class.java)
        // contact and its company must be non-null, or the !! throws before the activity is
        // launched.
        intent.putExtra("feedbackChanged", cvContactResponse.contact!!.is_no)
        intent.putExtra("sharedUserInfo", cvContactResponse.shared_user_info)
        intent.putExtra("companyName", cvContactResponse.contact!!.company!!.name)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        // resultCode is not checked, so the extra is returned whenever an intent comes back.
        return intent?.getStringExtra("result")
    }
}
