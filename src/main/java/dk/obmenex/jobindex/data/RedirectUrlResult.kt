package dk.obmenex.jobindex.data

/**
 * A url that logs the user in on the site and then redirects.
 */
class RedirectUrlResult {
    var redirect_url: String? = null
}
