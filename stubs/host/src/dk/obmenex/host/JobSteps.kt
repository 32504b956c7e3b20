/*
 * Part of the host stand-in (see Host): the web engine of an app WebView. Under Robolectric a
 * WebView draws nothing and only records what it is told to load; this browser reads the HTML it
 * was given, or fetches the page at its URL from the site server with the WebView's headers and
 * cookies, follows redirects through the app's WebViewClient (shouldOverrideUrlLoading,
 * onPageFinished) as a WebView does, keeps cookies in the CookieManager, and lets the user follow
 * links (handed to the client as a tap on the page) and send forms.
 */
package dk.obmenex.host

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.WeakHashMap

/** The WebViews of the top activity, shown or not. */
private fun Host.webViews() = views(top.window.decorView, hidden = true).filterIsInstance<WebView>().toList()

/**
 * True for a WebView in view: shown, and across from where each parent is scrolled (not one of a
 * pager's other tabs); only across, as a WebView as tall as its page has no height here. A parent's
 * scroll ends as at a phone's next frame (a pager's scroll to the tab shown runs while it draws).
 */
private fun inView(view: WebView): Boolean {
    var child: View = view
    while (true) {
        val parent = child.parent as? View ?: return view.isShown
        parent.computeScroll()
        if (child.right <= parent.scrollX || child.left >= parent.scrollX + parent.width) return false
        child = parent
    }
}

/** The WebView of the top activity: the one in view (of a pager), else a hidden one. */
fun Host.webView(): WebView {
    val webViews = webViews()
    return webViews.firstOrNull(::inView) ?: webViews.firstOrNull()
        ?: error("No WebView on ${top.localClassName}: ${texts()}")
}

private class Page(var url: String = "", var html: String = "", var seenData: Any? = null, var seenUrl: String? = null)

private val pages = WeakHashMap<WebView, Page>()

/**
 * Loads what the app last told the WebView to load (the data it was given, else the page at its
 * URL), if that is new, and lets the app do what the load started; true if there was one.
 */
private fun Host.load(view: WebView): Boolean {
    val page = pages.getOrPut(view) { Page() }
    val shadow = shadowOf(view)
    val data = shadow.lastLoadDataWithBaseURL
    val loaded = shadow.lastLoadedUrl
    if (data != null && data !== page.seenData) {
        page.seenData = data
        page.url = data.baseUrl ?: ""
        page.html = data.data
    } else if (loaded != null && loaded != page.seenUrl) {
        page.seenUrl = loaded
        navigate(view, page, loaded, null, shadow.lastAdditionalHttpHeaders ?: emptyMap())
        settle()
    } else return false
    return true
}

/** The HTML the WebView shows, loaded if the app told it to load something new. */
fun Host.webPage(view: WebView = webView()): String {
    load(view)
    return pages.getValue(view).html
}

/** The page's text as the user reads it (tags, styles and scripts left out). */
fun Host.webText(view: WebView = webView()): String = webPage(view)
    .replace(Regex("<(style|script)[^>]*>.*?</\\1>", RegexOption.DOT_MATCHES_ALL), " ")
    .replace(Regex("<[^>]+>"), " ").replace(Regex("\\s+"), " ").trim()

/**
 * Loads the pages the top activity's WebViews were told to load, shown or not, as a phone does
 * while the user looks on, again while loading one makes the app load another (its redirects);
 * returns the text of the page in view, if one is.
 */
fun Host.loadPages(): String? {
    while (!closed && webViews().any { load(it) }) Unit
    return if (closed) null else webViews().firstOrNull(::inView)?.let { webText(it) }
}

/**
 * Taps the link with this text in the page in view; with no page in view, the link in a text
 * with these words (a ClickableSpan).
 */
fun Host.tapLink(text: String): Host {
    if (webViews().none(::inView)) return tapTextLink(text)
    val link = Regex("<a [^>]*href=\"([^\"]*)\"[^>]*>\\s*${Regex.escape(text)}\\s*</a>").find(webPage())
        ?: error("No link '$text' in the page: ${webText()}")
    return followLink(link.groupValues[1])
}

/**
 * Hands a URL to the WebView's client as a navigation: tapped on the page (a link under the
 * finger), or not (a redirect or a script); if the client does not take it, the WebView loads it.
 */
fun Host.followLink(url: String, tapped: Boolean = true): Host {
    val view = webView()
    val page = pages.getOrPut(view) { Page() }
    webPage()
    val target = runCatching { URL(URL(page.url), url).toString() }.getOrDefault(url)
    shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(
        if (tapped) WebView.HitTestResult.SRC_ANCHOR_TYPE else WebView.HitTestResult.UNKNOWN_TYPE, target))
    if (!view.webViewClient.shouldOverrideUrlLoading(view, navigationRequest(target, tapped))) view.loadUrl(target)
    return settle()
}

/** A navigation as a WebView hands it to its client (the form a phone calls at this SDK). */
fun navigationRequest(url: String, tapped: Boolean = true, redirect: Boolean = false) = object : WebResourceRequest {
    override fun getUrl(): Uri = Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = redirect
    override fun hasGesture() = tapped
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}

