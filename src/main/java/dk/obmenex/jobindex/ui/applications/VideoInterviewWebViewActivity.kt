/*
 * Shows a video-interview web page in the inherited web view with JavaScript turned on, and routes
 * the page's file-upload requests to a chooser that offers either a file or a new camera
 * recording. URL handling clears ApplicationCache and closes the screen when navigation reaches an
 * application page, opens the terms screen for terms links, and loads only current-site URLs
 * inside the web view. onShowFileChooser stores the page's callback in fileCallback and starts the
 * chooser. onActivityResult or onDestroy later passes a value to that callback and clears it, so
 * the page is not answered twice.
 */
package dk.obmenex.jobindex.ui.applications

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar

import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.model.ApplicationCache
import dk.obmenex.jobindex.model.Policy
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.util.PolicyHTMLWebViewActivity
import dk.obmenex.jobindex.ui.util.WebViewUrlActivity

class VideoInterviewWebViewActivity : dk.obmenex.jobindex.ui.util.WebViewUrlActivity() {
    /* ACTIVITY CREATION & DESTRUCTION */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.urlWebview.settings.javaScriptEnabled = true
        binding.urlWebview.webViewClient = object : WebViewClient() {

            // Returning true stops the web view from loading the URL; returning false lets it
            // load.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Back on an application page: reset the application cache and close
                if (request?.url?.path?.let { Regex("/ansoegninger/\\d+$").containsMatchIn(it) } == true) {
                    ApplicationCache.clear()
                    finish()
                }

                // Terms links open the user-type terms screen natively and are not loaded in the
                // web view.
                if (request?.url?.path?.let { Regex("/betingelser").containsMatchIn(it) } == true) {
                    PolicyHTMLWebViewActivity.pushToPolicyActivity(this@VideoInterviewWebViewActivity, null, Policy(terms_type = Policy.USER_TYPE), true, false, false)
                    return true
                }

                // Only pages from the current site are loaded in the webview
                return !(request?.url?.toString() ?: "").startsWith(GlobalState.getInstance().currentSite.baseUri.toString())
            }
        }

        binding.urlWebview.webChromeClient = object : android.webkit.WebChromeClient() {
            override fun onShowFileChooser(webView: WebView?, filePathCallback: android.webkit.ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
                // Any earlier request that is still waiting is answered with null before the new
                // callback replaces it.
                fileCallback?.onReceiveValue(null)
                fileCallback = filePathCallback
                // Takes the page's own picker intent and switches it to GET_CONTENT for openable
                // files; the chooser also offers video capture as an initial option.
                val intent = fileChooserParams!!.createIntent().apply {
                    action = Intent.ACTION_GET_CONTENT
                    addCategory(Intent.CATEGORY_OPENABLE)
                }
                val intentVideoCapture = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                val chooser = Intent.createChooser(intent, null)
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(intentVideoCapture))
                startActivityForResult(chooser, OPERATION_GET_VIDEO)

                // The camera permission is requested only when it is currently denied, after the
                // chooser has already started.
                if (ContextCompat.checkSelfPermission(this@VideoInterviewWebViewActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    ActivityCompat.requestPermissions(this@VideoInterviewWebViewActivity, arrayOf(Manifest.permission.CAMERA), OPERATION_GET_PERMISSION)
                }
                return true
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Answering with null releases a page request that is still waiting when the screen
        // closes.
        fileCallback?.onReceiveValue(null)
        fileCallback = null
    }

    /* ACTIVITY RESULTS */
    fun error() = Snackbar.make(binding.urlWebview, this.getString(R.string.permission_denied), Snackbar.LENGTH_LONG).show()

    /**
     * Only OPERATION_GET_VIDEO is handled. An OK result with a Uri is passed to the page, an OK
     * result without a Uri does nothing, and any other result code answers null and shows the
     * permission-denied snackbar.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == OPERATION_GET_VIDEO) {
            if (resultCode == Activity.RESULT_OK) {
                data?.data?.let{
                    if (fileCallback == null) {
                        //Showing error since if fileCallback is null Jobindex will never recieve the recording
                        val builder = AlertDialog.Builder(this)
                        builder.setTitle(R.string.videointerview_error_title)
                        builder.setMessage(R.string.videointerview_error_text)
                        builder.create().show()
                        LogErrorToSentryAction() //log error to sentry
                        return
                    }
                    fileCallback?.onReceiveValue(arrayOf(it))
                    // Clearing the callback after delivery keeps onDestroy from answering the same
                    // request again.
                    fileCallback = null
                    Unit
                    }
            } else {
                fileCallback?.onReceiveValue(null)
                fileCallback = null
                error()
            }
        }
    }

    /* VARIABLES */
    companion object {
        /**
         * Launches the screen from an activity and passes the interview URL as an intent extra.
         */
        fun start(activity: Activity, url: String) {
            val intent = Intent(activity, VideoInterviewWebViewActivity::class.java)
            intent.putExtra("dk.obmenex.Jobindex.extra_info",url)
            activity.startActivity(intent)
        }
    }

    /**
     * Holds the page's pending upload callback between onShowFileChooser and the result; it is
     * null when no request is waiting.
     */
    var fileCallback: android.webkit.ValueCallback<Array<Uri>>? = null
    /**
     * Request codes that tell the chooser result apart from the camera permission request.
     */
    val OPERATION_GET_VIDEO = 2
    val OPERATION_GET_PERMISSION = 3
}
