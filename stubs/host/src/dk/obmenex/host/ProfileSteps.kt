/*
 * Part of the host stand-in (see Host): the system pickers answering a request (gallery, files).
 */
package dk.obmenex.host

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileInputStream
import org.robolectric.Shadows.shadowOf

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
