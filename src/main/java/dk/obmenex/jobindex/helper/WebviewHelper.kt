/*
 * Loads pages into a WebView with the app's identifying headers. Before loading, it puts the
 * test-site and session cookies into the shared CookieManager for the current site's base URI.
 */
package dk.obmenex.jobindex.helper

import android.webkit.CookieManager
import android.webkit.WebView

import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.ui.settings.ConnectToTestsiteActivity

object WebviewHelper {
    fun loadUrlWithJixHeader(webview: WebView, url: String?) {
        val extraHeaders = HashMap<String, String?>()
        extraHeaders["X-JIX-App-Variant"] = GlobalState.getInstance().currentSite.site
        extraHeaders["X-App-Cookie"] =
            GlobalState.getInstance().requestSiteState().blockingFirst().cookie
        // The consent header is sent only when a consent log exists.
        ConsentController.urlEncodedConsentLog?.let {
            extraHeaders["X-JIX-Consent"] = it
        }
        extraHeaders["Referer"] =
            GlobalState.getInstance().currentSite.baseUri.toString() + "/"

        // Cookies are set before loadUrl so the first request already carries them.
        addTestsiteCookieIfNeeded()

        webview.loadUrl(url!!, extraHeaders)
    }

    /**
     * Add the testsite cookie from settings and the session cookie, if present
     */
    fun addTestsiteCookieIfNeeded() {
        val cs = ConnectToTestsiteActivity.cookieString()
        val endpoint = GlobalState.getInstance().currentSite.baseUri.toString()
        if (cs != null) {
            CookieManager.getInstance().setCookie(endpoint, cs)
        }
        val sc = GlobalState.getInstance().siteState.sessionCookie
        if (sc != null) {
            CookieManager.getInstance().setCookie(endpoint, sc)
        }
    }
}
