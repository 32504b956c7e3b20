/*
 * Dialog that lets the user choose which notification channels stay active. It covers messages
 * and, when the applications feature flag is on, applications. Save applies the switch states;
 * dismiss sets every handled channel to no importance. Both buttons then record the last entry of
 * PushNotifications.CHANNELS under "lastShownPushPopup" and close. Channels are changed by
 * creating them again with the chosen importance, and only on Android O or later.
 */
package dk.obmenex.jobindex.ui.settings

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.trello.rxlifecycle3.components.support.RxAppCompatDialogFragment

import dk.obmenex.jobindex.FeatureFlagType
import dk.obmenex.jobindex.FeatureFlags
import dk.obmenex.jobindex.PushNotifications
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.databinding.DialogPushPopupBinding
import dk.obmenex.jobindex.extensions.setWidthPercent
import dk.obmenex.jobindex.helper.DisplaySizeHelper

class PushNotificationPopupDialog : RxAppCompatDialogFragment() {
    private var _binding: DialogPushPopupBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that span throws,
     * because _binding is null there.
     */
    private val binding get() = _binding!!

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setWidthPercent(DisplaySizeHelper.popupDialogWidthPercent(requireContext()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DialogPushPopupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the dialog window wrap its content in both directions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.pushPopupSaveButton.setOnClickListener {
            updateChannels()

            markLastPopup()

            dismiss()
        }

        binding.pushPopupDismissButton.setOnClickListener {
            // Passing true makes both channels IMPORTANCE_NONE, whatever the switches show.
            updateChannels(true)

            markLastPopup()

            dismiss()
        }

        // Matches updateChannels, which also skips the applications channel when this flag is off.
        if (!FeatureFlags.enabled(feature = FeatureFlagType.applications)) {
            // Hide the applications switch when the feature is disabled
            binding.pushPopupSwitchApplications.visibility = View.GONE
        }

        // Hide photograph in landscape if device is not a tablet
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE
            && !DisplaySizeHelper.useTabletLayout()) {
            binding.pushPopupIllustration.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after they are destroyed.
        _binding = null
    }

    /**
     * Remembers that the popup was shown by storing the latest channel id
     */
    private fun markLastPopup() {
        val sharedPreferences = requireActivity().getSharedPreferences("Category", Context.MODE_PRIVATE)

        sharedPreferences
            .edit()
            .putInt("lastShownPushPopup", PushNotifications.CHANNELS.last())
            .apply()
    }

    private fun updateChannels(disableAll: Boolean = false) {
        // NotificationChannel needs API 26. On older versions neither button changes any channel,
        // but the popup is still marked as shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        // Update MESSAGES
        val messagesAllowed = binding.pushPopupSwitchMessages.isChecked() && !disableAll
        // For example, the switch is on and disableAll is false, giving IMPORTANCE_DEFAULT. Switch
        // off or disableAll true gives IMPORTANCE_NONE.
        val messagesImportance = if (messagesAllowed) NotificationManager.IMPORTANCE_DEFAULT else NotificationManager.IMPORTANCE_NONE
        // The messages channel uses the fixed id "1". The applications channel below uses "2".
        updateChannel(
            "1",
            getString(R.string.tabbar_messages),
            getString(R.string.notification_popup_notifications_description),
            messagesImportance
        )

        // Update APPLICATIONS
        if (FeatureFlags.enabled(feature = FeatureFlagType.applications)) {
            val applicationsAllowed = binding.pushPopupSwitchApplications.isChecked() && !disableAll
            val applicationsImportance = if (applicationsAllowed) NotificationManager.IMPORTANCE_DEFAULT else NotificationManager.IMPORTANCE_NONE
            // The applications channel is created with an empty description.
            updateChannel(
                "2",
                getString(R.string.menu_item_applications),
                "",
                applicationsImportance
            )
        }
    }

    private fun updateChannel(id: String, name: String, description: String, importance: Int) {
        val notificationManager = requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Creating a channel with an existing id updates its importance,
        // while its name and description stay as first created.
        val channel = NotificationChannel(id, name, importance)
        channel.description = description
        // Sets the importance again on the channel object after the constructor did so, using the
        // same value.
        channel.importance = importance

        notificationManager.createNotificationChannel(channel)
    }

    companion object {
        /**
         * Tag string under which callers can add or look up this dialog.
         */
        val TAG = "PushNotificationPopupDialog"

        /**
         * Applies the no-title style and the rounded-corner dialog theme. The caller is
         * responsible for showing the dialog.
         */
        fun newInstance(): PushNotificationPopupDialog {
            val dialog = PushNotificationPopupDialog()
            dialog.setStyle(STYLE_NO_TITLE, R.style.JobindexDialog_HideKeyboardAndRoundCorners)
            return dialog
        }
    }
}
