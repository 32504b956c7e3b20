/*
 * Shows one attached file as a row with its name, an open action and an optional delete action.
 * Tapping the open area opens content URIs directly, or downloads http(s) URLs into the app's
 * external files directory and opens the result through a FileProvider URI. Deleting calls the
 * delete listener at once when there is no fileId. Otherwise it shows a confirmation dialog whose
 * answer comes back through the FragmentManager result registered in onAttachedToWindow, or it
 * deletes through JIXFile.deleteFile when both dialog texts are null. setActive highlights the row
 * while a delete is pending, and the setters are read at tap time, so they only need to run before
 * the user taps delete.
 */
package dk.obmenex.jobindex.ui.components

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.findViewTreeLifecycleOwner

import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.JixFileBinding
import dk.obmenex.jobindex.file.FileDownloader
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.util.JIXFile

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

/**
 * A null fileId means there is nothing to delete remotely; a null fileUrl leaves the open area
 * without a click handler.
 */
class JixFile(
    context: Context,
    private var fragmentManager: FragmentManager,
    private var fileName: String,
    private var fileId: Int?,
    fileUrl: String?,
    private var isDeletable: Boolean = true,
    topDivider: Boolean = true
) : LinearLayout(context) {
    /**
     * Defaults to a no-op, so a completed delete changes nothing outside this row until a listener
     * is set.
     */
    private var onDeleteListener: () -> Unit = {}
    /**
     * Read when delete is tapped; if both title and message are null, the confirmation dialog is
     * skipped and the file is deleted at once.
     */
    private var deleteTitle: String? = context.getString(R.string.applications_delete_document)
    private var deleteMessage: String? = context.getString(R.string.applications_delete_document_description)

    /**
     * Lazy, so the HTTP client is only built on the first http(s) tap.
     */
    private val fileDownloader by lazy {
        FileDownloader(OkHttpClient.Builder().build())
    }

    private val binding =
        JixFileBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Built from the view id, so several rows sharing one FragmentManager each get only their own
     * dialog result.
     */
    private var resultKey: String

    init {
        // The id must be set before resultKey is built, otherwise every row without an id would
        // share the key ending in -1.
        if (this.id == View.NO_ID) {
            this.id = generateViewId()
        }
        resultKey = "jix_file_result_key_$id"

        if (fileUrl != null) {
            binding.jixFileDownload.setOnClickListener {
                when {
                    fileUrl.startsWith("content://") -> {
                        val fileUri = fileUrl.toUri()
                        openFile(fileUri)
                    }
                    fileUrl.startsWith("https://") || fileUrl.startsWith("http://") -> {
                        val file = File(context.getExternalFilesDir(null), fileName)
                        // throttleFirst passes at most one progress value per 2-second window, and
                        // LATEST keeps only the newest value if the main thread falls behind.
                        val status: Flowable<Int> = fileDownloader
                            .download(fileUrl, file)
                            .throttleFirst(2, TimeUnit.SECONDS)
                            .toFlowable(BackpressureStrategy.LATEST)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())

                        // Progress values are ignored by the empty first handler; only error and
                        // completion do anything.
                        status.subscribe(
                            {
                            }, {
                                LogErrorToSentryAction().accept(it)
                                JixAlertDialog()
                                    .setMessage(context.getString(R.string.file_open_failed))
                                    .setPrimaryButton(context.getString(R.string.action_ok))
                                    .show(fragmentManager, null)
                            }, {
                                // Open the downloaded file once the download has completed
                                val file = File(context.getExternalFilesDir(null), fileName)
                                // A FileProvider URI is needed so the viewer app can read a file
                                // in this app's storage, together with the read grant added in
                                // openFile.
                                val fileUri: Uri =
                                    FileProvider.getUriForFile(context, JIXFile.fileProvider, file)
                                // The MIME type is taken from the provider so the viewer can be
                                // chosen by type rather than by URI alone.
                                val mime = context.contentResolver.getType(fileUri).toString()
                                openFile(fileUri, mime)
                            }
                        )
                    }
                    else -> {
                        // Any other scheme only logs the error; the user sees no message.
                        LogErrorToSentryAction().accept(IllegalArgumentException("Unsupported file URL scheme"))
                    }
                }
            }
        }

        if (isDeletable) {
            binding.apply {
                jixFileDelete.setOnClickListener {
                    // The row stays highlighted for the whole delete flow; each branch below, or
                    // the dialog result listener, resets it.
                    setActive(true)

                    // No fileId means no server record, so the listener is notified at once.
                    if (fileId == null) {
                        onDeleteListener()
                        setActive(false)
                    } else {
                        // The dialog is shown if either text is set, with a null one shown as
                        // empty; its answer arrives in the listener registered in
                        // onAttachedToWindow under resultKey.
                        if (deleteTitle != null || deleteMessage != null) {
                            val deleteFileDialog = JixAlertDialog()
                                .setResultKey(resultKey)
                                .setTitle(deleteTitle ?: "")
                                .setMessage(deleteMessage ?: "")
                                .setSecondaryButton(resources.getString(R.string.action_cancel))
                                .setPrimaryButton(resources.getString(R.string.button_delete))

                            deleteFileDialog.show(fragmentManager, null)
                        } else {
                            // Without dialog texts the delete runs at once; the row is reset on
                            // success or failure, but the listener only runs on success.
                            val deletion = JIXFile.deleteFile(fileId!!)
                            deletion.subscribe({
                                onDeleteListener()
                                setActive(false)
                            }, {
                                LogErrorToSentryAction().accept(it)
                                setActive(false)
                            })
                        }
                    }
                }
            }
        } else {
            binding.jixFileDelete.visibility = GONE
        }

        binding.apply {
            jixFileName.text = fileName
            jixFileDownload.contentDescription = fileName

            // Exactly one of the two dividers is shown.
            if (topDivider) {
                jixFileDividerAbove.visibility = VISIBLE
                jixFileDividerBelow.visibility = GONE
            } else {
                jixFileDividerAbove.visibility = GONE
                jixFileDividerBelow.visibility = VISIBLE
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered on attach because the view tree lifecycle owner, required non-null here, is
        // only available once the view is attached.
        fragmentManager.setFragmentResultListener(
            resultKey,
            this.findViewTreeLifecycleOwner()!!
        ) { _, bundle ->
            setActive(false)
            // Only index 1 leads to deletion; any other value just clears the highlight.
            val selectedOption = bundle.getInt("result_bundle_index")

            if (selectedOption == 1) {
                // fileId is non-null here because the dialog is only shown from the branch where
                // fileId is set.
                val deletion = JIXFile.deleteFile(fileId!!)
                deletion.subscribe({
                    onDeleteListener()
                }, {
                    LogErrorToSentryAction().accept(it)
                })
            }
        }
    }

    private fun setActive(isActive: Boolean) {
        if (isActive) {
            binding.apply {
                jixFileContainer.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.surfaceDefaultActive)
                )
            }
        } else {
            binding.apply {
                jixFileContainer.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.surfaceDefault)
                )
            }
        }
        // Forces a redraw so the colour change shows at once.
        binding.jixFileContainer.invalidate()
        binding.jixFileContainer.requestLayout()
    }

    fun setOnDeleteListener(listener: () -> Unit) {
        onDeleteListener = listener
    }

    fun setDeleteTitle(title: String?) {
        deleteTitle = title
    }

    fun setDeleteMessage(message: String?) {
        deleteMessage = message
    }


    /**
     * Without a MIME type the intent carries only the URI; if no app can handle it, an alert is
     * shown instead of crashing.
     */
    private fun openFile(fileUri: Uri, mime: String? = null) {
        val i = Intent()
        i.action = Intent.ACTION_VIEW
        if (mime.isNullOrEmpty()) {
            i.data = fileUri
        } else {
            i.setDataAndType(fileUri, mime)
        }
        // Lets the receiving app read content and FileProvider URIs it has no permission of its
        // own for.
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            context.startActivity(i)
        } catch (e: ActivityNotFoundException) {
            JixAlertDialog()
                .setMessage(context.getString(R.string.file_open_failed))
                .setPrimaryButton(context.getString(R.string.action_ok))
                .show(fragmentManager, null)
        }
    }
}
