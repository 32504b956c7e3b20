package dk.obmenex.jobindex.data

/**
 * The cookie to use after logout; null is stored as empty.
 */
class LogoutResult {
    var cookie: String? = null
}
