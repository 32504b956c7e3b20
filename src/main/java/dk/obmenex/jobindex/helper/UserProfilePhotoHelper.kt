/*
 * Lets a fragment set, replace or delete the user's profile photo. captureImageCameraOrGallery
 * shows a bottom sheet. The camera path asks for CAMERA permission when needed and captures into a
 * FileProvider file, the gallery path uses the photo picker, and both store the source in photoUri
 * and hand off to cropImage. The crop result reaches onCropCallback, which uploads the square
 * image as multipart and passes the server reply to the site state; deletion instead sends a
 * PhotoResult with no URL. All launchers are registered in the constructor, so the helper must be
 * built while the fragment can still register for results, and destroy must be called to dispose
 * requests and drop the fragment.
 */
package dk.obmenex.jobindex.helper

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.savedstate.SavedStateRegistry

import com.google.gson.Gson
import com.yalantis.ucrop.UCrop

import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.data.PhotoResult
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IUser
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.components.JixBottomSheet
import dk.obmenex.jobindex.ui.util.JIXFile

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Also acts as a SavedStateProvider, so photoUri outlives recreation of the fragment while the
 * camera or picker activity is in front.
 */
class UserProfilePhotoHelper(fragment: Fragment?) : SavedStateRegistry.SavedStateProvider {
    /**
     * Held nullable so destroy can release it; the result callbacks dereference it with !!, so
     * they rely on it still being set.
     */
    private var fragment: Fragment? = fragment
    private var pickPortraitLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null
    private var capturePortraitLauncher: ActivityResultLauncher<Intent>? = null
    private var cropPortraitLauncher: ActivityResultLauncher<Intent>? = null
    private var permissionRequestLauncher: ActivityResultLauncher<String>? = null
    private var saveDisposable: Disposable? = null
    private var deleteDisposable: Disposable? = null
    /**
     * Source image for cropping: either the picked gallery URI or the FileProvider URI the camera
     * wrote to.
     */
    private var photoUri: Uri? = null
    /**
     * Destination of the crop, a new temp file on each cropImage call.
     */
    private var outputCropUri: Uri? = null

    init {
        // The constructor's fragment is dereferenced with !!, so a null fragment fails here at
        // construction.
        pickPortraitLauncher =
            fragment!!.registerForActivityResult(
                ActivityResultContracts.PickVisualMedia(),
                ActivityResultCallback { uri: Uri? ->
                    uri?.let {
                        // Cancelling the picker yields null and stops here without touching
                        // photoUri.
                        photoUri = uri
                        cropImage(this.fragment!!.requireActivity())
                    }
                })

        capturePortraitLauncher =
            fragment.registerForActivityResult<Intent, ActivityResult>(
                ActivityResultContracts.StartActivityForResult(),
                ActivityResultCallback {
                    // The camera writes to photoUri, passed through EXTRA_OUTPUT, so only the
                    // result code is checked and the returned intent data is ignored.
                    if (it.resultCode == Activity.RESULT_OK) {
                        cropImage(this.fragment!!.requireActivity())
                    }
                })

        cropPortraitLauncher =
            fragment.registerForActivityResult<Intent, ActivityResult>(
                ActivityResultContracts.StartActivityForResult(),
                ActivityResultCallback { onCropCallback(it) })

        permissionRequestLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            ActivityResultCallback { isGranted: Boolean ->
                if (isGranted) {
                    capturePhoto(this.fragment!!)
                } else {
                    Toast.makeText(
                        this.fragment!!.requireActivity(),
                        R.string.permission_denied,
                        Toast.LENGTH_LONG
                    ).show()
                }
            })

        val savedStateRegistry = fragment.savedStateRegistry
        // Registering under a fixed key allows one helper per fragment; registering a second
        // provider under the same key fails because the key is already taken.
        savedStateRegistry.registerSavedStateProvider(SAVE_STATE_PROVIDER_KEY, this)

