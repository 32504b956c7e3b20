package dk.obmenex.jobindex.ui.util

import android.app.Activity
import android.net.Uri
import android.webkit.JavascriptInterface
import dk.obmenex.jobindex.helper.URLHelper

/** The policy page's JavaScript bridge (window.jobindexInterface): opens links outside the app. */
class JobindexInterface(private val activity: Activity) {
    @JavascriptInterface
    fun openUrl(url: String) {
        activity.runOnUiThread { URLHelper.openURL(activity, Uri.parse(url)) }
    }
}
