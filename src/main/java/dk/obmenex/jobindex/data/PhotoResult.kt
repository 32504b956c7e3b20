package dk.obmenex.jobindex.data

/**
 * The user's photo after an upload; null once it is deleted.
 */
class PhotoResult {
    var photo_url: String? = null
}
