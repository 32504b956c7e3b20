/*
 * Shared base for quick-apply screens, covering the profile photo and the CV. A photo comes from
 * the camera or the gallery picker, is cropped to a square, then uploaded through imageSubject;
 * deletion goes through deleteImageSubject. A subclass must call setupImageSubject and
 * setupDeleteImageSubject once before either subject emits. photoUri is shared state: capturePhoto
 * or pickPortrait set it, and cropImage reads it. The CV can be picked, uploaded, downloaded to
 * app storage and opened, or deleted, with QuickApplyState holding its name and URI between calls.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment
import com.yalantis.ucrop.UCrop
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.OptionsState
import dk.obmenex.jobindex.QuickApplyState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.data.PhotoResult
import dk.obmenex.jobindex.extensions.getErrors
import dk.obmenex.jobindex.file.FileDownloader
import dk.obmenex.jobindex.helper.PermissionHelper
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IQuickApply
import dk.obmenex.jobindex.json.ressources.IUser
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.util.JIXFile
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.sentry.Sentry
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Extends RxFragment so that the Rx chains below can be tied to the fragment lifecycle through
 * bindToLifecycle and bindUntilEvent.
 */
abstract class QuickApplyBaseFragment: RxFragment() {
    /**
     * Carries a local image file path. Each value sent after setupImageSubject has subscribed
     * triggers one upload; a PublishSubject keeps no values, so anything sent before that is lost.
     */
    var imageSubject: PublishSubject<String> = PublishSubject.create()
    /**
     * Only the act of emitting matters; each value triggers one delete request and the string
     * itself is ignored.
     */
    var deleteImageSubject: PublishSubject<String> = PublishSubject.create()


    fun deleteUserProfile() {
        DeleteUserProfileActivity.start(requireActivity())
    }

