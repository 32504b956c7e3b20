/*
 * Shows the user information that will be shared and collects a feedback message to return to the
 * caller. It reads the extras set by ContactConfirmContract: feedbackChanged picks the header and
 * subheader, sharedUserInfo fills the information text, and companyName goes into the description.
 * Only the confirm button sets a result, RESULT_OK with the typed text.
 */
package dk.obmenex.jobindex.ui.cvcontact

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View

import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.CvContactConfirmShareInformationBinding
import dk.obmenex.jobindex.ui.util.ActivityUtils
import dk.obmenex.jobindex.ui.util.JIXString

class CvContactConfirmShareInformationActivity : BaseActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: CvContactConfirmShareInformationBinding =
            CvContactConfirmShareInformationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ActivityUtils.setActionBar(this, R.id.toolbar, true)
        ActivityUtils.setActionBarTitle(this, "")

        binding.confirmButton.setOnClickListener(View.OnClickListener { view: View? ->

            val intent = Intent()
            // The key "result" must match the one ContactConfirmContract.parseResult reads.
            intent.putExtra("result", binding.feedbackMessageInput.text.toString())

            setResult(RESULT_OK, intent)
            finish()
        })

        val showFeedbackChange: Boolean  = intent.getBooleanExtra("feedbackChanged", false)
        if (showFeedbackChange) {
            binding.feedbackHeader.setText(getString(R.string.message_feedback_header_change_feedback))
            binding.feedbackSubheader.visibility = View.VISIBLE
        } else {
            binding.feedbackHeader.setText(getString(R.string.message_feedback_header))
            binding.feedbackSubheader.visibility = View.GONE
        }

        binding.userInformation.setText(intent.getStringExtra("sharedUserInfo"))
        // The "{company}" placeholder is replaced case-sensitively, since ignoreCase is false. A
        // missing companyName extra makes the !! throw while the screen is being built.
        binding.feedbackDescription.setText(
            JIXString.addLinks(
                getString(R.string.message_feedback_description).replace(
                    "{company}",
                    intent.getStringExtra("companyName")!!,
                    false
                ),

                getString(R.string.messages_feedback_description_link),
                "/betingelser#cvcontact-change-feedback"
            )
        )
        // Without LinkMovementMethod the links added by JIXString.addLinks would be drawn but taps
        // on them would not be handled.
        binding.feedbackDescription.movementMethod = LinkMovementMethod.getInstance()

    }
}
