/*
 * Holds the quick-apply profile in process-wide mutable fields. fromServer fills them from a
 * server result, clear resets them, and both announce the change with a QuickApplyUpdateEvent on
 * the EventBus. The CV calls (import, upload, delete) go through the IQuickApply service on an IO
 * thread and deliver on the main thread. As their results arrive, they update cv_file_name and
 * cv_file_uri. showCV and openFile read those two fields, so both must be set first, or the !!
 * operators throw.
 */
package dk.obmenex.jobindex

import android.app.Activity
import android.net.Uri
import android.widget.Toast

import androidx.core.content.FileProvider

import dk.obmenex.jobindex.data.CvUploadResult
import dk.obmenex.jobindex.data.QuickApplyResult
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.QuickApplyUpdateEvent
import dk.obmenex.jobindex.file.FileDownloader
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IQuickApply
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.util.JIXFile

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

object QuickApplyState {
    var latestJobtitle: String? = null
    var latestCompany: String? = null
    var educationLevel: String? = null
    var educationTitle: String? = null
    var cv_file_uri: String? = null
    var cv_file_name: String? = null
    var handicap: Boolean = false
    var allow_search: Boolean = false
    var existing_profile: Boolean = false
    var show_edit_warning = false

    /**
     * Copies every field from the result; when cv_file is null, both CV fields become null. The
     * event is sent last, so listeners read the fully updated state.
     */
    fun fromServer(result: QuickApplyResult) {
        latestJobtitle = result.latest_jobtitle
        latestCompany = result.latest_company
        educationLevel = result.education_level
        educationTitle = result.education_title
        cv_file_uri = result.cv_file?.uri
        cv_file_name = result.cv_file?.name
        handicap = result.handicap
        allow_search = result.allow_search
        existing_profile = result.existing_profile
        show_edit_warning = result.show_edit_warning
        EventBus.getInstance().send(QuickApplyUpdateEvent())
    }

    /**
     * Subscribes at once and reports only through the callbacks, which run on the main thread.
     */
    fun importCv(onSuccess: () -> Unit, onError: () -> Unit) {

        HTTPClient.service(IQuickApply::class.java)
                .importCV()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    cv_file_name =  it.extra?.cv_data?.name
                    cv_file_uri = it.file_url

                    // The fields are overwritten before this check, so a reply missing a name or
                    // URL still replaces the stored CV values before onError runs.
                    if (cv_file_name.isNullOrEmpty() || cv_file_uri.isNullOrEmpty()) {
                        onError()
                    } else {
                        onSuccess()
                    }

                }, {
                    LogErrorToSentryAction().accept(it)
                    onError()
                })
    }

    // Downloads the CV to external storage and opens it once the download has finished.
    fun showCV(activity: Activity) {

        // openFile rebuilds this same path from cv_file_name, so the name must not change between
        // download and open.
        val localFile = File(activity.getExternalFilesDir(null), cv_file_name!!)
        val httpClient: OkHttpClient = OkHttpClient.Builder().build()
        val downloader = FileDownloader(httpClient)
        val throttleSeconds = 2L

        downloader
            .download(cv_file_uri!!, localFile)
            .throttleFirst(throttleSeconds, TimeUnit.SECONDS)
            .toFlowable(BackpressureStrategy.LATEST)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                openFile(activity)
            }, {
                LogErrorToSentryAction().accept(it)
                Toast.makeText(activity, R.string.error_title, Toast.LENGTH_LONG).show()
            })
    }

    /**
     * Nothing is sent until the caller subscribes. The CV fields are cleared only after the server
     * replies, and the reply is replaced by an empty CvUploadResult.
     */
    fun deleteCV(): Observable<CvUploadResult> {
            return HTTPClient.service(IQuickApply::class.java)
                .deleteCV()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    cv_file_name = null
                    cv_file_uri = null
                    CvUploadResult()
                }
    }

    fun uploadCv(uri: String, activity: Activity): Observable<CvUploadResult> {

        // Runs when uploadCv is called, not at subscription. A null result throws here.
        val filePart = JIXFile.uriLoadToMultipartBody(activity, Uri.parse(uri), "cv_file")!!

        val request = HTTPClient.service(IQuickApply::class.java)
                .uploadCV(filePart)

        return request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // Stores the new CV name and URI, then passes the server result on unchanged.
                    cv_file_name = it.cv_file?.name
                    cv_file_uri = it.cv_file?.uri
                    it
                }
    }

    private fun openFile(activity: Activity) {

            val localFile = File(activity.getExternalFilesDir(null), cv_file_name!!)

            // Turns the file path into a content URI that another app can read. FileProvider
            // throws if the file lies outside the provider's configured paths.
            val shareFileUri: Uri = FileProvider.getUriForFile(
                activity,
                JIXFile.fileProvider,
                localFile
            )

            JIXFile.showLocalFile(shareFileUri, activity)
    }


    /**
     * Resets every field to its declared default and notifies listeners, the same way fromServer
     * does.
     */
    fun clear() {
        latestJobtitle = null
        latestCompany = null
        educationLevel = null
        educationTitle = null
        cv_file_uri = null
        cv_file_name = null
        handicap = false
        allow_search = false
        existing_profile = false
        show_edit_warning = false
        EventBus.getInstance().send(QuickApplyUpdateEvent())
    }
}
