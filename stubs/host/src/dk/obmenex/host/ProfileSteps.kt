/*
 * Part of the host stand-in (see Host): the back key as the phone delivers it (to the activity's
 * onBackPressed), the system pickers answering a request (gallery, files), and the web engine of
 * an app WebView. Under Robolectric a WebView only records what it is told to load; this browser
 * fetches that page from the site server with the WebView's headers and cookies, follows
 * redirects through the app's WebViewClient (shouldOverrideUrlLoading, onPageFinished) as a
 * WebView does, keeps cookies in the CookieManager, and lets the user follow links and send forms.
 */
package dk.obmenex.host

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileInputStream
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.WeakHashMap

/**
 * Answers the request the top activity started for a result in another app (gallery, file
 * chooser) with this result; returns before the app goes on, so a caller may answer the next one.
 */
fun Host.answer(result: Intent?, resultCode: Int = Activity.RESULT_OK): Intent {
    val shadow = shadowOf(top)
    val request = shadow.nextStartedActivityForResult ?: throw IllegalStateException("No request for a result")
    shadowOf(app).nextStartedActivity
    shadow.receiveResult(request.intent, resultCode, result)
    return request.intent
}

/** Picks this file in the system file chooser: the app gets a content URI it can read. */
fun Host.pickFile(file: File): Host {
    val uri = FileProvider.getUriForFile(app, "dk.obmenex.Jobindex.contentprovider", file)
    shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { FileInputStream(file) }
    answer(Intent().setData(uri))
    return settle()
}

private class Page(var url: String = "", var html: String = "", var seen: String? = null)

private val pages = WeakHashMap<WebView, Page>()

/** The page the WebView shows: loads what the app last told it to load, if that is new. */
fun Host.webPage(): String {
    val view = webView()
    val page = pages.getOrPut(view) { Page() }
    val shadow = shadowOf(view)
    val loaded = shadow.lastLoadedUrl
    if (loaded != null && loaded != page.seen) {
        page.seen = loaded
        navigate(view, page, loaded, null, shadow.lastAdditionalHttpHeaders ?: emptyMap(), fromApp = true)
    }
    return page.html
}

/** Taps a link of the page by its text. */
fun Host.webTap(text: String): Host {
    val view = webView()
    val page = pages.getOrPut(view) { Page() }
    webPage()
    val href = Regex("<a href=\"([^\"]*)\"[^>]*>([^<]*)</a>").findAll(page.html)
        .firstOrNull { it.groupValues[2].trim() == text }?.groupValues?.get(1)
        ?: throw IllegalStateException("No link '$text' on ${page.url}: ${page.html}")
    navigate(view, page, URL(URL(page.url), href).toString(), null, emptyMap(), fromApp = false)
    return settle()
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
    navigate(view, page, URL(URL(page.url), action).toString(), body, emptyMap(), fromApp = true)
    return settle()
}

private fun navigate(view: WebView, page: Page, start: String, post: String?, headers: Map<String, String>, fromApp: Boolean) {
    var url = start
    var body = post
    var asked = fromApp
    while (true) {
        if (!asked && view.webViewClient.shouldOverrideUrlLoading(view, url)) return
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