        // Gives back the bundle from saveState only after recreation, and only on the first call
        // for this key; on a fresh start it is null.
        val state =
            savedStateRegistry.consumeRestoredStateForKey(SAVE_STATE_PROVIDER_KEY)
        if (state != null) {
            photoUri = state.getParcelable(PHOTO_URI_KEY)
        }
    }

    /**
     * Disposes pending upload and delete requests so their callbacks no longer update state. It
     * then unregisters the provider before dropping the fragment, because the fragment is needed
     * to reach its registry.
     */
    fun destroy() {
        saveDisposable?.dispose()
        deleteDisposable?.dispose()

        pickPortraitLauncher = null
        capturePortraitLauncher = null
        cropPortraitLauncher = null
        permissionRequestLauncher = null
        fragment!!.savedStateRegistry.unregisterSavedStateProvider(SAVE_STATE_PROVIDER_KEY)
        fragment = null
    }

    private fun onCropCallback(it: ActivityResult) {
        if (it.resultCode == Activity.RESULT_OK) {
            val data = it.data
            // Both !! assume a successful crop result always carries uCrop's output URI.
            val croppedImageUri = UCrop.getOutput(data!!)!!

            // The output is the file: URI made in cropImage, so stripping the scheme leaves a
            // path; for example, file:/a/b.jpg becomes /a/b.jpg.
            val file = File(croppedImageUri.toString().replace("file:", ""))
            val requestFile: RequestBody =
                file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            val imageToUpload =
                MultipartBody.Part.createFormData("photo", file.name, requestFile)

            // A new upload cancels any earlier one still in flight, so only the latest crop
            // updates the site state.
            saveDisposable?.dispose()
            saveDisposable = HTTPClient.service(IUser::class.java)
                .uploadProfileImage(imageToUpload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ responseBody ->
                    val result =
                        Gson().fromJson(responseBody.string(), PhotoResult::class.java)
                    // The body is parsed as a PhotoResult on the main thread and handed to the
                    // site state; errors go to LogErrorToSentryAction instead.
                    GlobalState.getInstance().siteState.handlePhotoResult(result)
                }, LogErrorToSentryAction())
        }
    }

    fun captureImageCameraOrGallery(fragment: Fragment) {
        val photo = UserState.getState()?.profilePhoto

        // Null and an empty string both count as no photo, which selects the add header and hides
        // the delete button.
        val hasNoProfileImage = photo.isNullOrEmpty()

        val jixBottomSheet = JixBottomSheet().apply {
            if (!hasNoProfileImage) {
                setHeader(fragment.getString(R.string.user_profile_edit_profile_image))
            } else {
                setHeader(fragment.getString(R.string.user_profile_add_profile_image))
            }

            addButton(
                context = fragment.requireContext(),
                text = fragment.getString(R.string.profile_photo_camera),
                iconRes = R.drawable.jix_camera,
            ) {
                // A non-empty result from PermissionHelper.checkPermissions leads to a CAMERA
                // permission request, whose callback in init calls capturePhoto only when
                // permission is granted.
                val permissions = PermissionHelper.checkPermissions(arrayOf(Manifest.permission.CAMERA))
                if (permissions.isNotEmpty()) {
                    permissionRequestLauncher!!.launch(Manifest.permission.CAMERA)
                } else {
                    capturePhoto(fragment)
                }
            }

            addButton(
                context = fragment.requireContext(),
                text = fragment.getString(R.string.profile_photo_gallery),
                iconRes = R.drawable.jix_gallery,
            ) {
                pickPortraitLauncher!!.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            }

            if (!hasNoProfileImage) {
                addButton(
                        context = fragment.requireContext(),
                        text = fragment.getString(R.string.profile_photo_delete),
                        iconRes = R.drawable.jix_delete,
                        isDangerous = true,
                    ) {
                        deleteProfilePhoto()
                    }
            }
        }

        jixBottomSheet.show(
            fragment.parentFragmentManager,
            null
        )
    }

    private fun capturePhoto(fragment: Fragment) {
        // If no app can handle image capture, resolveActivity gives null and nothing happens.
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        takePictureIntent.resolveActivity(fragment.requireActivity().packageManager)
            ?.also {
                val photoFile = try {
                    createImageFile(fragment.requireContext())
                } catch (ex: Exception) {
                    // A failure to create the file, such as a missing external files directory, is
                    // swallowed and no camera is launched.
                    null
                }

                if (photoFile != null) {
                    photoUri =
                        FileProvider.getUriForFile(
                            fragment.requireContext(),
                            JIXFile.fileProvider,
                            photoFile
                        )
                    // These extras ask the camera app for the front lens; apps that do not
                    // recognise them ignore them.
                    takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1)
                    takePictureIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
                    takePictureIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
                    // EXTRA_OUTPUT makes the camera write the full image to photoUri, which the
                    // capture callback then crops.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                    takePictureIntent.putExtra("return-data", true)
                    capturePortraitLauncher!!.launch(takePictureIntent)
                }
            }
    }

    private fun deleteProfilePhoto() {
        deleteDisposable?.dispose()
        deleteDisposable = HTTPClient.service(IUser::class.java)
            .deleteProfileImage()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A PhotoResult with a null URL tells the site state that the photo is gone.
                val photoResult = PhotoResult()
                photoResult.photo_url = null
                GlobalState.getInstance().siteState.handlePhotoResult(photoResult)
            }, LogErrorToSentryAction())
    }

    private fun createImageFile(context: Context): File{
        // The timestamp only prefixes the name; createTempFile appends its own random part, so two
        // calls in the same second still get distinct files.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // getExternalFilesDir returns null when shared storage is unavailable, and !! turns that
        // into an exception.
        return File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir!!)
    }

    private fun cropImage(context: Context) {
        //Crop the captured image using an other intent
        outputCropUri = Uri.fromFile(createImageFile(context))
        if (outputCropUri == null) return
        // Crops photoUri to a 1:1 image no larger than 1024 by 1024 pixels; photoUri must already
        // be set by the picker or camera path.
        val cropIntent =
            UCrop.of(photoUri!!, outputCropUri!!)
                .withAspectRatio(1f, 1f)
                .withMaxResultSize(1024, 1024)
                .getIntent(context)
        cropPortraitLauncher!!.launch(cropIntent)
    }

    override fun saveState(): Bundle {
        // Only photoUri is saved.
        return bundleOf(PHOTO_URI_KEY to photoUri)
    }

    companion object {
        private const val SAVE_STATE_PROVIDER_KEY = "UserProfilePhotoHelper.SaveStateProviderKey"
        private const val PHOTO_URI_KEY = "UserProfilePhotoHelper.PhotoUriKey"
    }
}
