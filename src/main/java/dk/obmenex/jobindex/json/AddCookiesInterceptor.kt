package dk.obmenex.jobindex.json

import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.ui.settings.ConnectToTestsiteActivity

import java.io.IOException

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Interceptor to add the testsite and session cookies to the requests for hosts on the current site
 */
internal class AddCookiesInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder: Request.Builder = chain.request().newBuilder()
        // Cookies are added only for requests to the current site's host, so other hosts never
        // receive the session cookie.
        val currentHost: String? = GlobalState
            .getInstance()
            .getCurrentSite()
            .baseUri.toHttpUrl().host

        // Appends cookies to http calls, so the user will be able to see testsite
        if (chain.request().url.host == currentHost) {
            val cookiesString = ConnectToTestsiteActivity.cookieString()
            if (cookiesString != null) {
                builder.addHeader("Cookie", cookiesString)
            }
            val jobindexSessionCookie = GlobalState.getInstance().siteState.sessionCookie
            if (!jobindexSessionCookie.isNullOrBlank()) {
                // addHeader appends, so this is a separate Cookie header next to the testsite one
                // rather than a replacement.
                builder.addHeader("Cookie", jobindexSessionCookie)
            }
        }
        // Requests to other hosts go on without any added Cookie header.
        return chain.proceed(builder.build())
    }
}
