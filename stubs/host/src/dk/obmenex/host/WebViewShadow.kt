/*
 * Part of the host stand-in (see Host): a WebView takes the place its layout gives it, as on a
 * phone. The WebView hands its frame to its engine, which sets it through the WebView; Robolectric's
 * engine does nothing, so every WebView stayed at 0x0 in the corner. A WebView the app set no client
 * on has the default one, as on a phone (Robolectric's has none). Registered in
 * src/test/resources/robolectric.properties.
 */
package dk.obmenex.host

import android.webkit.WebView
import android.webkit.WebViewClient
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView

@Implements(WebView::class)
class WebViewShadow : ShadowWebView() {
    @RealObject
    private lateinit var view: WebView

    @Implementation
    protected fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean =
        view.PrivateAccess().super_setFrame(left, top, right, bottom)

    private val defaultClient = WebViewClient()

    @Implementation
    override fun getWebViewClient(): WebViewClient = super.getWebViewClient() ?: defaultClient
}
