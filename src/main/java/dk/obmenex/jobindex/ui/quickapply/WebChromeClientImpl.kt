/*
 * Routes a WebView's file-upload request to a system content picker launched through the
 * activity's pickFileLauncher. Before launching, the WebView's callback is stored on the
 * activity's file_path.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

class WebChromeClientImpl(activity: QuickApplyJobActivity) : WebChromeClient() {

    private var activity: QuickApplyJobActivity? = null

    init { this.activity = activity }

    private fun pickFile(params: FileChooserParams) {
        val pickIntent = Intent(Intent.ACTION_GET_CONTENT)
        pickIntent.putExtra("return-data", true)
        // The wildcard type lets the picker open, while the extra MIME types narrow the choice to
        // the types the page accepts.
        pickIntent.type = "*/*"
        pickIntent.putExtra(Intent.EXTRA_MIME_TYPES, params.acceptTypes)
        pickIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        pickIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        activity!!.pickFileLauncher.launch(pickIntent)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams
    ): Boolean {
        if (activity != null)
            activity!!.file_path = filePathCallback
        pickFile(fileChooserParams)
        // Returning true tells the WebView the app handles the chooser, so its callback must be
        // answered later.
        return true
    }
}
