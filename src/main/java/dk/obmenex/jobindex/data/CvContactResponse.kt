package dk.obmenex.jobindex.data

/**
 * A CV contact with its message thread.
 */
class CvContactResponse {
    var contact: CvContact? = null
    var messages: List<CvLog>? = null
    var block_target: BlockTarget? = null
    var shared_user_info: String? = null
}
