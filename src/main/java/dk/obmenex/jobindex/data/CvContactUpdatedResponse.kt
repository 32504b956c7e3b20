package dk.obmenex.jobindex.data

/**
 * The contact after a feedback change, with the log entry it added, if any.
 */
class CvContactUpdatedResponse {
    var message: CvLog? = null
    var contact: CvContact? = null
}
