/*
 * Handles user-picked documents: it reads a content URI's display name, checks its size, copies it
 * into the app's external files directory and wraps it as a multipart form part for upload. It
 * also asks the backend to delete a file and opens a URI in another app. uriLoadToMultipartBody
 * depends on queryName and fileNameOnly, and a FileNotFoundException from either the stream or the
 * name check ends as a toast, a Sentry report and a null result.
 */
package dk.obmenex.jobindex.ui.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import android.widget.Toast
import com.google.gson.annotations.SerializedName
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IFile
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sentry.Sentry
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

/**
 *
 * File for Jobindex: JIXFile
 *
 *
 * -> Description
 * Class related to files - file manipulation, file listing, file uploading etc
 *
 *
 */

class JIXFile {
    companion object {
        var fileProvider: String = "dk.obmenex.Jobindex.contentprovider"

        /**
         * Returns the display name of the file at the given uri
         *
         * @param resolver  ContentResolver used for the query
         * @param uri       Uri of the file
         *
         */
        fun queryName(resolver : ContentResolver, uri : Uri): String {
            // The name is read from the first row's DISPLAY_NAME column, and the cursor is closed
            // before returning.
            val returnCursor = resolver.query(uri, null, null, null, null)!!
            val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            returnCursor.moveToFirst()
            val name = returnCursor.getString(nameIndex)
            returnCursor.close()
            return name
        }

        /**
         * Makes a multipart object from given uri
         *
         * @param context Context
         * @param uri full URI
         * @param param_name [String]
         *
         * @return [MultipartBody.Part]
         */
        fun uriLoadToMultipartBody(
            context: Context,
            uri: Uri,
            param_name: String = "file"
        ): MultipartBody.Part? {
            try {
                // The use block closes the input stream once the copy is done.
                val inputStream = context.contentResolver.openInputStream(uri) as FileInputStream
                val file = inputStream.use {
                    // The target is named after the display name, so a second upload with the same
                    // name overwrites the earlier copy, because FileOutputStream truncates it.
                    val file = File(context.getExternalFilesDir(null), fileNameOnly(queryName(context.contentResolver, uri)))
                    FileOutputStream(file).use { outputStream ->
                        inputStream.channel.transferTo(0, inputStream.channel.size(), outputStream.channel)
                    }
                    file
                }
                // The copied file, not the original URI, backs the request body.
                val resource = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                return MultipartBody.Part.createFormData(param_name, file.name, resource)
            } catch (fileNotFoundException: FileNotFoundException) {
                Toast.makeText(
                    context, context.getString(R.string.error_title),
                    Toast.LENGTH_LONG
                ).show()
                LogErrorToSentryAction().accept(fileNotFoundException)
                return null
            }
        }

        /**
         * File(name).name drops any directory part, so "docs/cv.pdf" becomes "cv.pdf".
         */
        private fun fileNameOnly(name: String): String {
            val baseName = File(name).name
            // An empty name, "." or ".." throws FileNotFoundException, which
            // uriLoadToMultipartBody turns into its error toast and a null result.
            if (baseName.isEmpty() || baseName == "." || baseName == "..") {
                throw FileNotFoundException(name)
            }
            return baseName
        }

        /**
         * @param contentUri Uri
         *
         * @return [Boolean] true if the file size is between 1 byte and 16 MB, return false otherwise
         */
        fun hasCorrectFileSize(
            contentUri: Uri,
            contentResolver: ContentResolver
        ): Boolean {
            // A descriptor that cannot be opened counts as size 0, which fails the check.
            val fileSize: Long = contentResolver.openAssetFileDescriptor(contentUri, "r")?.use { it.length } ?: 0
            // 1 shl 24 is 16,777,216, so sizes from 1 to 16,777,215 bytes pass.
            return 1 <= fileSize && fileSize <= (1 shl 24) - 1
        }

        /**
         * deletes file in backoffice
         *
         * @param fileId File's id in format Int
         *
         * @return ResponseBody from server if delete is successful
         */
        fun deleteFile(fileId: Int): Observable<ResponseBody> {
            // A fresh service instance is built on every call.
            val backofficeDomain = HTTPClient.service(
                IFile::class.java,
                false
            )
            // The request runs on the io scheduler and its result is delivered on the main thread;
            // nothing is sent until the caller subscribes.
            return backofficeDomain.deleteFile(fileId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }

        fun showLocalFile(uri: Uri, activity: Activity) {
            val file = activity.contentResolver.getType(uri).toString()
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.setDataAndType(uri, file)
            // This grants the app that handles the intent read access to the URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Sentry.captureException(e)
                Log.w("Open CV", "Error trying to start activity: $e")
                Toast.makeText(activity, R.string.error_title, Toast.LENGTH_LONG).show()
            }
        }

        /**
         * The SerializedName values set the lowercase strings that Gson reads and writes for each
         * constant.
         */
        enum class TypeId {
            @SerializedName("oacv")OACV,
            @SerializedName("oacoverletter")OACOVERLETTER,
            @SerializedName("oadocument")OADOCUMENT,
        }
    }
}