    fun deleteQuickApplyProfile() {
        val alertBuilder = AlertDialog.Builder(requireContext())
        alertBuilder.setTitle(R.string.quick_apply_delete_profile_description)
        // Delete is on the negative button and cancel on the positive one. On success the local
        // quick-apply state is cleared; a failure is only passed to the Sentry logging action, and
        // no dialog is shown.
        alertBuilder.setNegativeButton(R.string.button_delete) { _, _ ->
            HTTPClient.service(IQuickApply::class.java)
                .deleteQuickApplyProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    QuickApplyState.clear()
                }, LogErrorToSentryAction())
        }
        alertBuilder.setPositiveButton(R.string.action_cancel) { dialog, _ ->
            dialog.dismiss()
        }
        val alertDialog = alertBuilder.create()
        alertDialog.show()
    }

    /**
     * This function should be called to capture an image for the user profile.
     * There are 3 options for this:
     * 1. take a selfie
     * 2. select photo from gallery
     * 3. delete current profile picture
     */
    fun captureImageCameraOrGallery() {
        // context is null when the fragment is detached, and then no dialog is shown at all.
        val builder = context?.let { AlertDialog.Builder(it) }
        if (builder != null) {

            // Create list of camera options.
            val captureSelfie = getString(R.string.profile_photo_camera)
            val selectGallery = getString(R.string.profile_photo_gallery)
            val options: MutableList<String> = mutableListOf(captureSelfie, selectGallery)

            // Only add the delete option if we have a photo
            val photo = UserState.state?.profilePhoto
            // The delete entry is added only when a non-empty photo URL exists, so the list holds
            // either two or three labels.
            if (!photo.isNullOrEmpty()) {
                options.add(getString(R.string.profile_photo_delete))
            }

            // Set list and actions.
            builder.setItems(options.toTypedArray()) { _, position: Int ->
                when (options[position]) {
                    options[0] -> {
                        val permissions = arrayOf(Manifest.permission.CAMERA)
                        // Only the permissions returned here are requested. Their outcome arrives
                        // in onRequestPermissionsResult under OPERATION_CAPTURE_PHOTO, which then
                        // calls capturePhoto if every permission was granted.
                        val permissionsOnHold = PermissionHelper.checkPermissions(permissions)
                        if (permissionsOnHold.isNotEmpty()) {
                            requestPermissions(permissionsOnHold, OPERATION_CAPTURE_PHOTO)
                        } else {
                            capturePhoto()
                        }
                    }
                    options[1] -> {
                        // The picked image, or null on cancel, arrives in the pickPortrait
                        // callback.
                        pickPortrait.launch(PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                            .build())
                    }
                    options[2] -> {
                        deleteProfilePhoto()
                    }
                }
            }

            val dialog = builder.create()
            dialog.show()
        }
    }

   /**
    * Create the file to use for capturing a photo.
    */
    fun createImageFile(): File {
        // The timestamp only forms the prefix. createTempFile adds its own unique part, so two
        // calls in the same second still give different files.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // getExternalFilesDir can return null, in which case the !! throws. capturePhoto turns
        // that into a silent no-op.
        val storageDir: File =
            requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir)
    }

    /**
     * This should be called if we want to capture a photo directly with the default app.
     */
    fun capturePhoto() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // resolveActivity returns null when no app handles the intent, and then nothing happens.
        takePictureIntent.resolveActivity(requireActivity().packageManager)?.also {
            val photoFile: File? = try {
                createImageFile()
            } catch (ex: Exception) {
                // Error occurred while creating the File
                null
                }
            photoFile?.also {
                // Wraps the private file in a content URI so the camera app may write into it.
                val photoURI: Uri = FileProvider.getUriForFile(
                    requireContext(),
                    JIXFile.fileProvider,
                    it
                )
                photoUri = photoURI // Store photo uri so that we can use the cropper
                // These three string keys are extras that only some camera apps read. Apps that do
                // not know them ignore them, so the front camera is requested but not guaranteed.
                takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1)
                takePictureIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
                takePictureIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                takePictureIntent.putExtra("return-data", true)
                // The camera result reuses OPERATION_CAPTURE_PHOTO. It does not clash with the
                // permission request of the same code because each arrives through a different
                // callback.
                startActivityForResult(takePictureIntent, OPERATION_CAPTURE_PHOTO)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults (an interrupted request) counts as denied.
        val allPermissionsGranted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        // Request codes other than these two are passed to super and otherwise ignored.
        if (requestCode == OPERATION_CAPTURE_PHOTO) {
            if (allPermissionsGranted) {
                capturePhoto()
            } else {
                showError(getString(R.string.permission_denied))
            }
        } else if (requestCode == PICK_CV) {
            if (allPermissionsGranted) {
                pickCV()
            } else {
                showError(getString(R.string.permission_denied))
            }
        }
    }

    ///////////////////////////////////
    // Deleting profile photo        //
    ///////////////////////////////////
    ///////////////////////////////////

    fun deleteProfilePhoto() {
        deleteImageSubject.onNext("")
    }

    /**
     * The second retry resubscribes after doOnError has shown a failed request, so the subject
     * keeps serving later deletions. The first retry only covers errors raised before flatMap.
     */
    fun setupDeleteImageSubject() {
        deleteImageSubject
            .compose(bindToLifecycle())
            .retry()
            .flatMap {
                HTTPClient.service(IUser::class.java)
                    .deleteProfileImage()
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe { startProfileProgress() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { stopProfileProgress() }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { handleError(it) }
            .retry()
            .subscribe {
                // A PhotoResult whose URL is null tells the site state that the photo is gone.
                val photoResult = PhotoResult()
                photoResult.photo_url = null
                GlobalState.getInstance().siteState.handlePhotoResult(photoResult)
            }
    }

    /**
     * When the error carries a parsed server error list, only the first message is shown. Any
     * other failure is shown as the no-internet text.
     */
    fun handleError(error: Throwable, action: DialogInterface.OnClickListener? = null) {
        val errors = error.getErrors()

        if (errors != null) {
            val errorMsg = errors.errors.first().error_message
            showError(errorMsg, action)
        } else {
            showError(getString(R.string.error_no_internet), action)
        }
    }

    fun showError(message: String, action: DialogInterface.OnClickListener? = null) {
        // This does nothing when the fragment is detached.
        val builder = context?.let { AlertDialog.Builder(it) }
        if (builder != null) {
            builder.setTitle(getString(R.string.error_title))
            builder.setMessage(message)
            builder.setPositiveButton(getString(R.string.ok), action)
            val dialog = builder.create()
            dialog.show()
        }
    }

    ///////////////////////////////////
    // Photo Crop                    //
    ///////////////////////////////////
    ///////////////////////////////////

    var photoUri: Uri? = null // The uri where the photo is stored
    /**
     * A fresh file is created for each crop, so this URI changes on every call to cropImage.
     */
    var outputCropUri: Uri? = null // This is where a cropped version of the photo is stored

    /**
     * Use this function if you wish to crop an image.
     * It will write the cropped image to the file stored in outputCropUri.
     */
    fun cropImage() {
        // photoUri must already have been set by capturePhoto or pickPortrait; otherwise the !!
        // below throws.
        outputCropUri = Uri.fromFile(createImageFile())

        // The crop is forced to a 1:1 ratio and capped at 1024×1024. The result returns with
        // request code UCrop.REQUEST_CROP.
        UCrop.of(photoUri!!, outputCropUri!!)
            .withAspectRatio(1.0f, 1.0f)
            .withMaxResultSize(1024, 1024)
            .getIntent(requireContext()).let { startActivityForResult(it, UCrop.REQUEST_CROP) }

    }

    ///////////////////////////////////
    // Upload profile photo          //
    ///////////////////////////////////
    ///////////////////////////////////

    // Override these functions to update the gui during the profile photo upload progress.
    open fun startProfileProgress() {}
    open fun stopProfileProgress() {}

    /**
     * ActivityResultLauncher used for picking pictures from the gallery.
     */
    val pickPortrait: ActivityResultLauncher<PickVisualMediaRequest> = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri == null) {
            val error = Toast.makeText(context, R.string.error_title, Toast.LENGTH_LONG)
            error.show()
        } else {
            photoUri = uri
            cropImage()
        }
    }

    fun setupImageSubject() {
        // This should be called once to set up image subject
        imageSubject
            .compose(bindToLifecycle())
            .retry()
            .flatMap { imagePath ->
                val imageFile = File(imagePath)
                // The file is sent as form field "photo" under its own file name.
                val multipartBody = MultipartBody
                    .Part
                    .createFormData(
                        "photo",
                        imageFile.name,
                        RequestBody.create("multipart/form-data".toMediaTypeOrNull(), imageFile)
                    )
                HTTPClient.service(IUser::class.java)
                    .uploadProfileImage(multipartBody)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe { startProfileProgress() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { stopProfileProgress() }

                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { handleError(it) }
                .retry()
                .subscribe { result ->
                    val photoJSON = result.string()
                    val photoResult: PhotoResult = Gson().fromJson(photoJSON, PhotoResult::class.java)
                    GlobalState.getInstance().siteState.handlePhotoResult(photoResult)
                }
    }

    /**
     * These request codes are per-instance fields. OPERATION_CAPTURE_PHOTO serves both the camera
     * permission and the camera intent, and PICK_CV tags the permission request that leads to
     * pickCV.
     */
    val OPERATION_CAPTURE_PHOTO = 2
    val SUGGESTION_LATEST_JOBTITLE = 4
    val SUGGESTION_LATEST_COMPANY = 5
    val SUGGESTION_EDUCATION_TITLE = 6
    val QUICK_APPLY_EDUCATION_LEVEL = 7
    val OPERATION_CHOOSE_CV = 8
    val SHOW_CV = 9
    val PICK_CV = 10

    /**
     * Built on first use in showCV and then reused by this fragment instance.
     */
    val fileDownloader by lazy {
        FileDownloader(okhttp3.OkHttpClient.Builder().build())
    }

    /**
     * The local copy sits in app-specific external storage, named after the CV name last stored in
     * QuickApplyState.
     */
    fun fileCV(): File {
        val file_name = QuickApplyState.cv_file_name
        return File(requireContext().getExternalFilesDir(null), file_name)
    }

    fun showCV() {
        // The !! throws if no CV URI is stored, for example after deleteCV has run.
        val file_uri = QuickApplyState.cv_file_uri!!
        // Progress values are ignored and throttled to at most one every two seconds. Only
        // completion matters: it opens the downloaded file. Errors are logged to Sentry and shown
        // in a dialog, and the chain ends when the fragment is destroyed.
        fileDownloader.download(file_uri, fileCV())
            .throttleFirst(2, TimeUnit.SECONDS)
            .toFlowable(BackpressureStrategy.LATEST)
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

            }, {
                LogErrorToSentryAction().accept(it)
                handleError(it)
            }, {
                openFile()
            })
    }

    fun pickCV() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.putExtra("return-data", true)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, OptionsState.mimeTypes)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        startActivityForResult(intent, OPERATION_CHOOSE_CV)
    }

    fun openFile() {
        val file = fileCV()
        val fileURI = FileProvider.getUriForFile(
            requireContext(),
            JIXFile.fileProvider,
            file
        )
        // The MIME type is looked up through the FileProvider URI, so the viewer receives the type
        // that matches the file extension.
        val mimeType = requireContext().contentResolver.getType(fileURI).toString()
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.setDataAndType(fileURI, mimeType)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // When no installed app can view this type, startActivity throws. The error is then
        // reported to Sentry, logged, and shown as a plain dialog.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Sentry.captureException(e)
            Log.w("Open CV", "Error trying to start activity: $e")
            android.app.AlertDialog.Builder(requireContext())
                .setTitle(null)
                .setMessage(getString(R.string.cv_open_failed))
                .setPositiveButton(getString(R.string.action_ok)) { _: DialogInterface, _: Int -> }
                .show()
        }
    }

    fun uploadCV(uri: Uri) {
        val ctx = requireContext()
        // Returns silently when the URI cannot be turned into a multipart body, so no request is
        // sent.
        val multipart = JIXFile.uriLoadToMultipartBody(ctx, uri, "cv_file")
            ?: return

        HTTPClient
            .service(IQuickApply::class.java)
            .uploadCV(multipart)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
            {
                // Both fields are taken from the response; if it has no cv_file, both become null.
                QuickApplyState.cv_file_name = it.cv_file?.name
                QuickApplyState.cv_file_uri = it.cv_file?.uri
            },
            {
                LogErrorToSentryAction().accept(it)
                handleError(it)
            }
        )

    }

    /**
     * Opens for an existing CV, so only the delete and show rows are visible and the add row is
     * hidden.
     */
    fun editCV() {
        val dialog = BottomSheetDialog(requireContext())
        val view = requireActivity()
            .layoutInflater
            .inflate(R.layout.fragment_qap_cv_bottom_sheet, null)

        view.findViewById<LinearLayout>(R.id.fragment_cv_bottom_sheet_add)
            .visibility = View.GONE
        view.findViewById<LinearLayout>(R.id.fragment_cv_bottom_sheet_delete)
            .visibility = View.VISIBLE
        view.findViewById<LinearLayout>(R.id.fragment_cv_bottom_sheet_show)
            .visibility = View.VISIBLE

        view.findViewById<LinearLayout>(R.id.fragment_cv_bottom_sheet_delete)
            .setOnClickListener {
                // Deletion is started before the sheet closes; it runs asynchronously, and its
                // result updates QuickApplyState.
                deleteCV()
                dialog.dismiss()
            }

        view.findViewById<LinearLayout>(R.id.fragment_cv_bottom_sheet_show)
            .setOnClickListener {
                dialog.dismiss()
                showCV()
            }

        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * Local CV state is cleared only after the server confirms the deletion; on failure it stays
     * and an error dialog is shown.
     */
    fun deleteCV() {
        HTTPClient
            .service(IQuickApply::class.java)
            .deleteCV()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    QuickApplyState.cv_file_name = null
                    QuickApplyState.cv_file_uri = null
                },
                {
                    LogErrorToSentryAction().accept(it)
                    handleError(it)
                    }
            )
    }
}
