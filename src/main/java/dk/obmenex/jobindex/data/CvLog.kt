package dk.obmenex.jobindex.data

import com.google.gson.annotations.SerializedName

/**
 * One entry in a CV contact thread: a message, or a yes, no or retracted answer.
 */
class CvLog {
    var message: String? = null
    var datetime: String? = null
    var initiator: Initiator? = null
    @SerializedName("is_ok")
    private var ok = false
    @SerializedName("is_no")
    private var no = false
    @SerializedName("is_retraction")
    private var retraction = false

    fun is_ok() = ok

    fun is_no() = no

    fun is_retraction() = retraction

    class Initiator {
        var name: String? = null
        var company: String? = null
        var profile_photo: String? = null
    }
}
