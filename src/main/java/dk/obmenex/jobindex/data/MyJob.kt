/*
 * Holds one saved job with its deadline, archive and interest state, and formats the deadline for
 * display. Most fields have private setters, so code outside the class can only read them.
 */
package dk.obmenex.jobindex.data

import dk.obmenex.jobindex.ui.util.JIXDate
import java.util.Date

class MyJob {
    var allow_show_interest: Boolean = false
        private set

    var apply_deadline: Date? = null

    var created: Date? = null
        private set

    var notes: String? = null

    var has_past_deadline: Boolean = false
        private set

    var has_upcoming_deadline: Boolean = false
        private set

    var id: Int = 0
        private set

    var is_archived: Boolean = false
        private set

    var is_expired: Boolean = false
        private set

    var legacy_applied: Boolean = false
        private set

    var shown_interest: Boolean = false
        private set

    var state: String? = null

    var tid: String? = null

    var userId: Int = 0
        private set

    /**
     * A null tid is skipped, leaving the field at its null default.
     */
    constructor(tid: String?) : super() { if (tid != null) { this.tid = tid } }

    /**
     * Returns the deadline formatted by JIXDate, or an empty string when there is no deadline.
     */
    fun deadlineString() = apply_deadline?.let {
        JIXDate.formatDate(it)
    } ?: ""
}
