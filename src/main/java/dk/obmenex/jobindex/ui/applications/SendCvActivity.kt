/*
 * Lets the user attach a CV to the application whose id arrives in the launch intent, either by
 * importing the CV file stored in the quick-apply profile or by uploading a file picked through
 * the upload component. On first creation the profile is fetched in the background, and its
 * cv_file sets the starting mode and the file preview; on recreation both are restored from saved
 * state instead. isInImportMode decides which of the two panels is visible, and cvFile decides
 * whether the import switch and preview appear. Both attach paths store the returned application
 * in ApplicationCache and close the screen when they succeed.
 */
package dk.obmenex.jobindex.ui.applications

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import com.trello.rxlifecycle3.android.ActivityEvent

import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.QuickApplyState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.Application
import dk.obmenex.jobindex.data.QuickApplyResult
import dk.obmenex.jobindex.data.cv_file
import dk.obmenex.jobindex.databinding.ApplicationSendCvFragmentBinding
import dk.obmenex.jobindex.helper.DisplaySizeHelper
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IQuickApply
import dk.obmenex.jobindex.model.ApplicationCache
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.ErrorHelper
import dk.obmenex.jobindex.ui.components.JixFile
import dk.obmenex.jobindex.ui.util.ActivityUtils
import dk.obmenex.jobindex.ui.util.JIXFile

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SendCvActivity : BaseActivity() {

    companion object {
        /**
         * Launches the screen for one application; onCreate reads the id back under the same
         * "applicationId" key.
         */
        fun start(context: Context, applicationId: Int) {
            val intent = Intent(context, SendCvActivity::class.java)
            intent.putExtra("applicationId",applicationId)
            context.startActivity(intent)
        }
    }

    private var cvFile: cv_file? = null
    private var layoutBinding: ApplicationSendCvFragmentBinding? = null
    /**
     * True shows the import panel and false shows the upload panel; it is set from the profile,
     * the saved state or the two mode switches.
     */
    private var isInImportMode: Boolean = true
    /**
     * Holds a placeholder until onCreate reads the extra; a missing extra gives -4, so either
     * negative value means no id was passed.
     */
    private var applicationId = -3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applicationId=intent.getIntExtra("applicationId", -4)


        layoutBinding = DataBindingUtil.setContentView(this, R.layout.application_send_cv_fragment)


        layoutBinding?.applicationSendCvToFileMode?.setOnClickListener {
            updateViewMode(changeMode = false)
        }

        layoutBinding?.applicationSendCvToImportMode?.setOnClickListener {
            updateViewMode(changeMode = true)
        }

        layoutBinding?.applicationImportCvBtn?.setOnClickListener {
            importCv()
        }

        // The upload component passes back the picked file's Uri, which onFileCallback sends to
        // the server.
        layoutBinding?.applicationSendCvFileUpload?.initialize(this) {
            onFileCallback(it)
        }

        ActivityUtils.setActionBar(this, R.id.toolbar, true)
        ActivityUtils.setActionBarTitle(this, this.getString(R.string.applications_attach_cv))


        // On recreation the profile is not fetched again; the saved file and mode are restored and
        // the views are rebuilt from them.
        if (savedInstanceState != null) {
            cvFile = savedInstanceState.getParcelable("dk.obmenex.Jobindex.send_cv_activity_cv_file")
            isInImportMode = savedInstanceState.getBoolean("dk.obmenex.Jobindex.send_cv_activity_in_import_mode")
            updateViewMode()
            updateQAPFileView()
        } else {
            // bindToLifecycle stops the callbacks once the activity's lifecycle ends; the request
            // runs on the io scheduler and the results arrive on the main thread, where the views
            // are changed.
            val qap = HTTPClient.service(IQuickApply::class.java).quickApplyProfile.compose<QuickApplyResult>(bindToLifecycle<QuickApplyResult>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            qap.subscribe(
                    {
                        // Updates the shared quick-apply state, then starts in import mode if the
                        // profile has a CV file and in upload mode if it does not.
                        QuickApplyState.fromServer(it)
                        initializeMode(it.cv_file)
                        updateQAPFileView()
                        updateViewMode()
                    },
                    {
                        // On failure the screen still works: initializeMode(null) clears the file
                        // and turns import mode off, leaving only the upload panel.
                        LogErrorToSentryAction().accept(it)
                        initializeMode(null)
                        updateQAPFileView()
                        updateViewMode()
                    }
            )
        }

        DisplaySizeHelper.addPaddingOnTablet(layoutBinding!!.applicationSendCvContainer, this)
    }

    fun onFileCallback(uri: Uri) {

        // If the Uri cannot be turned into a multipart body, nothing is sent and the screen stays
        // open.
        val body = JIXFile.uriLoadToMultipartBody(this, uri) ?: return

        // bindUntilEvent(DESTROY) keeps the upload running through pause and stop and ends it only
        // when the activity is destroyed.
        HTTPClient.service(IApplications::class.java)
                .attachCv(applicationId, body)
                .compose<Application>(bindUntilEvent<Application>(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ application ->
                    ApplicationCache.addOrReplaceApplication(application)
                    finish()
                }, { err ->
                    LogErrorToSentryAction().accept(err)
                    ErrorHelper.handleError(err, this, null)
                })
    }

    /**
     * Applies the panel visibility from isInImportMode again each time the screen comes back to
     * the foreground.
     */
    override fun onResume() {
        super.onResume()
        updateViewMode()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read in onCreate, or the file and mode are lost when the
        // activity is recreated.
        outState.putParcelable("dk.obmenex.Jobindex.send_cv_activity_cv_file", cvFile)
        outState.putBoolean("dk.obmenex.Jobindex.send_cv_activity_in_import_mode", isInImportMode)
    }

    private fun initializeMode(cvFile: cv_file?) {
        this.cvFile = cvFile
        // Import mode is the default only when the profile has a CV; with null the upload panel is
        // shown.
        isInImportMode = cvFile != null
    }


    private fun updateQAPFileView() {

        // Clears any earlier preview so that repeated calls, on profile load and on restore, do
        // not stack file views.
        layoutBinding?.applicationSendCvFileHolder!!.removeAllViews()
        if (cvFile == null) {
            //file does not exist, hide import button
            layoutBinding?.applicationSendCvToImportMode?.visibility = View.GONE
            return
        }else{
            // Shows the stored CV in the holder, using an empty name when the file has none.
            JixFile(this, supportFragmentManager, cvFile?.name ?: "", null, cvFile?.uri,false)?.let {
                layoutBinding?.applicationSendCvFileHolder?.addView(it)
            }

        }

        updateViewMode()
    }

    /**
     * Asks the server to attach the profile's stored CV to this application; success and failure
     * are handled the same way as an upload.
     */
    private fun importCv() {

        HTTPClient.service(IApplications::class.java)
                .attachQapCvFile(applicationId)
                .compose<Application>(bindToLifecycle<Application>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ApplicationCache.addOrReplaceApplication(it)
                    finish()
                }, { error ->
                    LogErrorToSentryAction().accept(error)
                    ErrorHelper.handleError(error, this, null)
                })
    }

    /**
     * Called with null it only applies the current mode again; true or false sets the mode first,
     * so tapping the to-file switch passes false, which hides the import panel and shows the
     * upload panel.
     */
    private fun updateViewMode(changeMode: Boolean? = null) {
        if (changeMode != null) {
            isInImportMode = changeMode
        }


        if (isInImportMode) {
            layoutBinding?.applicationSendCvFile?.visibility = View.GONE
            layoutBinding?.applicationImportCv?.visibility = View.VISIBLE
        } else {
            layoutBinding?.applicationSendCvFile?.visibility = View.VISIBLE
            layoutBinding?.applicationImportCv?.visibility = View.GONE
        }
    }


}
