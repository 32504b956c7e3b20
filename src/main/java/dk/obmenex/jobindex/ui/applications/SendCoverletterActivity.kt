package dk.obmenex.jobindex.ui.applications

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.databinding.DataBindingUtil

import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.Application
import dk.obmenex.jobindex.databinding.ApplicationSendCoverletterFragmentBinding
import dk.obmenex.jobindex.helper.DisplaySizeHelper
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.model.ApplicationCache
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.ErrorHelper
import dk.obmenex.jobindex.ui.util.ActivityUtils
import dk.obmenex.jobindex.ui.util.JIXFile

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class SendCoverletterActivity : BaseActivity() {

    private var layoutBinding: ApplicationSendCoverletterFragmentBinding? = null

    /**
     * Boolean for controlling whether the activity should show the file or the text view
     */
    private var isInFileMode = true

    /**
     * This is the applicationId for which the coverletter will be sent for
     */
    private var applicationId: Int = -3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the extra is missing, -4 is used and sent to the server as the id unchanged.
        applicationId = intent.getIntExtra("applicationId", -4)
        val binding = DataBindingUtil.setContentView<ApplicationSendCoverletterFragmentBinding>(this, R.layout.application_send_coverletter_fragment)
        layoutBinding = binding

        // Set listener to update view mode to file
        layoutBinding?.applicationSendCoverletterToFileMode?.setOnClickListener {
            updateViewMode(true)
        }

        // Set listener to update view mode to text
        layoutBinding?.applicationSendCoverletterToTextMode?.setOnClickListener {
            updateViewMode(false)
        }

        // Set listener to text view mode which allows the user to send the written text
        layoutBinding?.applicationSendCoverletterTextBtn?.setOnClickListener {
            sendText()
        }
        layoutBinding?.applicationSendCoverletterTextBtn?.isActivated = true

        // Add text changed listener to textinput
        layoutBinding?.applicationSendCoverletterTextInput?.addTextChangedListener(object : TextWatcher {
            // The send button is enabled only while the input holds at least one non-whitespace
            // character.
            override fun afterTextChanged(p0: Editable?) {
                // Change enabled state
                layoutBinding?.applicationSendCoverletterTextBtn?.isEnabled = !p0!!.isBlank()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })

        // Apply the initial view mode
        updateViewMode()

        // Initialize file upload and set callback which will upload the selected file
        layoutBinding?.applicationSendCoverletterFileUpload?.initialize(this) {
            onFileCallback(it)
        }

        ActivityUtils.setActionBar(this, R.id.toolbar, true)
        ActivityUtils.setActionBarTitle(this, this.getString(R.string.applications_add_application))

        // The binding was assigned at the start of onCreate, so it is not null here.
        val container = layoutBinding!!.applicationSendCoverletterContainer
        DisplaySizeHelper.addPaddingOnTablet(container, this)
    }

    /**
     * Callback argument for the file upload. When user has selected a file, this method gets called
     * and performs the actual http request to upload the file to the server.
     * @param uri the uri to the file
     */
    private fun onFileCallback(uri: Uri) {
        // Holds the body of the file
        val fileBody = JIXFile.uriLoadToMultipartBody(this, uri) ?: return

        val observer = HTTPClient.service(IApplications::class.java).attachApplication(
            applicationId, fileBody
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // On success the server's copy of the application goes into the cache before the screen
        // closes; on error the activity stays open so the user can try again.
        val onNext: (t: Application) -> Unit = { resp ->
            ApplicationCache.addOrReplaceApplication(resp)
            finish()
        }

        val onError: (t: Throwable) -> Unit = { err ->
            ErrorHelper.handleError(err, this, null)
        }

        observer.doOnError(LogErrorToSentryAction()).subscribe(onNext, onError)
    }

    /**
     * Sends the text from the text input
     */
    private fun sendText() {
        val text = layoutBinding?.applicationSendCoverletterTextInput?.text.toString()
        // The written text is sent as a multipart part named "text" with an empty filename,
        // through the same endpoint as a file upload.
        val reqFile: RequestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), text)
        val body: MultipartBody.Part = MultipartBody.Part.createFormData("text", "", reqFile)


        val observer = HTTPClient.service(IApplications::class.java).attachApplication(
            applicationId, body
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val onNext: (t: Application) -> Unit = { resp ->
            ApplicationCache.addOrReplaceApplication(resp)
            finish()
        }

        // Failures are logged and shown to the user; the screen stays open so the user can try
        // again.
        val onError: (t: Throwable) -> Unit = { err ->
            ErrorHelper.handleError(err, this, null)
        }

        observer.doOnError(LogErrorToSentryAction()).subscribe(onNext, onError)
    }

    /**
     * Optionally sets isInFileMode to the provided boolean and then shows either
     * the file view or the text view accordingly
     * @param changeMode whether we're in file mode or not, or null to keep the current mode
     */
    private fun updateViewMode(changeMode: Boolean? = null) {
        if (changeMode != null) {
            isInFileMode = changeMode
        }

        // Exactly one of the file and text views is visible; the other is GONE so it takes no
        // space.
        if (isInFileMode) {
            // Show file view
            layoutBinding?.applicationSendCoverletterFile?.visibility = View.VISIBLE
            // Hide text view
            layoutBinding?.applicationSendCoverletterText?.visibility = View.GONE
        } else {
            // Hide file view
            layoutBinding?.applicationSendCoverletterFile?.visibility = View.GONE
            // Show text view
            layoutBinding?.applicationSendCoverletterText?.visibility = View.VISIBLE
        }
    }

    companion object {

        /**
         * Starts the send coverletter activity
         * @param context the context
         * @param applicationId the application id for which the coverletter should be attached to
         */
        fun start(context: Context, applicationId: Int) {
            val intent = Intent(context, SendCoverletterActivity::class.java)
            // The key must match the one read with getIntExtra in onCreate.
            intent.putExtra("applicationId", applicationId)
            context.startActivity(intent)
        }
    }
}
