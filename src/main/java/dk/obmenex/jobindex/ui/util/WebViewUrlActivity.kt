/*
 * Shows a single URL in a web view under a toolbar. start passes the URL and a skip-cookie-box
 * flag as extras. onCreate takes the URL from saved state when the activity is recreated and from
 * the intent otherwise. onSaveInstanceState stores the URL under the same key, so a recreated
 * activity reloads the same page. The class is open and binding is protected, so subclasses can
 * reuse this layout.
 */
package dk.obmenex.jobindex.ui.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.ActivityUrlWebviewActivityBinding
import dk.obmenex.jobindex.helper.WebviewHelper
import dk.obmenex.jobindex.tracking.Gemius

open class WebViewUrlActivity : BaseActivity(){
    protected lateinit var binding: ActivityUrlWebviewActivityBinding
    var url: String = ""

    companion object {
        fun start(activity: Activity, url: String, skipCookieBox: Boolean = false) {
            Intent(activity, WebViewUrlActivity::class.java).apply {
                putExtra("skip_cookie_box_intent_key", skipCookieBox)
                putExtra("dk.obmenex.Jobindex.extra_info", url)
                activity.startActivity(this)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("dk.obmenex.Jobindex.extra_info", url);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUrlWebviewActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState != null) {
            // Saved state wins over the intent, and a missing key yields an empty URL.
            url = savedInstanceState.getString("dk.obmenex.Jobindex.extra_info", "")
        } else {
            // Throws if the activity was started without the URL extra, as can happen when start
            // is bypassed.
            url = intent.getStringExtra("dk.obmenex.Jobindex.extra_info")!!
        }
        WebviewHelper.loadUrlWithJixHeader(binding.urlWebview,url)
        // The user agent is replaced only when Gemius provides one.
        if (Gemius.gemiusUserAgent != null) {
            binding.urlWebview.settings.userAgentString = Gemius.gemiusUserAgent
        }
        setActionBar(R.id.toolbar, true)
    }
}
