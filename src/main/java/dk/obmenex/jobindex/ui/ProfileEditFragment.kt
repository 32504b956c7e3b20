/*
 * Shows the signed-in user's contact details and, when the quick-apply feature is on, their
 * quick-apply profile and CV in editable fields, and sends the changes to the server. onCreate
 * restores or seeds the CV state. onCreateView inflates the binding, fills the fields through
 * setup and wires the pickers, dialogs and the Save menu item. save() combines three requests
 * (user, quick-apply profile, CV) into one result. On success it updates GlobalState and
 * QuickApplyState and finishes the activity; on a 422 it puts the server's messages on the
 * matching fields. cvUri and shouldUpdateCv carry a pending CV change from the pickers and the
 * delete button to saveCV.
 */
package dk.obmenex.jobindex.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle

import com.trello.rxlifecycle3.components.support.RxFragment

import dk.obmenex.jobindex.FeatureFlagType
import dk.obmenex.jobindex.FeatureFlags
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.OptionsState
import dk.obmenex.jobindex.QuickApplyState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.data.CvUploadResult
import dk.obmenex.jobindex.data.LoginResult
import dk.obmenex.jobindex.data.QuickApplyResult
import dk.obmenex.jobindex.databinding.ProfileEditFragmentBinding
import dk.obmenex.jobindex.extensions.errors
import dk.obmenex.jobindex.helper.DisplaySizeHelper
import dk.obmenex.jobindex.helper.URLHelper
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IQuickApply
import dk.obmenex.jobindex.json.ressources.IUser
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.components.JixAlertDialog
import dk.obmenex.jobindex.ui.components.JixAutoCompleteActivity
import dk.obmenex.jobindex.ui.components.JixAutoCompleteActivity.Companion.SuggestionType
import dk.obmenex.jobindex.ui.components.JixBottomSheet
import dk.obmenex.jobindex.ui.components.JixTextField
import dk.obmenex.jobindex.ui.util.ActivityUtils
import dk.obmenex.jobindex.ui.util.JIXFile
import dk.obmenex.jobindex.ui.util.JIXString

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sentry.Sentry

import java.io.FileInputStream

import retrofit2.HttpException

/**
 * focusView names a field that onViewCreated focuses or clicks once. showEmailLink decides whether
 * the change-email link is shown, and onCreate overwrites it from saved state when the fragment is
 * recreated.
 */
