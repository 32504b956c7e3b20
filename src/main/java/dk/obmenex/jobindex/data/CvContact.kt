/*
 * Read-only record of a CV contact, with company, status flags and UI hints. The bottom-menu
 * predicates decide which actions appear, given a new feedback status (null when none is given),
 * whether the company is blocked and whether it is anonymous. showDotMenu is true when any of
 * those entries would show.
 */
package dk.obmenex.jobindex.data

import androidx.databinding.BaseObservable

class CvContact : BaseObservable() {
    val id: Int = 0
    val is_expired: Boolean = false
    val is_archived: Boolean = false
    val type: String? = null
    val is_no: Boolean = false
    val is_ok: Boolean = false
    val is_qap: Boolean = false
    val is_feedback_enabled: Boolean = false
    val last_updated: String? = null
    val subject: String? = null
    val has_notification: Boolean = false
    val has_response: Boolean = false
    val has_unread_messages: Boolean = false
    val ui: CvContactUi? = null
    val company: CvContactCompany? = null
    val humanjob: HumanJobResult? = null
    val url: String? = null
    val feedback_access: List<String>? = null

    /**
     * Example: feedback is enabled, the new status is null, is_no is true and the company is not
     * blocked, which gives true. With no new status and neither is_ok nor is_no set, the result is
     * false.
     */
    fun bottomMenuShowRetractFeedback(newFeedbackStatus: Boolean?, isBlocked: Boolean): Boolean {
        return is_feedback_enabled && (newFeedbackStatus != null || is_ok || is_no) && !isBlocked
    }

    fun bottonMenuShowApply(newFeedbackStatus: Boolean?): Boolean {
        return newFeedbackStatus == true
    }

    /**
     * && binds tighter than ||. The entry shows when the UI asks for contact buttons, or when a
     * new status is given and the type is not "external". A null type counts as not external.
     */
    fun bottonMenuShowSendMessage(newFeedbackStatus: Boolean?): Boolean {
        return ui != null && ui.show_contact_buttons || newFeedbackStatus != null && !type.equals("external")
    }

    /**
     * Hidden once the company is blocked, when it is anonymous, or when the new status is true.
     */
    fun bottonMenuShowBlockCompany(newFeedbackStatus: Boolean?, isBlocked: Boolean, anonymous: Boolean): Boolean {
        return !isBlocked && !anonymous && newFeedbackStatus != true
    }

    fun bottonMenuShowUnBlockCompany(isBlocked: Boolean): Boolean {
        return isBlocked
    }

    fun showDotMenu(newFeedbackStatus: Boolean?, isBlocked: Boolean, anonymous: Boolean): Boolean {
        return (bottomMenuShowRetractFeedback(newFeedbackStatus, isBlocked)
                || bottonMenuShowApply(newFeedbackStatus)
                || bottonMenuShowSendMessage(newFeedbackStatus)
                || bottonMenuShowBlockCompany(newFeedbackStatus, isBlocked, anonymous)
                || bottonMenuShowUnBlockCompany(isBlocked))
    }

    /**
     * With a job, anonymity means companyid 0; without one, it means there is no company object.
     */
    fun isAnonymousCompany(job: JobsearchItem?): Boolean {
        return if (job != null) job.companyid == 0 else company == null
    }
}
