/*
 * Hosts a profile editor in a single fragment container and controls how the user leaves it.
 * Extras written by start are read by handleIntent, which stores the email-link flag and then puts
 * a fresh ProfileEditFragment in the container; onNewIntent repeats this for a running instance.
 * On back, the fragment's unsaved-change and error state picks either normal back handling or one
 * of two JixAlertDialog prompts. The button choice from each prompt comes back through a fragment
 * result listener registered in onCreate under the same result key.
 */
package dk.obmenex.jobindex.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar
import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.ProfileActivityBinding
import dk.obmenex.jobindex.ui.components.JixAlertDialog
import dk.obmenex.jobindex.ui.util.ActivityUtils
import io.sentry.Sentry

class ProfileActivity : BaseActivity() {
    private lateinit var binding: ProfileActivityBinding
    private var showEmailLink: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ProfileActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ActivityUtils.setActionBar(this, R.id.toolbar, true)
        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, and handling the intent again would replace it with a fresh one.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
        val activity = this
        // Registered on every onCreate with the activity as owner, so a dialog result delivered
        // after recreation still finds a listener.
        supportFragmentManager.setFragmentResultListener(
            RESULT_KEY_EXIT_ALERT,
            this
        ) { _, result ->
            // 1 = primary button (save), 2 = secondary button (discard)
            when (result.getInt("result_bundle_index", -1)) {
                // The primary button saves through whatever fragment is in the container; if it is
                // not a ProfileEditFragment, the failure is logged, reported to Sentry and shown
                // in a snackbar, and the activity stays open.
                1 -> {
                    val fragment =
                        supportFragmentManager.findFragmentById(R.id.fragment_placeholder)
                    if (fragment is ProfileEditFragment) {
                        fragment.save()
                    } else {
                        val message = "Tried to save profile without a ProfileEditFragment"
                        Log.e(TAG, message)
                        Sentry.captureException(IllegalStateException(message))
                        Snackbar.make(binding.root, R.string.error_title, Snackbar.LENGTH_LONG)
                            .show()
                    }
                }
                // The secondary button leaves without saving; any other index, including -1 for a
                // missing value, does nothing.
                2 -> {
                    activity.finish()
                }
            }
        }
        // Only the secondary button closes the activity here; any other index keeps the user in
        // the editor.
        supportFragmentManager.setFragmentResultListener(
            RESULT_KEY_ERROR_ALERT,
            this
        ) { _, result ->
            when (result.getInt("result_bundle_index", -1)) {
                2 -> {
                    activity.finish()
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        // Reads back the value start stores under this key, defaulting to true when the extra is
        // absent; it must be set before showEditFragment, which passes it to the fragment.
        showEmailLink = intent.getBooleanExtra(KEY_HIDE_EMAIL_LINK, true)
        // The field travels as its enum ordinal: ordinal 2 selects values()[2], while a missing
        // extra gives -1 and opens with no field focused.
        val i = intent.getIntExtra(KEY_INPUT_FIELD, -1)
        if (i >= 0) {
            showEditFragment(ProfileEditFragment.InputField.values()[i])
        } else {
            showEditFragment(null)
        }
    }

    private fun showEditFragment(inputField: ProfileEditFragment.InputField?) {
        val fragment = ProfileEditFragment(inputField, showEmailLink)
        val fragmentManager: FragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // replace removes whatever the container held, so once committed only the new fragment is
        // there.
        transaction.replace(R.id.fragment_placeholder, fragment)
        transaction.commit()
    }

    override fun onBackPressed() {
        val fragDetail = supportFragmentManager.findFragmentById(R.id.fragment_placeholder) as? ProfileEditFragment
        // Back proceeds normally when the container holds no ProfileEditFragment or nothing has
        // changed.
        if (fragDetail == null || !fragDetail.hasUnsavedChanges()) {
            super.onBackPressed()
            return
        }

        // Edits with errors get a continue-or-discard prompt instead of the offer to save.
        if (fragDetail.hasErrors()) {
            JixAlertDialog()
                .setResultKey(RESULT_KEY_ERROR_ALERT)
                .setTitle(getString(R.string.profile_confirm_save_title))
                .setMessage(getString(R.string.user_profile_save_changes))
                .setPrimaryButton(getString(R.string.user_profile_edit_continue))
                .setSecondaryButton(getString(R.string.user_profile_edit_destructive))
                .show(supportFragmentManager, null)
            return
        }
        JixAlertDialog()
            .setResultKey(RESULT_KEY_EXIT_ALERT)
            .setTitle(getString(R.string.profile_confirm_save_title))
            .setMessage(getString(R.string.profile_confirm_save_description))
            .setPrimaryButton(getString(R.string.button_yes))
            .setSecondaryButton(getString(R.string.button_no))
            .show(supportFragmentManager, null)
    }

    companion object {
        private const val TAG = "profile_activity"
        private const val KEY_INPUT_FIELD = "profile_activity_key_input_field"
        private const val KEY_HIDE_EMAIL_LINK = "profile_activity_key_hide_email_link"
        private const val RESULT_KEY_EXIT_ALERT = "profile_activity_key_exit_alert"
        private const val RESULT_KEY_ERROR_ALERT = "profile_activity_key_error_alert"

        /**
         * Starts the profile editor
         * @param context the start context
         * @param inputField field to focus on when opening, or null for none
         * @param showEmailLink whether the email link is shown
         */
        fun start(
            context: Context,
            inputField: ProfileEditFragment.InputField?,
            showEmailLink: Boolean = true
        ) {
            val intent = Intent(context, ProfileActivity::class.java)
            if (inputField != null) {
                // Left out for null so handleIntent reads -1.
                intent.putExtra(KEY_INPUT_FIELD, inputField.ordinal)
            }
            intent.putExtra(KEY_HIDE_EMAIL_LINK, showEmailLink)
            context.startActivity(intent)
        }
    }
}
