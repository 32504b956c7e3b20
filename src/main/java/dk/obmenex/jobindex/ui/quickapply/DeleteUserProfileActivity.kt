/*
 * Screen where the signed-in user deletes their profile and may pick a reason for it. onCreate
 * restores the chosen reason, loads the reason list, wires the reason picker and the delete
 * button, pads the layout for system bars and keyboard, and fetches deletion warnings. The delete
 * button opens a confirm dialog, and its fragment result calls deleteUser when the primary button
 * was pressed. deleteUser then deletes, logs out and finishes, in that order. The chosen reason is
 * kept only as an index into deleteReasons, so both must stay in the same order.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentResultListener
import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.FeatureFlagType
import dk.obmenex.jobindex.FeatureFlags
import dk.obmenex.jobindex.OptionsState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.data.DeleteUserReason
import dk.obmenex.jobindex.databinding.ActivityDeleteUserProfileBinding
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IUser
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.auth.controllers.AuthController
import dk.obmenex.jobindex.ui.components.JixAlert
import dk.obmenex.jobindex.ui.components.JixAlertDialog
import dk.obmenex.jobindex.ui.components.JixBottomSheet
import dk.obmenex.jobindex.ui.components.JixButton
import dk.obmenex.jobindex.ui.util.ActivityUtils
import dk.obmenex.jobindex.ui.util.JIXDrawable
import dk.obmenex.jobindex.ui.util.JIXString
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.math.max

class DeleteUserProfileActivity : BaseActivity() {
    private lateinit var binding: ActivityDeleteUserProfileBinding
    /**
     * Index into deleteReasons; null means no reason is chosen. It is saved across recreation as
     * -1 when null.
     */
    private var selectedDeleteReasonIndex: Int? = null
    private var deleteReasons: Array<DeleteUserReason> = emptyArray()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeleteUserProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ActivityUtils.setActionBar(this, R.id.toolbar, true)
        ActivityUtils.setActionBarTitle(this, R.string.quick_apply_delete_profile)

        savedInstanceState?.let {
            // onSaveInstanceState always writes this key, so a negative value here means no reason
            // was chosen.
            val index = it.getInt(DELETE_REASON_KEY)
            if (index >= 0) {
                selectedDeleteReasonIndex = index
            }
        }

        // The restored index is applied to this array at the end of onCreate, so it relies on the
        // list having the same order as before recreation.
        deleteReasons = OptionsState.getUserDeleteReasons()

        // Hide delete reason when feature-flag is off.
        if (!FeatureFlags.enabled(FeatureFlagType.deleteReason)) {
            binding.deleteUserProfileDeleteReason.visibility = View.GONE
        }

        binding.deleteUserProfileText.text = JIXString.replacePlaceholderBold(
            JIXString.insertCompanyName(getString(R.string.user_profile_delete_text1)),
            "{email}", UserState.getState()?.email ?: ""
        )


        binding.deleteUserProfileWarningContainer.background =
            JIXDrawable.getPill(resources, JixAlert.JixAlertType.DANGER)

        binding.deleteUserProfileDeleteReason.setOnClickListener { showDeleteReasonsBottomSheet() }
        binding.deleteUserProfileButton.setOnClickListener { showConfirmDeleteDialog() }

        // Registered with this activity as lifecycle owner, so the result still arrives if the
        // dialog outlives a recreation.
        supportFragmentManager.setFragmentResultListener(
            CONFIRM_DIALOG_KEY, this, FragmentResultListener { _: String, bundle: Bundle ->
                val buttonIndex = bundle.getInt("result_bundle_index")
                // Index 1 is the primary (delete) button.
                if (buttonIndex == 1) {
                    deleteUser()
                }
            }
        )

        // The following is used to pad the outer container around the Delete button.
        // This allows it fill the empty space at the bottom when the user is in text input
        // mode, and the keyboard is open.

        // Will enable "drawBehind" for status bar and navigation bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Store original outer bottom padding for re-applying it.
        val originalPaddingBottom = binding.outerContainer.paddingBottom

        // Runs again on every inset change, such as the keyboard opening or closing, so padding is
        // recomputed from the stored original each time, never added on top.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, OnApplyWindowInsetsListener { _, windowInsets ->
                // Give appbar the height of the status bar for "full bleed".
                val systemBarsInset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                binding.appbar.setPadding(binding.appbar.paddingLeft, systemBarsInset.top, binding.appbar.paddingRight, binding.appbar.paddingBottom)

                // Cause the content to bleed over the system bars (status bar and navigation bar).
                // Make screen fill the empty space bellow the delete button when the user
                // is in text input mode and the keyboard is open by adding to the inset height.
                val keyboardInset = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
                // Uses the larger inset, not the sum: e.g. original padding 16, keyboard 800 and
                // nav bar 48 gives 816, and with the keyboard closed (ime 0) gives 64.
                val maxInset = max(keyboardInset.bottom, systemBarsInset.bottom)
                val outerContainerPaddingBottom = originalPaddingBottom + maxInset
                binding.outerContainer.setPadding(binding.outerContainer.paddingLeft, binding.outerContainer.paddingTop, binding.outerContainer.paddingRight, outerContainerPaddingBottom)
                // Scroll to bottom after padding change.
                binding.scrollview.post { binding.scrollview.fullScroll(View.FOCUS_DOWN) }

                // Insets are returned unconsumed, so child views still receive them.
                windowInsets
            }
        )
        // Pushes the restored choice into the views; with no saved choice this clears the text and
        // hides the elaboration field.
        setDeleteReason(getSelectedDeleteReason())
        updateDeleteWarnings()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A Bundle cannot hold a null Int, so -1 stands for none and onCreate skips negatives.
        outState.putInt(
            DELETE_REASON_KEY,
            (if (selectedDeleteReasonIndex != null) selectedDeleteReasonIndex else -1)!!
        )
    }

    private fun getSelectedDeleteReason(): DeleteUserReason? {
        val index = selectedDeleteReasonIndex ?: return null
        // No bounds check; the index is only ever set from positions in deleteReasons.
        return deleteReasons[index]
    }

    private fun setDeleteReason(reason: DeleteUserReason?) {
        if (reason == null) {
            binding.deleteUserProfileDeleteReason.setText("")
            binding.deleteUserProfileElaboration.visibility = View.GONE
            selectedDeleteReasonIndex = null
        } else {
            binding.deleteUserProfileDeleteReason.text = reason.label
            // Only reasons with has_input equal to 1 show the free-text elaboration field.
            binding.deleteUserProfileElaboration.visibility = if (reason.has_input == 1) View.VISIBLE else View.GONE
            // Callers pass items taken from deleteReasons, so indexOf finds them by equality.
            selectedDeleteReasonIndex = deleteReasons.indexOf(reason)
        }
    }

    private fun showConfirmDeleteDialog() {
        val confirmDialog = JixAlertDialog()
            .setResultKey(CONFIRM_DIALOG_KEY)
            .setTitle(getString(R.string.user_profile_delete_button))
            .setMessage(getString(R.string.user_profile_delete_warning))
            .setSecondaryButton(getString(R.string.action_cancel))
            .setPrimaryButton(getString(R.string.button_delete), JixButton.JixButtonType.ACTION)
        confirmDialog.show(supportFragmentManager, null)
    }

    private fun deleteUser() {
        // Both stay null when the feature flag is off, so the request then carries no reason.
        var reasonName: String? = null
        var reasonElaboration: String? = null

        if (FeatureFlags.enabled(FeatureFlagType.deleteReason)) {
            val reason = getSelectedDeleteReason()
            reasonName = reason?.name

            if (reason != null && reason.has_input == 1) {
                // Elaboration is sent only for a reason that shows the input field, even if text
                // was typed earlier for another reason.
                reasonElaboration = binding.deleteUserProfileElaboration.text
            }
        }

        // Runs the request on the io scheduler and handles the result on the main thread;
        // bindToLifecycle drops the callbacks if the activity goes away first.
        HTTPClient.service(IUser::class.java)
            .deleteUser(reasonName, reasonElaboration)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(
                {
                    // Logout starts only after the server confirms deletion, and the screen closes
                    // only after logout succeeds; either error is just logged and the screen stays
                    // open.
                    AuthController.logout()
                        .compose(bindToLifecycle())
                        .subscribe(
                            {
                                finish()
                            },
                            {
                                LogErrorToSentryAction().accept(it)
                            }
                        )
                },
                {
                    LogErrorToSentryAction().accept(it)
                }
            )
    }

    private fun updateDeleteWarnings() {
        // Called once per onCreate; the button is set enabled only in the success callback.
        HTTPClient.service(IUser::class.java).getDeleteWarnings()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(
                {
                    // With an empty list the warning container is left untouched.
                    if (it.isNotEmpty()) {
                        // Show the warnings, and list them.
                        binding.deleteUserProfileWarningContainer.visibility = View.VISIBLE
                        for (warning in it) {
                            val newWarning = TextView(this)
                            // Each warning becomes its own TextView styled as a default paragraph.
                            newWarning.setTextAppearance(R.style.jixParagraphDefault)
                            newWarning.layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            // Prefixes the label with a bullet character.
                            newWarning.text = "\u2022 " + warning.label
                            // Rows are appended, never cleared, so a second call would list the
                            // warnings twice.
                            binding.deleteUserProfileWarningList.addView(newWarning)
                        }
                    }
                    // Enable delete button.
                    binding.deleteUserProfileButton.isEnabled = true
                },
                {
                    LogErrorToSentryAction().accept(it)
                }
            )
    }

    private fun showDeleteReasonsBottomSheet() {
        val bottomSheet = JixBottomSheet()
        bottomSheet.setHeader(resources.getString(R.string.user_profile_delete_reason_headline))

        // The clear option is offered only when a reason is currently shown.
        if (binding.deleteUserProfileDeleteReason.text.isNotEmpty()) {
            bottomSheet.setOnDeleteListener {
                setDeleteReason(null)
            }
        }
        for (reason in deleteReasons) {
            // Reasons with an empty label get no button, so they cannot be chosen here.
            if (reason.label.isNotEmpty()) {
                bottomSheet.addButton(
                    this,
                    reason.label,
                    null,
                    getSelectedDeleteReason() == reason
                ) {
                    setDeleteReason(reason)
                }
            }
        }
        bottomSheet.show(supportFragmentManager, null)
    }

    companion object {
        private const val DELETE_REASON_KEY = "delete_user_profile_activity_delete_reason_key"
        private const val CONFIRM_DIALOG_KEY = "delete_user_profile_activity_confirm_dialog_key"

        fun start(activity: Activity) {
            // No extras are passed; the screen reads the user and reasons from shared state.
            val intent = Intent(activity, DeleteUserProfileActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