class ProfileEditFragment(
    private val focusView: InputField? = null,
    private var showEmailLink: Boolean = true,
) : RxFragment() {

    /**
     * Assigned in onCreateView; chooseCV dereferences it with !!, so the file picker can only be
     * opened after the view has been created.
     */
    private var pickCvLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Each entry holds the view id that focusInput looks up inside the container. Entries whose
     * view has a click listener (such as CV or education level) are clicked rather than focused,
     * so they open their picker.
     */
    enum class InputField(val id: Int) {
        NAME(R.id.input_name),
        MIDDLE_NAME(R.id.input_middle_name),
        LAST_NAME(R.id.input_last_name),
        ADDRESS(R.id.input_address),
        ZIPCODE(R.id.input_zipcode),
        PHONE(R.id.input_phone),
        LATEST_JOBTITLE(R.id.input_latest_jobtitle),
        LATEST_COMPANY(R.id.input_latest_company),
        EDUCATION_TITLE(R.id.input_education_title),
        EDUCATION_LEVEL(R.id.input_education_level),
        CV(R.id.input_add_cv),
    }

    companion object {
        const val TAG = "ProfileEditFragment"
        /**
         * Result keys passed to JixAlertDialog.setResultKey and matched by the
         * setFragmentResultListener calls in onCreateView.
         */
        const val CHANGE_EMAIL_DIALOG_RESULT =
            "ProfileEditFragment.changeEmailDialogResult"
        const val ATTACH_CV_ERROR_DIALOG_RESULT =
            "ProfileEditFragment.attachCvErrorDialogResult"
        /**
         * Bundle keys written in onSaveInstanceState and read back in onCreate.
         */
        const val KEY_CV_URI = "ProfileEditFragment.key_cv_uri"
        const val KEY_CV_SHOULD_UPDATE =
            "ProfileEditFragment.key_cv_should_update"
        const val KEY_SHOW_EMAIL_LINK =
            "ProfileEditFragment.key_show_email_link"
        private const val KEY_QAP_SYNC_ALERT_DISMISSED =
            "ProfileEditFragment.qap_sync_alert_dismissed"

        /**
         * Reads from the "Category" preferences and defaults to false, so the sync notice stays
         * eligible to show until it has been dismissed once.
         */
        fun isQapSyncAlertDismissed(): Boolean {
            val sharedPrefs = JobindexApplication.getApplication().applicationContext.getSharedPreferences("Category", Context.MODE_PRIVATE)
            return sharedPrefs.getBoolean(KEY_QAP_SYNC_ALERT_DISMISSED, false)
        }

        /**
         * apply() writes in the background, but later reads in the same process already see the
         * new value.
         */
        fun setQapSyncAlertDismissed(isDismissed: Boolean) {
            val sharedPrefs = JobindexApplication.getApplication().applicationContext.getSharedPreferences("Category", Context.MODE_PRIVATE)
            sharedPrefs.edit().putBoolean(KEY_QAP_SYNC_ALERT_DISMISSED, isDismissed).apply()
        }
    }

    /**
     * Null until onCreateView. Almost every method dereferences it with !!, so they must only run
     * while the view exists.
     */
    private var binding: ProfileEditFragmentBinding? = null
    /**
     * Content uri string of a newly picked local file, or the server CV uri taken from
     * QuickApplyState. Null or blank means there is no CV.
     */
    private var cvUri: String? = null
    /**
     * True while a CV change is waiting to be saved. With a non-empty cvUri, saveCV uploads the
     * file; with a null or empty cvUri, it deletes the CV on the server.
     */
    private var shouldUpdateCv = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // onSaveInstanceState stores a null cvUri as "", so after a restore cvUri is "" rather
        // than null. openCVMenu and saveCV treat both values the same way.
        if (savedInstanceState != null) {
            cvUri = savedInstanceState.getString(KEY_CV_URI)
            shouldUpdateCv =
                savedInstanceState.getBoolean(KEY_CV_SHOULD_UPDATE)
            showEmailLink =
                savedInstanceState.getBoolean(KEY_SHOW_EMAIL_LINK)
        } else {
            // On first creation, starts from the CV already known on the server.
            cvUri = QuickApplyState.cv_file_uri
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ProfileEditFragmentBinding.inflate(
            inflater,
            container,
            false
        )
        // Drives the loading indicator in the layout; save sets it to true and its doFinally sets
        // it back to false.
        binding!!.isLoading = false

        DisplaySizeHelper.addPaddingOnTablet(
            binding!!.container,
            requireContext()
        )

        binding!!.isQapEnabled =
            FeatureFlags.enabled(FeatureFlagType.quickApply)
        // The sync notice needs all four conditions: both feature flags on, a CV on the user, and
        // no earlier dismissal.
        binding!!.showQapSyncText =
            FeatureFlags.enabled(FeatureFlagType.quickApply) &&
            FeatureFlags.enabled(FeatureFlagType.cvQapSync) &&
            GlobalState.instance.userState.hasCv &&
            !isQapSyncAlertDismissed()
        binding!!.qapSyncText.text = JIXString.insertCompanyName(getString(R.string.quick_apply_cv_sync_description))
        // Hides the card at once and stores the dismissal, so the next onCreateView computes
        // showQapSyncText as false.
        binding!!.qapSyncDismissBtn.setOnClickListener {
            binding!!.qapSyncCard.visibility = View.GONE
            setQapSyncAlertDismissed(true)
        }

        // Without the link below it, the email field gets a jixSpacing2 bottom padding.
        if (!showEmailLink) {
            binding!!.newEmailLink.visibility = View.GONE
            binding!!.inputEmail.updatePadding(bottom =
                resources.getDimensionPixelSize(R.dimen.jixSpacing2)
            )
        }

        ActivityUtils.setActionBarTitle(
            activity,
            getString(R.string.external_ats_edit_profile)
        )

        binding!!.avatar.initializeUserProfilePhotoHelper(this)

        // Bound to viewLifecycleOwner with State.RESUMED, so the Save item is shown only while
        // this view is resumed and is removed when the view is destroyed.
        requireActivity().addMenuProvider(object: MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.edit_profile_menu, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.save_button -> {
                        save()
                        true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Must run after inflation because it writes into the binding's fields.
        setup()

        binding!!.run {
            setupAutocomplete(
                inputLatestJobtitle,
                SuggestionType.LATEST_JOB_TITLE
            )
            setupAutocomplete(
                inputLatestCompany,
                SuggestionType.LATEST_COMPANY
            )
            setupAutocomplete(
                inputEducationTitle,
                SuggestionType.EDUCATION_TITLE
            )
            inputEducationLevel.setOnClickListener {
                showEducationLevelMenu()
            }
            inputAddCv.setOnClickListener {
                openCVMenu()
            }
        }

        // An index of 1 from the leave-app dialog opens the change-email page in the browser; any
        // other index does nothing.
        setFragmentResultListener(CHANGE_EMAIL_DIALOG_RESULT) { _, bundle ->
            val index = bundle.getInt("result_bundle_index")

            if (index == 1) {
                URLHelper.openBrowser(
                    requireActivity(),
                    Uri.parse(URLHelper.getChangeEmailUrl())
                )
            }
        }
        // An index of 1 from the import-failed dialog opens the file picker; any other index just
        // closes the dialog.
        setFragmentResultListener(ATTACH_CV_ERROR_DIALOG_RESULT) { _, bundle ->
            val index = bundle.getInt("result_bundle_index")

            if (index == 1) {
                chooseCV()
            }
        }

        // Registered during view creation, before the fragment starts, as the Activity Result API
        // requires.
        pickCvLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) {
                // On OK with a usable uri, the file name is looked up and cvUri is marked for
                // upload. The stream is opened only around the name lookup; the content is sent
                // later, when saveCV passes cvUri to QuickApplyState.uploadCv.
                if (it.resultCode == Activity.RESULT_OK) {
                    val uri = it.data?.dataString?.let { u -> Uri.parse(u) }
                    // An OK result without a data uri shows the generic error toast and leaves the
                    // CV state unchanged.
                    if (uri == null) {
                        Toast.makeText(
                            activity,
                            resources.getText(R.string.error_title),
                            Toast.LENGTH_LONG
                        ).show()
                        return@registerForActivityResult
                    }
                    val fileStream =
                        requireContext().contentResolver.openInputStream(
                            uri
                        ) as FileInputStream
                    val fileName = JIXFile.queryName(
                        requireContext().contentResolver, uri
                    )
                    cvUri = it.data?.dataString
                    shouldUpdateCv = true
                    updateCvName(fileName)
                    fileStream.close()
                } else if (it.resultCode != Activity.RESULT_CANCELED) {
                    Toast.makeText(
                        activity,
                        resources.getText(R.string.error_title),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

        binding!!.newEmailLink.setOnClickListener {
            val host = resources.getString(R.string.host1)
                .replace("www.", "")
            val alertMsg = resources.getString(R.string.user_profile_leave_app_message)
                .replace("{sitelink}", host)

            JixAlertDialog()
                .setTitle(resources.getString(R.string.user_profile_leave_app_title))
                .setMessage(alertMsg)
                .setResultKey(CHANGE_EMAIL_DIALOG_RESULT)
                .setPrimaryButton(resources.getString(R.string.action_ok))
                .setSecondaryButton(resources.getString(R.string.action_cancel))
                .show(requireActivity().supportFragmentManager, null)
        }

        // DISPATCH_MODE_STOP keeps the animation from being passed on to child views. On every
        // keyboard animation frame and at its end, the focused field is scrolled so the keyboard
        // does not cover it.
        ViewCompat.setWindowInsetsAnimationCallback(
            binding!!.root,
            object: WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_STOP) {
                override fun onProgress(
                    insets: WindowInsetsCompat,
                    runningAnimations: List<WindowInsetsAnimationCompat>
                ): WindowInsetsCompat {
                    scrollToFocusedView()
                    return insets
                }
                override fun onEnd(animation: WindowInsetsAnimationCompat) {
                    super.onEnd(animation)
                    scrollToFocusedView()
                }
            }
        )

        return binding!!.root
    }

    /**
     * Registers one result launcher per field. A tap opens JixAutoCompleteActivity with the
     * field's current text and label, and an OK result replaces the field text with the returned
     * string. The !! calls mean an OK result without data or without that extra throws.
     */
    private fun setupAutocomplete(
        view: JixTextField,
        suggestionType: SuggestionType,
    ) {
        val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val resultKey =
                    result.data!!
                        .getStringExtra(
                            "jix_auto_complete_dialog_result_key"
                        )!!
                view.text = resultKey
            }
        }
        view.setOnClickListener {
            JixAutoCompleteActivity.start(
                launcher,
                requireContext(),
                suggestionType.parameterName,
                suggestionType,
                view.text,
                view.label
            )
        }
    }

    /**
     * Offers the delete action only when the field already has text. The option whose text equals
     * the current value is marked selected, and tapping an option writes its text into the field.
     */
    private fun showEducationLevelMenu() {
        binding!!.apply {
            val sheet = JixBottomSheet()
            sheet.setHeader(requireContext().getString(R.string.quick_apply_education_level))
            if (inputEducationLevel.text.isNotEmpty()) {
                sheet.setOnDeleteListener {
                    inputEducationLevel.text = ""
                }
            }
            OptionsState.getEducationLevelOptionsAsRadioButtonData().forEach { option ->
                sheet.addButton(
                    requireContext(),
                    option.text,
                    iconRes = null,
                    isSelected = option.text == inputEducationLevel.text
                ) {
                    inputEducationLevel.text = option.text
                }
            }
            sheet.show(requireActivity().supportFragmentManager, null)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_CV_URI, cvUri ?: "")
        outState.putBoolean(KEY_CV_SHOULD_UPDATE, shouldUpdateCv)
        outState.putBoolean(KEY_SHOW_EMAIL_LINK, showEmailLink)
    }

    /**
     * Runs once the view exists, so focusInput can find the requested field in the binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (focusView != null) {
            focusInput(focusView)
        }
    }

    /**
     * Keyboard height is the root view height minus the bottom of the visible frame. The scroll
     * view's usable bottom is its screen bottom minus that height. For example, with a root of
     * 2000, a visible bottom of 1200, a scroll view at y=100 with height 1800, and a field
     * spanning 1050–1150, the usable bottom is 1100 and the view scrolls by 50 plus jixSpacing2.
     */
    private fun scrollToFocusedView() {
        val scrollView = binding!!.root.findViewById<ScrollView>(R.id.scroll_view)
        val currentFocus = scrollView.findFocus()

        // Determine keyboard height
        val visibleRect = Rect()
        binding?.root?.getWindowVisibleDisplayFrame(visibleRect)
        val rootHeight = binding?.root?.rootView?.height ?: 0
        val keyboardHeight = rootHeight - visibleRect.bottom

        if (currentFocus != null) {
            val scrollViewLocation = IntArray(2)
            val focusViewLocation = IntArray(2)

            scrollView.getLocationOnScreen(scrollViewLocation)
            currentFocus.getLocationOnScreen(focusViewLocation)

            val focusViewBottom = focusViewLocation[1] + currentFocus.height
            val scrollViewBottom = scrollViewLocation[1] + scrollView.height - keyboardHeight

            if (focusViewBottom > scrollViewBottom) {
                val padding = resources.getDimensionPixelSize(R.dimen.jixSpacing2)
                val scrollAmount = focusViewBottom - scrollViewBottom + padding
                scrollView.smoothScrollBy(0, scrollAmount)
            }
        }
    }

    /**
     * A missing id only logs and returns. Views with click listeners are clicked to open their
     * picker; other views get focus and the soft keyboard is requested for them.
     */
    private fun focusInput(inputField: InputField) {
        val id = inputField.id
        val foundView = binding!!.container.findViewById<View>(id)
        if (foundView == null) {
            Log.e(TAG, "Could not find id: $id")
            LogErrorToSentryAction()
            return
        }
        if (foundView.hasOnClickListeners()) {
            foundView.performClick()
        } else {
            foundView.requestFocus()
            WindowInsetsControllerCompat(
                requireActivity().window,
                foundView
            ).show(WindowInsetsCompat.Type.ime())
        }
    }

    /**
     * Leaves every field empty when no user is logged in. The email uses !!, so a logged-in state
     * without an email throws here.
     */
    private fun setup() {
        val userState = GlobalState.instance.userState ?: return
        if (!userState.isLoggedIn) return

        binding!!.apply {
            inputName.text = userState.firstName ?: ""
            inputMiddleName.text = userState.getMiddleName() ?: ""
            inputLastName.text = userState.lastName ?: ""
            inputEmail.text = userState.email!!
            inputAddress.text = userState.addressLine ?: ""
            inputCity.text = userState.addressCity ?: ""
            inputZipcode.text = userState.addressZipCode ?: ""
            // Prefers cellphone and falls back to telephone. hasUnsavedChanges uses the same
            // fallback, so an untouched phone field compares equal.
            inputPhone.text =
                userState.cellphone ?: userState.telephone ?: ""

            // Quick-apply values and the CV name are filled only when a profile already exists on
            // the server.
            if (QuickApplyState.existing_profile) {
                inputLatestJobtitle.text =
                    QuickApplyState.latestJobtitle ?: ""
                inputLatestCompany.text =
                    QuickApplyState.latestCompany ?: ""
                inputEducationLevel.text =
                    QuickApplyState.educationLevel ?: ""
                inputEducationTitle.text =
                    QuickApplyState.educationTitle ?: ""
                updateCvName(QuickApplyState.cv_file_name)
            }
            // Also without a profile: the visibility chooser and the unsaved-changes check need a
            // value.
            contactInfo.isAllowed = QuickApplyState.allow_search
        }
    }

    /**
     * @return true if any of the user-managed fields have unsaved changes.
     */
    fun hasUnsavedChanges(): Boolean {
        // Each field is compared with the same source and "" default that setup used, so a freshly
        // filled form reports no changes. Quick-apply fields, a pending CV change and the search
        // permission count only while the quick-apply flag is on. The email is not compared
        // because the email field is not saved here.
        val binding = this.binding!!

        val userState = GlobalState.instance.userState
        return binding.inputName.text != (userState.firstName ?: "") ||
                binding.inputMiddleName.text != (userState.getMiddleName() ?: "") ||
                binding.inputLastName.text != (userState.lastName ?: "") ||
                binding.inputAddress.text != (userState.addressLine ?: "") ||
                binding.inputCity.text != (userState.addressCity ?: "") ||
                binding.inputZipcode.text != (userState.addressZipCode ?: "") ||
                binding.inputPhone.text != (userState.cellphone
                    ?: userState.telephone ?: "") ||
                (FeatureFlags.enabled(FeatureFlagType.quickApply) &&
                        (binding.inputLatestJobtitle.text != (QuickApplyState.latestJobtitle
                            ?: "") ||
                                binding.inputLatestCompany.text != (QuickApplyState.latestCompany
                            ?: "") ||
                                binding.inputEducationLevel.text != (QuickApplyState.educationLevel
                            ?: "") ||
                                binding.inputEducationTitle.text != (QuickApplyState.educationTitle
                            ?: "") ||
                                shouldUpdateCv ||
                                binding.contactInfo.isAllowed != QuickApplyState.allow_search))
    }

    /**
     * Alerts are set by handleInvalidField after a 422 reply. Quick-apply fields count only while
     * the quick-apply flag is on.
     */
    fun hasErrors(): Boolean {
        val binding = this.binding!!
        return (binding.inputName.alerts.isNotEmpty() ||
                binding.inputMiddleName.alerts.isNotEmpty() ||
                binding.inputLastName.alerts.isNotEmpty() ||
                binding.inputAddress.alerts.isNotEmpty() ||
                binding.inputCity.alerts.isNotEmpty() ||
                binding.inputZipcode.alerts.isNotEmpty() ||
                binding.inputPhone.alerts.isNotEmpty()) ||
                (FeatureFlags.enabled(FeatureFlagType.quickApply) &&
                        (binding.inputLatestJobtitle.alerts.isNotEmpty() ||
                                binding.inputLatestCompany.alerts.isNotEmpty() ||
                                binding.inputEducationLevel.alerts.isNotEmpty() ||
                                binding.inputEducationTitle.alerts.isNotEmpty()
                                ))
    }

    /**
     * Saves the user profile, the quick apply profile and the CV, then
     * closes the activity on success.
     */
    fun save() {
        // Shows the loading state until the combined request finishes either way, through
        // doFinally.
        val binding = this.binding!!
        binding.isLoading = true

        // All three requests are built before zip subscribes to them. When a step has nothing to
        // do it returns a single default item, so zip still emits exactly one Triple.
        val user = saveUser()
        val qap = saveQAP()
        val cv = saveCV()

        // zip emits only after every source has produced an item. The first error from any source
        // ends the whole chain in the error handler, even if the other requests succeeded.
        Observable.zip(
            user, qap, cv
        ) { loginResult, qapResult, cvSaveResult ->
            Triple(loginResult, qapResult, cvSaveResult)
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .compose(bindToLifecycle())
            .doFinally { binding.isLoading = false }
            .subscribe(
                {
                    GlobalState.instance.updateUserState(
                        UserState.fromLogin(
                            it.first
                        )
                    )
                    // When the quick-apply flag is off, this receives the default QuickApplyResult
                    // from saveQAP.
                    QuickApplyState.fromServer(it.second)
                    // The profile reply may predate the CV change sent beside it, so the CV
                    // result has the last word.
                    if (shouldUpdateCv) {
                        QuickApplyState.cv_file_name = it.third.cv_file?.name
                        QuickApplyState.cv_file_uri = it.third.cv_file?.uri
                    }
                    // Cleared only after a successful save; on an error the pending CV change is
                    // kept for the next attempt.
                    shouldUpdateCv = false
                    Toast.makeText(
                        requireActivity(),
                        R.string.saved,
                        Toast.LENGTH_LONG
                    ).show()
                    requireActivity().finish()
                },
                {
                    // For a 422 reply, each server error is shown on its field. If the body has no
                    // parsable error list, the handler returns without any message.
                    if (it is HttpException &&
                        it.code() == 422) {
                        val code =
                            (it.errors ?: return@subscribe).errors
                                ?: return@subscribe
                        code.forEach { t ->
                            handleInvalidField(
                                t.field,
                                t.error_message
                            )
                        }
                    } else {
                        // Default handling
                        Toast.makeText(
                            requireActivity(),
                            R.string.error_title,
                            Toast.LENGTH_LONG
                        ).show()
                        // Every other failure shows a generic toast and is reported to Sentry.
                        Sentry.captureException(it)
                    }
                }
            )
    }

    /**
     * An error without a field name is shown as a toast. Field names match the payload keys from
     * saveUser and saveQAP, and "user_library" maps to the CV field. Unknown names are reported to
     * Sentry and their message is not shown.
     */
    private fun handleInvalidField(
        field: String?,
        message: String?,
    ) {
        if (field == null) {
            Toast.makeText(
                requireActivity(),
                message,
                Toast.LENGTH_LONG
            ).show()
            return
        }

        val binding = this.binding!!
        when (field) {
            "firstname" -> binding.inputName.alerts = message
            "middlename" -> binding.inputMiddleName.alerts = message
            "lastname" -> binding.inputLastName.alerts = message
            "address_city" -> binding.inputCity.alerts = message
            "address_line" -> binding.inputAddress.alerts = message
            "cellphone" -> binding.inputPhone.alerts = message
            "address_zipcode" -> binding.inputZipcode.alerts = message
            "latest_jobtitle" -> binding.inputLatestJobtitle.alerts = message
            "latest_company" -> binding.inputLatestCompany.alerts = message
            "education_title" -> binding.inputEducationTitle.alerts = message
            "education_level" -> binding.inputEducationLevel.alerts = message
            "user_library" -> binding.inputAddCv.alerts = message
            else ->
                Sentry.captureException(
                    Exception("Field not found: $field")
                )
        }
    }

    /**
     * Without a CV, the sheet offers attaching a file, plus importing one when the user has a CV
     * file. With a CV, it offers showing or deleting it.
     */
    private fun openCVMenu() {
        if (cvUri == null || cvUri!!.isBlank()) {
            val sheet = JixBottomSheet()
            sheet.setHeader(resources.getString(R.string.applications_add_cv))
            if (GlobalState.instance.userState.hasCvFile) {
                sheet.addButton(
                    requireContext(),
                    resources.getString(R.string.quick_apply_import_cv),
                    iconRes = R.drawable.jix_download
                ) {
                    // On a successful import the CV comes from QuickApplyState, so shouldUpdateCv
                    // stays false and save sends no CV request for it. On failure, the dialog's
                    // ATTACH_CV_ERROR_DIALOG_RESULT lets the user pick a file instead.
                    QuickApplyState.importCv(
                        {
                            updateCvName(QuickApplyState.cv_file_name)
                            cvUri = QuickApplyState.cv_file_uri
                            shouldUpdateCv = false
                        },
                        {
                            JixAlertDialog()
                                .setResultKey(ATTACH_CV_ERROR_DIALOG_RESULT)
                                .setTitle(requireContext().getString(R.string.user_profile_import_cv_failed_title))
                                .setMessage(requireContext().getString(R.string.user_profile_import_cv_failed_message))
                                .setSecondaryButton(requireContext().getString(
                                    R.string.action_close))
                                .setPrimaryButton(requireContext().getString(R.string.quick_apply_attach_cv))
                                .show(parentFragmentManager, null)
                        }
                    )
                }
            }
            sheet.addButton(
                requireContext(),
                resources.getString(R.string.quick_apply_attach_cv),
                iconRes = R.drawable.jix_attach
            ) {
                chooseCV()
            }.show(requireActivity().supportFragmentManager, null)
        } else {
            JixBottomSheet().addButton(
                requireContext(),
                resources.getString(R.string.quick_apply_show_cv),
                iconRes = R.drawable.jix_show
            ) {
                // A pending local pick is opened from its own uri. Otherwise the copy stored on
                // the server is shown through QuickApplyState.
                if (shouldUpdateCv) {
                    JIXFile.showLocalFile(Uri.parse(cvUri), requireActivity())
                } else {
                    QuickApplyState.showCV(requireActivity())
                }
            }.addButton(
                requireContext(),
                resources.getString(R.string.quick_apply_delete_cv),
                iconRes = R.drawable.jix_delete,
                isDangerous = true
            ) {
                // Only marks the deletion; saveCV calls QuickApplyState.deleteCV when the user
                // saves.
                shouldUpdateCv = true
                cvUri = null
                updateCvName("")
            }.show(requireActivity().supportFragmentManager, null)
        }
    }

    private fun chooseCV() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.putExtra("return-data", true)
        intent.type = "*/*"
        intent.putExtra(
            Intent.EXTRA_MIME_TYPES,
            OptionsState.mimeTypes.oca_cv
        )
        intent.addFlags(
            Intent.FLAG_GRANT_READ_URI_PERMISSION
                    or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
        pickCvLauncher!!.launch(intent)
    }

    /**
     * Payload keys match the field names handled in handleInvalidField, so a 422 reply maps back
     * to these inputs. Email is not sent.
     */
    private fun saveUser(): Observable<LoginResult> {
        val payload = HashMap<String, Any?>()
        payload["firstname"] = binding!!.inputName.text
        payload["middlename"] = binding!!.inputMiddleName.text
        payload["lastname"] = binding!!.inputLastName.text
        payload["address_line"] = binding!!.inputAddress.text
        payload["address_zipcode"] = binding!!.inputZipcode.text
        payload["address_city"] = binding!!.inputCity.text
        payload["cellphone"] = binding!!.inputPhone.text

        val user = HTTPClient.service(
            IUser::class.java
        )
        return user.updateUser(payload)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * With the quick-apply flag off, no request is made and a default result keeps the zip in save
     * working.
     */
    private fun saveQAP(): Observable<QuickApplyResult> {
        if (!FeatureFlags.enabled(FeatureFlagType.quickApply)) {
            return Observable.just(QuickApplyResult())
        }

        val payload = HashMap<String, Any?>()
        payload["latest_jobtitle"] = binding!!.inputLatestJobtitle.text
        payload["latest_company"] = binding!!.inputLatestCompany.text
        payload["education_level"] = binding!!.inputEducationLevel.text
        payload["education_title"] = binding!!.inputEducationTitle.text
        // Sent as 1 or 0; a null isAllowed counts as 0.
        payload["allow_search"] =
            if (binding!!.contactInfo.isAllowed == true) {
                1
            } else {
                0
            }

        val qap = HTTPClient.service(
            IQuickApply::class.java
        )
        return qap.updateQuickApplyProfile(payload)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * With no pending change, a default result is returned and save ignores it because
     * shouldUpdateCv is false. For example, after the delete button, cvUri is null and
     * shouldUpdateCv is true, so this calls deleteCV.
     */
    private fun saveCV(): Observable<CvUploadResult> {
        if (!shouldUpdateCv) {
            return Observable.just(CvUploadResult())
        }

        return if (cvUri != null && cvUri!!.isNotEmpty()) {
            QuickApplyState.uploadCv(cvUri!!, requireActivity())
        } else {
            QuickApplyState.deleteCV()
        }
    }

    /**
     * A null or blank name shows the attach-button label and the add icon; any other name shows
     * the header label and hides the icon.
     */
    private fun updateCvName(name: String?) {
        binding!!.apply {
            inputAddCv.text = name ?: ""
            if (name.isNullOrBlank()) {
                inputAddCv.label =
                    resources.getString(
                        R.string.quick_apply_attach_cv_button
                    )
                cvAddIcon.visibility = View.VISIBLE
            } else {
                inputAddCv.label =
                    resources.getString(
                        R.string.quick_apply_attach_cv_header
                    )
                cvAddIcon.visibility = View.GONE
            }
        }
    }
}
