/*
 * Lets the user pick a file through the system document picker, limited to the MIME type set
 * chosen by a required mimetypes XML attribute. The host activity must call initialize, which
 * registers an activity-result launcher and the callback that receives the chosen Uri; until then,
 * taps only log an error. An OK result with a URI goes to the callback, while an OK result without
 * one, or any code other than canceled, shows an error toast, and a cancel is ignored. setIsLight
 * and setAddFileHeader only adjust the tint and the header text.
 */
package dk.obmenex.jobindex.ui.components

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri

import dk.obmenex.jobindex.OptionsState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.JixFileUploadBinding
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction

import android.net.Uri

class JixFileUpload @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet
) : LinearLayout(context, attributes) {

    private val binding =
        JixFileUploadBinding.inflate(LayoutInflater.from(context), this, true)

    private var fileResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * -1 is a sentinel that init rejects, so every instance holds a non-negative index.
     */
    private var mimeTypeIndex: Int = -1


    init {
        val typedArray = context.obtainStyledAttributes(
            attributes, R.styleable.JixFileUpload
        )
        // A missing attribute yields the default -1, which makes the constructor throw, so the
        // view must declare mimetypes in XML.
        mimeTypeIndex = typedArray.getInt(R.styleable.JixFileUpload_mimetypes, -1)
        if (mimeTypeIndex < 0) {
            throw IllegalStateException("JixFileUpload mimetypes where not initialized")
        }
        typedArray.recycle()

        binding.jixFileUploadContainer.setOnClickListener { startChooser() }
    }

    @Suppress("UNCHECKED_CAST")
    fun initialize(activity: AppCompatActivity, onFileCallback: (Uri) -> Unit) {
        // AndroidX requires registerForActivityResult to run before the activity is started, so
        // initialize must be called early in the activity lifecycle, for example in onCreate.
        fileResultLauncher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A missing result intent or missing data gives null here and leads to the error
                // toast.
                val resultUri = result.data?.dataString?.toUri()

                if (resultUri != null) {
                    onFileCallback(resultUri)
                } else {
                    Toast.makeText(
                        activity,
                        resources.getText(R.string.error_title),
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else if (result.resultCode != Activity.RESULT_CANCELED) {
                // Failure codes other than cancel also show the toast; a cancel by the user is
                // silently ignored.
                Toast.makeText(
                    activity,
                    resources.getText(R.string.error_title),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    private fun startChooser() {
        // A tap before initialize only logs and returns, without opening the picker.
        if (fileResultLauncher == null) {
            LogErrorToSentryAction()
            Log.e("JixFileUpload", "JixFileUpload was not initialized properly.")
            return
        }
        val chooseFile = Intent(Intent.ACTION_OPEN_DOCUMENT)
        // The wildcard type plus EXTRA_MIME_TYPES narrows the picker to the list chosen by
        // mimeTypeIndex.
        chooseFile.type = "*/*"
        chooseFile.putExtra(Intent.EXTRA_MIME_TYPES, OptionsState.mimeTypes.mimeTypesFromIndex(mimeTypeIndex))
        fileResultLauncher?.launch(chooseFile)
    }

    /**
     * Only an explicit false uses surface3; both null and true use surfaceDefault.
     */
    fun setIsLight(isLight: Boolean?) {
        if (isLight == false) {
            binding.apply {
                jixFileUploadContainer.backgroundTintList = ColorStateList.valueOf(
                    ResourcesCompat.getColor(this@JixFileUpload.resources, dk.obmenex.jobindex.R.color.surface3, null)
                )
            }
        } else {
            binding.apply {
                jixFileUploadContainer.backgroundTintList = ColorStateList.valueOf(
                    ResourcesCompat.getColor(this@JixFileUpload.resources, dk.obmenex.jobindex.R.color.surfaceDefault, null)
                )
            }
        }
    }

    fun setAddFileHeader(text: String) {
        binding.apply {
            dropzoneAddFileHeader.text = text
        }
    }
}
