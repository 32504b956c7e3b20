package dk.obmenex.jobindex.data

/**
 * The page to load after an external ATS has been authorised.
 */
class AuthorizeResult {
    var url: String? = null
}
