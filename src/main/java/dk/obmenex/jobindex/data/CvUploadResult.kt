package dk.obmenex.jobindex.data

/**
 * The profile's CV after an upload; a new instance has none.
 */
class CvUploadResult {
    var cv_file: cv_file? = null
}
