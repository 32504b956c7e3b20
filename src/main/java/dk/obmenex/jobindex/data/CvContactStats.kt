/*
 * Counts of CV contacts, in total, by state (active, archived) and by flag (missing feedback, new
 * messages). SerializedName maps the snake_case JSON keys onto these fields.
 */
package dk.obmenex.jobindex.data

import com.google.gson.annotations.SerializedName

class CvContactStats {
    val total: Int? = null

    @SerializedName("by_state")
    val byState: State? = null

    @SerializedName("by_flag")
    val byFlag: Flag? = null

    class State {
        val active: Int? = null
        val archived: Int? = null
    }

    class Flag {
        @SerializedName("missing_feedback")
        val missingFeedback: Int? = null
        @SerializedName("new_messages")
        val newMessages: Int? = null
    }

}