/** Fills in the page's form (text fields, text areas, check boxes by name) and sends it. */
fun Host.webSubmit(fields: Map<String, String> = emptyMap()): Host {
    val view = webView()
    val page = pages.getOrPut(view) { Page() }
    webPage()
    val form = Regex("<form([^>]*)>(.*?)</form>", RegexOption.DOT_MATCHES_ALL).find(page.html)
        ?: throw IllegalStateException("No form on ${page.url}: ${page.html}")
    val action = Regex("action=\"([^\"]*)\"").find(form.groupValues[1])?.groupValues?.get(1) ?: page.url
    val values = LinkedHashMap<String, String>()
    for (input in Regex("<input([^>]*)>").findAll(form.groupValues[2])) {
        val attrs = input.groupValues[1]
        val name = Regex("name=\"([^\"]*)\"").find(attrs)?.groupValues?.get(1) ?: continue
        val value = Regex("value=\"([^\"]*)\"").find(attrs)?.groupValues?.get(1) ?: ""
        if (!attrs.contains("type=\"checkbox\"") || attrs.contains("checked")) values[name] = value
    }
    for (area in Regex("<textarea name=\"([^\"]*)\">([^<]*)</textarea>").findAll(form.groupValues[2]))
        values[area.groupValues[1]] = area.groupValues[2]
    values.putAll(fields)
    val body = values.entries.joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8") }
    // A form post reaches the page without shouldOverrideUrlLoading, as in a WebView.
    navigate(view, page, URL(URL(page.url), action).toString(), body, emptyMap())
    return settle()
}

/**
 * Does an action and returns the intents it sent to other apps (browser, share sheet, maps) in
 * the order sent; the host itself only starts the app's own screens. With inApp, the intents for
 * the app's own screens are taken too, and those screens are not started.
 */
fun Host.sentOut(inApp: Boolean = false, action: Host.() -> Unit): List<Intent> {
    val out = mutableListOf<Intent>()
    val shadowApp = shadowOf(app)
    val pick = {
        while (true) {
            val next = shadowApp.peekNextStartedActivity() ?: break
            if (!inApp && app.packageManager.resolveActivity(next, 0)?.activityInfo?.packageName == app.packageName) break
            out += shadowApp.nextStartedActivity
            // Robolectric keeps each start on a second list too, which the host reads for callers.
            if (shadowApp.peekNextStartedActivityForResult()?.intent?.filterEquals(next) == true)
                shadowApp.nextStartedActivityForResult
        }
    }
    val handler = android.os.Handler(android.os.Looper.getMainLooper())
    // The action's own settle would drop them, so they are picked up every 10 ms of the main
    // looper's clock while the action runs.
    val watcher = object : Runnable {
        override fun run() {
            pick()
            handler.postDelayed(this, 10)
        }
    }
    handler.post(watcher)
    try {
        action()
    } finally {
        handler.removeCallbacks(watcher)
        pick()
    }
    return out
}

/** Taps the row of a list (ListView, ExpandableListView, a dialog's list...) that shows this text. */
fun Host.tapItem(text: String): Host {
    var row: View = view(text)
    while (row.parent !is android.widget.AdapterView<*>) row = row.parent as? View ?: error("'$text' is in no list")
    val list = row.parent as android.widget.AdapterView<*>
    val position = list.getPositionForView(row)
    list.performItemClick(row, position, list.getItemIdAtPosition(position))
    return settle()
}

/**
 * Settles until the condition holds (a screen that waits on the network may be quiet a moment
 * before its answer comes), at most for the given time.
 */
fun Host.waitFor(timeoutMs: Long = 10_000, condition: Host.() -> Boolean): Host {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition() && System.currentTimeMillis() < end) settle()
    return this
}

/**
 * The browser: fetches a page from the site with the headers and cookies (kept in the
 * CookieManager), follows redirects through the app's WebViewClient (shouldOverrideUrlLoading,
 * onPageFinished) as a WebView does (a redirect is no tap).
 */
private fun navigate(view: WebView, page: Page, start: String, post: String?, headers: Map<String, String>) {
    var url = start
    var body = post
    var asked = true
    while (true) {
        shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, url))
        if (!asked && view.webViewClient.shouldOverrideUrlLoading(view, navigationRequest(url, tapped = false, redirect = true))) return
        asked = false
        if (!url.startsWith("http")) return
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        headers.forEach { (k, v) -> connection.setRequestProperty(k, v) }
        CookieManager.getInstance().getCookie(url)?.let { connection.setRequestProperty("Cookie", it) }
        if (body != null) {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write(body!!.toByteArray()) }
        }
        val status = connection.responseCode
        connection.headerFields.filterKeys { it.equals("Set-Cookie", true) }.values.flatten()
            .forEach { CookieManager.getInstance().setCookie(url, it) }
        val location = connection.getHeaderField("Location")
        if (status in 300..399 && location != null) {
            connection.disconnect()
            url = URL(URL(url), location).toString()
            body = null
            continue
        }
        page.url = url
        page.html = (if (status < 400) connection.inputStream else connection.errorStream)?.use { String(it.readBytes()) } ?: ""
        view.webViewClient.onPageFinished(view, url)
        return
    }
}
