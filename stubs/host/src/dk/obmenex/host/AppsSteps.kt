/*
 * Host stand-in (see Host): the phone's parts the application and CV-contact screens need — the
 * document picker (a content provider that serves the picked file, and the answer to the file
 * request of the top activity), the system back key (which reaches an activity's own
 * onBackPressed, unlike the dispatcher), picking an item of an open list dialog, a link opened
 * while the app runs, a pull to refresh, and a screen that is not its task's root.
 */
package dk.obmenex.host

import android.app.Activity
import android.app.AlertDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The picker's documents: content://dk.obmenex.host.documents/NAME serves the file NAME of its folder. */
class PickerDocuments : ContentProvider() {
    override fun onCreate() = true

    private fun file(uri: Uri) = File(folder, uri.lastPathSegment!!)

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply {
            addRow(arrayOf<Any>(uri.lastPathSegment!!, file(uri).length()))
        }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)

    override fun openAssetFile(uri: Uri, mode: String): AssetFileDescriptor =
        AssetFileDescriptor(openFile(uri, mode), 0, file(uri).length())

    override fun getType(uri: Uri): String = "application/pdf"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        const val AUTHORITY = "dk.obmenex.host.documents"
        val folder: File by lazy { kotlin.io.path.createTempDirectory("picker").toFile() }
        private var registeredFor: Any? = null

        /** Puts a file of this size (a photo: a picture) in the picker and returns its content URI. */
        fun add(host: Host, name: String, size: Int): Uri {
            if (registeredFor !== host.app) {
                Robolectric.buildContentProvider(PickerDocuments::class.java).create(AUTHORITY)
                registeredFor = host.app
            }
            val file = File(folder, name)
            if (name.endsWith(".jpg", true)) file.outputStream().use {
                Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(230, 120, 40)) }
                    .compress(Bitmap.CompressFormat.JPEG, 90, it)
            } else file.writeBytes(ByteArray(size) { ('a' + it % 26).code.toByte() })
            val uri = Uri.parse("content://$AUTHORITY/$name")
            // The stream is the file's own (a FileInputStream, as a provider's would be); closing a
            // provider's descriptor stream needs java.io opened to Robolectric, which this JVM lacks.
            shadowOf(host.app.contentResolver).registerInputStreamSupplier(uri) { java.io.FileInputStream(file) }
            return uri
        }
    }
}

/** The user picks a file of this size in the document picker the top activity has opened. */
fun Host.pickFile(name: String, size: Int = 2048): Host {
    val uri = PickerDocuments.add(this, name, size)
    val request = shadowOf(top).nextStartedActivityForResult ?: error("No file request open on ${top.localClassName}")
    shadowOf(top).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
    return settle()
}

/** Picks the item with this text in the open list dialog (AlertDialog.setItems). */
fun Host.chooseItem(text: String): Host {
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    val list = dialog.listView
    val index = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == text }
    list.performItemClick(list.adapter.getView(index, null, list), index, list.adapter.getItemId(index))
    return settle()
}

/**
 * Opens a link while the app is running. Host.link would take the link for a request for a result
 * of the activity on top (Robolectric logs every start as one, request code -1), and hand the
 * finishing dispatcher's result to it; here the log of such starts is emptied around the start.
 */
fun Host.openLink(url: String): Host {
    val running = runCatching { top }.getOrNull() ?: return link(url)
    fun drain() {
        while (shadowOf(running).peekNextStartedActivityForResult() != null) shadowOf(running).nextStartedActivityForResult
    }
    drain()
    app.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    drain()
    return settle()
}

/**
 * The top activity was started from another screen of the app, so it is not the root of its task
 * (Robolectric takes every activity for a task root, which sends "up" through a new main screen).
 */
fun Host.openedInTask(): Host {
    shadowOf(top).setIsTaskRoot(false)
    return this
}
