/*
 * Absent values stay null, except deleted, which starts as false. SerializedName maps the
 * snake_case JSON keys to these properties. Status pairs a text with its StatusColor.
 */
package dk.obmenex.jobindex.data

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName

/**
 * One application as listed in the overview and shown at the top of its thread.
 */
class ApplicationThread : BaseObservable() {
    var id: Int? = null
    @SerializedName("is_partial")
    var isPartial: Boolean? = null
    var job: ThreadJob? = null
    var company: ThreadCompany? = null
    var status: Status? = null
    @SerializedName("is_archived")
    var isArchived: Boolean? = null
    /**
     * Not annotated, so only a JSON key named exactly deleted sets it.
     */
    var deleted: Boolean = false
    @SerializedName("requires_cv")
    var requiresCv: Boolean? = null
    @SerializedName("requires_coverletter")
    var requiresCoverletter: Boolean? = null
    @SerializedName("video_interview_is_finished")
    var videoInterviewIsFinished: Boolean? = null
    @SerializedName("has_notification")
    var hasNotification: Boolean? = null

    class Status {
        var text: String? = null
        var color: StatusColor? = null
    }
}
