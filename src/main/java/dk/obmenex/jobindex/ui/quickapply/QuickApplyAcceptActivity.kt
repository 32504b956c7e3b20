/*
 * Shows a consent screen for applying to a job through an external applicant system: the user must
 * tick a terms checkbox before continuing to QuickApplyJobActivity. The job id comes from the
 * launching intent or, after recreation, from the saved state; the full job is then loaded
 * asynchronously to fill in the system's name and to keep the job for the exit alert and for
 * saving state. Pressing back shows an exit alert instead of closing the screen, and the alert's
 * answer comes back through a fragment result listener registered in onCreate.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import com.google.android.material.snackbar.Snackbar
import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.data.JobsearchItem
import dk.obmenex.jobindex.databinding.ActivityQuickApplyAcceptBinding
import dk.obmenex.jobindex.helper.DisplaySizeHelper
import dk.obmenex.jobindex.model.Jobs
import dk.obmenex.jobindex.model.Policy
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.ProfileActivity
import dk.obmenex.jobindex.ui.ProfileOverviewFragmentEmbedded
import dk.obmenex.jobindex.ui.util.ActivityUtils
import dk.obmenex.jobindex.ui.util.PolicyHTMLWebViewActivity
import kotlin.text.replace

class QuickApplyAcceptActivity : BaseActivity(), MenuProvider {

    private lateinit var binding: ActivityQuickApplyAcceptBinding
    /**
     * Starts as an empty item and is replaced once the load in onCreate succeeds, so back presses
     * or saving state before then see the empty item.
     */
    private var job: JobsearchItem = JobsearchItem()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered on every onCreate so the exit alert's result is still delivered after
        // recreation; it reads the job field at delivery time, not at registration.
        supportFragmentManager.setFragmentResultListener(RESULT_KEY_EXIT_ALERT, this) { _, bundle ->
            QuickApplyJobActivity.exitAlertHandler(this, bundle, job)
        }

        // A restored state always yields a string because of the empty default, so the exception
        // is thrown only on a fresh start whose intent lacks the job extra.
        val job_id = (if (savedInstanceState != null) savedInstanceState.getString(EXTRA_JOB, "")
            else intent.getStringExtra(EXTRA_JOB)) ?: throw IllegalStateException()
        binding = ActivityQuickApplyAcceptBinding.inflate(layoutInflater)
        DisplaySizeHelper.addPaddingOnTablet(binding.container, this)
        val termsMessage = resources.getString(R.string.quick_apply_accept_terms)
        val termsLink = resources.getString(R.string.quick_apply_accept_terms_link)
        val clickableTermsString = buildClickableTermsString(termsMessage, termsLink, this)
        binding.termsCheckbox.text = clickableTermsString
        binding.termsCheckbox.movementMethod = LinkMovementMethod.getInstance()
        // The continue button stays enabled only while the box is ticked, and starts disabled
        // below.
        binding.termsCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.continueButton.isEnabled = isChecked
        }
        binding.continueButton.isEnabled = false
        binding.continueButton.setOnClickListener {
            // Checked again on click, and a warning is shown if the box is unticked.
            if (binding.termsCheckbox.isChecked) {
                binding.continueButton.isLoading = true
                // Locks the checkbox so consent cannot be withdrawn while the next screen starts;
                // finish() then removes this screen from the back stack.
                binding.termsCheckbox.isEnabled = false
                QuickApplyJobActivity.start(this, job_id)
                finish()
            } else {
                Snackbar.make(
                    binding.root,
                    getString(R.string.quick_apply_accept_terms_warning),
                    Snackbar.LENGTH_LONG
                ).show()
            }
        }

        setContentView(binding.root)

        // Bound to the lifecycle so the callbacks stop once the activity ends; on success, every
        // "{AtsName}" placeholder in both strings is replaced with the job's name for the
        // applicant system.
        Jobs.getOrLoadJob(job_id)
            .compose(this.bindToLifecycle())
            .subscribe({ job ->
                this.job = job
                binding.headingTag.text = getString(R.string.quick_apply_third_party_access_information)
                    .replace("{AtsName}", job.getAtsName())
                binding.continueButton.text = getString(R.string.external_ats_continue_button)
                    .replace("{AtsName}", job.getAtsName())
            }, { err ->
                Snackbar.make(
                    binding.root,
                    getString(R.string.error_title),
                    Snackbar.LENGTH_LONG
                ).show()
                LogErrorToSentryAction().accept(err)
            })

        binding.overviewFragment.getFragment<ProfileOverviewFragmentEmbedded>()
            .showEmailLink = false

        // The menu is only present while the activity is at least RESUMED.
        this.addMenuProvider(this, this, Lifecycle.State.RESUMED)

        ActivityUtils.setActionBar(this, R.id.toolbar, true)
        ActivityUtils.setActionBarTitle(this, R.string.myjobs_apply)
        ActivityUtils.useActionBarCloseIcon(this, R.id.toolbar)

        ActivityUtils.setWindowInsetBottomPadding(binding.container)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the loaded job's tid, falling back to the intent extra while the load has not
        // finished, so recreation keeps the same id.
        outState.putString(EXTRA_JOB, job.tid ?: intent.getStringExtra(EXTRA_JOB))
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.quick_apply_accept_activity_menu, menu)
    }

    /**
     * Returns false for other items so other menu providers or the default handling can process
     * them.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when(menuItem.itemId) {
        R.id.edit_profile -> {
            ProfileActivity.start(this, null)
            true
        }
        else -> false
    }

    /**
     * super is not called, so back never closes the screen directly; the alert's answer arrives at
     * the listener set in onCreate.
     */
    override fun onBackPressed() {
        QuickApplyJobActivity.showExitAlert(this, RESULT_KEY_EXIT_ALERT, job.isSaved())
    }

    companion object {
        private const val EXTRA_JOB = "dk.obmenex.Jobindex.job"
        private const val RESULT_KEY_EXIT_ALERT = "QuickApplyAcceptActivity.result_key_exit_alert"

        fun start(activity: Activity, job: JobsearchItem) {
            val intent = Intent(activity, QuickApplyAcceptActivity::class.java)
            // Only the tid is passed; this screen reloads the full job itself.
            intent.putExtra(EXTRA_JOB, job.tid)
            activity.startActivity(intent)
        }

        fun buildClickableTermsString(termsMessage: String, termsLink: String, context: Context): SpannableString {
            val ss = SpannableString(termsMessage)
            val clickableTerms = object: ClickableSpan() {
                override fun onClick(widget: View) {
                    // Falls back to a user-type Policy when the current user state has no user
                    // terms.
                    val policy =
                        UserState.getState()!!.userTerms ?: Policy(terms_type = Policy.USER_TYPE)
                    PolicyHTMLWebViewActivity.pushToPolicyActivity(context, null, policy,
                        true, false, false)
                }
            }
            // The clickable span covers the first occurrence of the link text; for example, a link
            // of 5 characters found at index 10 spans indexes 10 up to 15.
            val start = termsMessage.indexOf(termsLink)
            val end = start + termsLink.length
            ss.setSpan(clickableTerms, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            return ss
        }
    }
}
