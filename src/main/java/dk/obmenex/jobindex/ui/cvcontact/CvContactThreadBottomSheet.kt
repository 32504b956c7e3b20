/*
 * Shows the action menu for one CV contact thread as a bottom sheet. It rebuilds its state from
 * the saved bundle or the arguments, reads the contact and block target from CvContactCache and
 * the job from Jobs, and binds them to the sheet layout. Some buttons call straight into the
 * hosting CvContactActivity; others first open a confirm or input dialog. Block and unblock
 * requests run on an IO thread and report back to the activity on the main thread. The host must
 * be a CvContactActivity, and the contact is expected in the cache before the sheet is created.
 */
package dk.obmenex.jobindex.ui.cvcontact

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.BlockTarget
import dk.obmenex.jobindex.data.CvContact
import dk.obmenex.jobindex.data.JobsearchItem
import dk.obmenex.jobindex.databinding.DialogCvContactThreadBinding
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.model.CvContactCache
import dk.obmenex.jobindex.model.Jobs
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.job.AdDisplayActivity
import dk.obmenex.jobindex.ui.util.CustomWidthBottomSheetDialog
import dk.obmenex.jobindex.ui.util.JIXDrawable
import dk.obmenex.jobindex.ui.util.JIXString
import dk.obmenex.jobindex.ui.util.Placement

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CvContactThreadBottomSheet : BottomSheetDialogFragment() {

    private var cvContact: CvContact? = null
    private var job: JobsearchItem? = null
    private var newFeedbackStatus: Boolean? = null
    private var blockTarget: BlockTarget? = null

    companion object {
        /**
         * Optional values go into the bundle only when non-null, so readers use containsKey to
         * tell an absent flag from false.
         */
        fun newInstance(cvContactId: Int, tid: String?, newFeedbackStatus: Boolean?) =
                CvContactThreadBottomSheet().apply {
                    arguments = Bundle().apply {
                        putInt("cvContactId", cvContactId)

                        tid?.run {
                            putString("tid", tid)
                        }
                        newFeedbackStatus?.run {
                            putBoolean("newFeedbackStatus", newFeedbackStatus)
                        }
                    }
                }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val cvContactId: Int
        val tid: String?
        if (savedInstanceState != null) {
            cvContactId = savedInstanceState.getInt("cvContactId")
            tid = savedInstanceState.getString("tid")
            if (savedInstanceState.containsKey("newFeedbackStatus"))
                newFeedbackStatus = savedInstanceState.getBoolean("newFeedbackStatus")
        } else if (arguments != null) {
            cvContactId = arguments!!.getInt("cvContactId")
            tid = arguments!!.getString("tid")
            if (arguments!!.containsKey("newFeedbackStatus"))
                newFeedbackStatus = arguments!!.getBoolean("newFeedbackStatus")
        } else {
            cvContactId = 0
            tid = null
        }
        // Both values come from the same cache entry, and both stay null when that entry or its
        // response is absent.
        cvContact = CvContactCache.getCvContact(cvContactId)?.response?.contact
        blockTarget = CvContactCache.getCvContact(cvContactId)?.response?.block_target
        if (tid != null) {
            job = Jobs.getJob(tid)
        }

        val binding = DialogCvContactThreadBinding.inflate(requireActivity().layoutInflater)
        val dialog = CustomWidthBottomSheetDialog(requireContext(), theme)

        binding.cvContact = cvContact
        binding.isBlocked = blockTarget?.is_blocked
        // Whether the company shows as anonymous also depends on the job, which stays null when no
        // tid was given.
        binding.anonymous = cvContact?.isAnonymousCompany(job)
        binding.newFeedbackStatus = newFeedbackStatus

        // The cast ties this sheet to CvContactActivity, and every action listener below works
        // through this reference.
        val activity = getActivity() as CvContactActivity
        binding.retractFeedback.setOnClickListener {
            activity.retractFeedback(cvContact!!.id) //TODO: handle null?
            dismiss()
        }

        // Joins the companies with feedback access using the localized "and" word, e.g. A and B
        // give "A <and> B"; a missing list gives an empty string.
        val seperator = " " + getString(R.string.word_and) + " "
        val companies = cvContact!!.feedback_access?.joinToString(seperator) ?: ""
        binding.blockCompany.setOnClickListener {
            // Fills the {companies} placeholder, then turns the description link text into a link
            // to the terms path.
            val text = getString(R.string.messages_block_text)
                    .replace("{companies}", companies)
                    .run {
                        JIXString.addLinks(this,
                                getString(R.string.message_feedback_description_link),
                                "/betingelser")
                    }
            // The sheet closes before the confirmation dialog appears; the dialog keeps its own
            // listeners, so confirming still blocks the company.
            dismiss()
            val alertDialog =
                    AlertDialog.Builder(context)
                            .setTitle(getString(R.string.messages_block_headline))
                            .setMessage(text)
                            .setNegativeButton(getString(R.string.action_cancel)
                            ) { _, _ -> dismiss() }
                            .setPositiveButton(getString(R.string.action_confirm)
                            ) { _, _ ->
                                blockCompany(cvContact!!.id, activity) //TODO: handle null?
                                dismiss()
                            }
                            .show()

            // Set after show(), since the message view exists only then; it makes the inserted
            // link clickable.
            alertDialog.findViewById<TextView>(android.R.id.message).movementMethod = LinkMovementMethod.getInstance()

        }

        binding.unblockCompany.setOnClickListener {
            dismiss()
            // A company id takes precedence: when present it unblocks by company and returns.
            // Otherwise a company-user id is tried, and with neither no request is sent.
            blockTarget?.target?.companyid?.run {
                unBlockCompany("company", blockTarget!!.target!!.companyid!!, activity) //TODO: handle null?
                return@setOnClickListener
            }
            blockTarget?.target?.companyuserid?.run {
                unBlockCompany("companyuser", blockTarget!!.target!!.companyuserid!!, activity) //TODO: handle null?
            }
        }


        binding.sendMessage.setOnClickListener {
            val text = getString(R.string.messages_send_message_to_jobindex)
                    .replace("{sitename}", GlobalState.getInstance().currentSite.displayName)
            // Four-line input anchored to the top, which holds the message body.
            val editText = EditText(context)
            editText.setLines(4)
            editText.gravity = Gravity.TOP
            val alertDialog =
                    AlertDialog.Builder(context)
                            .setTitle(text)
                            .setView(editText)
                            .setNegativeButton(R.string.action_cancel) { _, _ -> dismiss() }
                            .setPositiveButton(R.string.action_send, null)
                            .show()

            // After 500 ms the input takes focus, the soft keyboard is requested and the sheet is
            // dismissed, leaving only the message dialog on screen.
            Handler().postDelayed({
                if (editText.requestFocus()) {
                    val imm = requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
                    imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                    dismiss()
                }
            }, 500)
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                val message = editText.text.toString().trim()
                // Blank or whitespace-only text is rejected with a toast and the dialog stays
                // open.
                if (message.isEmpty()) {
                    Toast.makeText(activity, R.string.messags_empty_message_warning, Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                activity.replyInternal(cvContact!!.id, message) //TODO: handle null?
                alertDialog.dismiss()

            }
        }

        binding.applyForJob.setOnClickListener {
            // Does nothing when the sheet was opened without a job.
            if (job != null) AdDisplayActivity.open(requireActivity(), job!!.tid!!) //TODO: handle null?
        }

        binding.closeMenu.setOnClickListener { dismiss() }

        dialog.setContentView(binding.root)
        // The background is a pill shape rounded at the top, applied after the content view is
        // set.
        binding.root.background = JIXDrawable.getPill(resources,
                R.color.surfaceDefault,
                placement = Placement.TOP,
                cornerRadius = R.dimen.jix_border_radius_lg
        )

        return dialog
    }

    /**
     * Posts the contact id to the block endpoint. On success it marks the host as blocked and
     * reloads that contact; on failure it only logs the error.
     */
    fun blockCompany(contactId: Int, cvContactActivity: CvContactActivity) {
        val params = hashMapOf("contactid" to contactId)
        HTTPClient.service(ICvContact::class.java, false).blockCompany(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            cvContactActivity.setIsBlocked(true) //TODO: Handle errors better.
                            cvContactActivity.getCvContact(contactId)
                        },
                        { LogErrorToSentryAction().accept(it) }
                )
    }

    /**
     * Unblocks by target type ("company" or "companyuser") and id. Success clears the host's
     * blocked flag and reloads the contact with no id argument; failure is only logged.
     */
    fun unBlockCompany(type: String, typeId: Int, cvContactActivity: CvContactActivity) {
        HTTPClient.service(ICvContact::class.java, false).unBlockCompany(type, typeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            cvContactActivity.setIsBlocked(false)
                            cvContactActivity.getCvContact()
                        },
                        { LogErrorToSentryAction().accept(it) }
                )
    }


    /**
     * Writes the same keys the arguments use, so onCreateDialog reads either bundle the same way;
     * tid and the flag are written only when set.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("cvContactId", cvContact!!.id)
        job?.run {
            outState.putString("tid", job!!.tid)
        }
        newFeedbackStatus?.run {
            outState.putBoolean("newFeedbackStatus", newFeedbackStatus!!)
        }
    }
}
