/*
 * Part of the host stand-in (see Host): what a user does with the web pages of the job screens.
 * Robolectric's WebView draws nothing and follows no link, so the host reads the page the WebView
 * was given (its HTML, or the page at its URL fetched with the same headers) and, for a tapped
 * link, hands the link to the WebView's client as a tap on the page does.
 */
package dk.obmenex.host

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView
import java.net.HttpURLConnection
import java.net.URL

/** The WebView of the top activity: the one in view (of a pager), else a hidden one. */
fun Host.webView(): WebView {
    fun all(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(all(v.getChildAt(i)))
    }
    val webViews = all(top.window.decorView).filterIsInstance<WebView>().toList()
    return webViews.firstOrNull { it.isShown && it.getGlobalVisibleRect(android.graphics.Rect()) } ?: webViews.firstOrNull()
        ?: error("No WebView on ${top.localClassName}: ${texts()}")
}

/** The HTML the WebView shows: the data it was given, else the page at its URL. */
fun Host.webHtml(): String {
    val web = shadowOf(webView())
    web.lastLoadDataWithBaseURL?.let { return it.data }
    val url = web.lastLoadedUrl ?: error("The WebView shows nothing")
    val connection = URL(url).openConnection() as HttpURLConnection
    web.lastAdditionalHttpHeaders?.forEach { (k, v) -> if (v != null) connection.setRequestProperty(k, v) }
    return (if (connection.responseCode < 400) connection.inputStream else connection.errorStream)
        .use { it.readBytes().toString(Charsets.UTF_8) }
}

/** The page's text as the user reads it (tags, styles and scripts left out). */
fun Host.webText(): String = webHtml()
    .replace(Regex("<(style|script)[^>]*>.*?</\\1>", RegexOption.DOT_MATCHES_ALL), " ")
    .replace(Regex("<[^>]+>"), " ").replace(Regex("\\s+"), " ").trim()

/** Taps the link with this text in the page the WebView shows. */
fun Host.tapLink(text: String): Host {
    val link = Regex("<a [^>]*href=\"([^\"]*)\"[^>]*>\\s*${Regex.escape(text)}\\s*</a>").find(webHtml())
        ?: error("No link '$text' in the page: ${webText()}")
    return followLink(link.groupValues[1])
}

/**
 * Hands a URL to the WebView's client as a navigation: tapped on the page (a link under the
 * finger), or not (a redirect or a script); if the client does not take it, the WebView loads it.
 */
fun Host.followLink(url: String, tapped: Boolean = true): Host {
    val view = webView()
    val web = shadowOf(view)
    web.setHitTestResult(ShadowWebView.createHitTestResult(
        if (tapped) WebView.HitTestResult.SRC_ANCHOR_TYPE else WebView.HitTestResult.UNKNOWN_TYPE, url))
    @Suppress("DEPRECATION")
    if (!web.webViewClient.shouldOverrideUrlLoading(view, url)) view.loadUrl(url)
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
