package dk.obmenex.jobindex.data

/**
 * Body of a 403 reply. The type of the first error says why, e.g. "pending_terms".
 */
class HttpForbiddenResult {
    var errors: List<Error>? = null

    class Error {
        var error_type: String? = null
    }
}
