package dk.obmenex.jobindex.ui.util

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.trello.rxlifecycle3.components.support.RxFragment
import dk.obmenex.jobindex.R

/**
 * A fragment whose layout ([getLayoutId]) holds a WebView with id webview. The WebView follows the
 * fragment's lifecycle and is handed to [onWebViewCreated] once the layout is inflated.
 */
abstract class WebViewFragment : RxFragment() {

    var webView: WebView? = null
        private set

    abstract fun getLayoutId(): Int

    protected open fun onWebViewCreated(layout: View, view: WebView, state: Bundle?) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = inflater.inflate(getLayoutId(), container, false)
        val view: WebView = layout.findViewById(R.id.webview)
        webView = view
        onWebViewCreated(layout, view, savedInstanceState)
        return layout
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    override fun onPause() {
        webView?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}
