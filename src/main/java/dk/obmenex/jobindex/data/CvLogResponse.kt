/*
 * Wraps one CvLog entry in the field message, which is null by default.
 */
package dk.obmenex.jobindex.data

class CvLogResponse {
    var message: CvLog? = null
}
