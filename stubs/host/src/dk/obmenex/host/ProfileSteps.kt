/*
 * Part of the host stand-in (see Host): the system pickers answering a request (gallery, files),
 * and uCrop's crop screen, which cannot run here (it is built on the old support library).
 */
package dk.obmenex.host

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.yalantis.ucrop.UCrop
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

/**
 * The crop screen, answered for the caller as the user confirms the square: the picked image comes
 * back as the cropped one, in the file and the result uCrop gives.
 */
internal fun Host.crop(intent: Intent, caller: Activity?, requestCode: Int) {
    val output = intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
    app.contentResolver.openInputStream(intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI)!!)!!
        .use { input -> File(output.path!!).outputStream().use { input.copyTo(it) } }
    caller?.let { shadowOf(it).callOnActivityResult(requestCode, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output)) }
}
