package dk.obmenex.jobindex.data

/**
 * The logged-in user and the app cookie that identifies the session from now on.
 */
class LoginResult {
    var user: User? = null
    var cookie: String? = null
}
