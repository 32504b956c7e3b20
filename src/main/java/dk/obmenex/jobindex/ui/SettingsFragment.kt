/*
 * Builds the settings screen and wires each row to a bottom sheet, a confirmation dialog or
 * another activity. Preferences live in the private "Category" shared preferences file:
 * onCreateView reads them when the view is built and again inside click handlers, and the save
 * helpers write to the same file. Confirmation dialogs report back as fragment results under the
 * companion keys, and the listeners registered in onCreateView and setupTestSiteSettings handle
 * them. Login state is read from GlobalState when the view is created, then kept current by
 * LoginEvent and LogoutEvent from the event bus while the fragment is started.
 */
package dk.obmenex.jobindex.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.trello.rxlifecycle3.components.support.RxFragment
import dk.obmenex.jobindex.BuildConfig
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.MainActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.TravelTimeMode
import dk.obmenex.jobindex.databinding.SettingsFragmentBinding
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.LoginEvent
import dk.obmenex.jobindex.event.LogoutEvent
import dk.obmenex.jobindex.helper.ConsentController
import dk.obmenex.jobindex.helper.DisplaySizeHelper
import dk.obmenex.jobindex.helper.URLHelper
import dk.obmenex.jobindex.model.Policy
import dk.obmenex.jobindex.ui.auth.AuthActivity
import dk.obmenex.jobindex.ui.auth.PasswordActivity
import dk.obmenex.jobindex.ui.auth.fragments.LogoutDialogFragment
import dk.obmenex.jobindex.ui.components.JixAlert
import dk.obmenex.jobindex.ui.components.JixAlertDialog
import dk.obmenex.jobindex.ui.components.JixBottomSheet
import dk.obmenex.jobindex.ui.quickapply.DeleteUserProfileActivity
import dk.obmenex.jobindex.ui.settings.ConnectToTestsiteActivity
import dk.obmenex.jobindex.ui.util.ActivityUtils
import dk.obmenex.jobindex.ui.util.JIXDrawable
import dk.obmenex.jobindex.ui.util.PolicyHTMLWebViewActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Date

class SettingsFragment : RxFragment() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView; every binding!! access,
     * including updateLoginStatus and setupTestSiteSettings, must run inside that window or it
     * throws.
     */
    private var binding: SettingsFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = SettingsFragmentBinding.inflate(inflater, container, false)

        // This is the same preferences file the save helpers write to, so click handlers that read
        // it at click time see choices made earlier in the session.
        val sharedPreferences = JobindexApplication.getApplication().applicationContext.getSharedPreferences("Category", Context.MODE_PRIVATE)

        ActivityUtils.setActionBarTitle(getActivity(), R.string.settings)
        DisplaySizeHelper.addPaddingOnTablet(binding!!.container, requireContext())

        // The test-site rows stay hidden unless a "testsite_user" value has been stored; a missing
        // key returns null and skips setupTestSiteSettings.
        val testSite = sharedPreferences.getString("testsite_user", null)

        if (testSite != null) {
            setupTestSiteSettings(testSite)
        }

        // A listener tied to this fragment's lifecycle gets results only while the fragment is at
        // least started, and it is removed when the fragment is destroyed. Registering again for
        // the same key replaces the earlier listener, so recreating the view does not stack
        // listeners.
        requireActivity().getSupportFragmentManager().setFragmentResultListener(RESULT_KEY_CHANGE_EMAIL, this) { _, result ->
            if (result.getInt("result_bundle_index") == 1) {
                // Only a result index of 1 opens the change-email page in the browser; any other
                // index does nothing.
                URLHelper.openBrowser(requireActivity(), Uri.parse(URLHelper.getChangeEmailUrl()))
            }
        }

        // Seeds the logged-in state from GlobalState; later changes arrive through the event
        // subscription made in onStart.
        updateLoginStatus(GlobalState.getInstance().getUserState().isLoggedIn)

        // The app-notification settings action and its package extra need API 26, so older devices
        // hide the row instead of offering a screen they cannot open.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding!!.settingsNotifications.setOnClickListener { v ->
                val intent = Intent()
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)

                requireContext().startActivity(intent)
            }
        } else {
            binding!!.settingsNotifications.setVisibility(View.GONE)
        }

        binding!!.settingsAccount.setOnClickListener { v ->
            val context = requireContext()

            JixBottomSheet()
                    .setHeader(context.getString(R.string.settings_account_admin))
                    .addButton(context, context.getString(R.string.user_profile_change_password), R.drawable.jix_password, false, false) {
                        PasswordActivity.start(requireActivity(), false)
                    }
                    .addButton(context, context.getString(R.string.user_profile_change_email), R.drawable.jix_email, false, false) {
                        val siteLink = resources.getString(R.string.host1).replace("www.", "")
                        val message = requireContext().getString(R.string.user_profile_leave_app_message).replace("{sitelink}", siteLink)
                        // The dialog does not act itself; its result goes under
                        // RESULT_KEY_CHANGE_EMAIL to the listener registered above.
                        JixAlertDialog()
                                .setResultKey(RESULT_KEY_CHANGE_EMAIL)
                                .setTitle(requireContext().getString(R.string.user_profile_leave_app_title))
                                .setMessage(message)
                                .setSecondaryButton(requireContext().getString(R.string.button_no))
                                .setPrimaryButton(requireContext().getString(R.string.button_yes))
                                .show(parentFragmentManager, null)
                    }
                    .addButton(context, context.getString(R.string.quick_apply_delete_profile), R.drawable.jix_delete, false, true) {
                        DeleteUserProfileActivity.start(requireActivity())
                    }
                    .show(requireActivity().getSupportFragmentManager(), null)
        }

        binding!!.settingsLanguage.setOnClickListener { v ->
            val context = requireContext()
            // An empty string stands for the system language, so the default of "" makes the
            // system option appear selected when no language has been saved.
            val savedLanguage = sharedPreferences.getString("language", "")

            JixBottomSheet()
                    .setHeader(context.getString(R.string.lang))
                    .addButton(context, context.getString(R.string.lang_da), null, savedLanguage == "da", false) {
                        saveLanguage("da")
                    }
                    .addButton(context, context.getString(R.string.lang_en), null, savedLanguage == "en", false) {
                        saveLanguage("en")
                    }
                    .addButton(context, context.getString(R.string.lang_system), null, savedLanguage == "", false) {
                        saveLanguage("")
                    }
                    .show(requireActivity().getSupportFragmentManager(), null)
        }

        // Builds the sheet step by step rather than chained, because the info card is added only
        // when getTravelTimeInfoCard returns a view.
        binding!!.settingsTransport.setOnClickListener { v ->
            val context = requireContext()
            // The current mode is read when the row is clicked, so each option's selected flag
            // matches the last saved choice.
            val savedTransportMode = TravelTimeMode.getFromPreferences(sharedPreferences)

            val infoCard = getTravelTimeInfoCard()
            val fragmentManager = requireActivity().getSupportFragmentManager()

            val sheet = JixBottomSheet()
            sheet.setHeader(context.getString(R.string.preferred_transport_mode))
            sheet.addButton(context, context.getString(R.string.travel_time_modes_distance), null, savedTransportMode == TravelTimeMode.DISTANCE, false) {
                saveTravelMode(TravelTimeMode.DISTANCE)
            }
            sheet.addButton(context, context.getString(R.string.travel_time_modes_bike), null, savedTransportMode == TravelTimeMode.BIKE, false) {
                saveTravelMode(TravelTimeMode.BIKE)
            }
            sheet.addButton(context, context.getString(R.string.travel_time_modes_car), null, savedTransportMode == TravelTimeMode.CAR, false) {
                saveTravelMode(TravelTimeMode.CAR)
            }
            sheet.addButton(context, context.getString(R.string.travel_time_modes_transit), null, savedTransportMode == TravelTimeMode.TRANSIT, false) {
                saveTravelMode(TravelTimeMode.TRANSIT)
            }
            if (infoCard != null) {
                sheet.addView(infoCard)
            }
            sheet.show(fragmentManager, null)
        }

        binding!!.settingsLayout.setOnClickListener { v ->
            val context = requireContext()
            // The default is "Phone", so the phone option is marked as selected until a layout has
            // been saved.
            val savedLayout: String? = sharedPreferences.getString("layout", "Phone")
            val fragmentManager = requireActivity().getSupportFragmentManager()

            JixBottomSheet()
                .setHeader(context.getString(R.string.settings_layout))
                .addButton(context, context.getString(R.string.settings_layout_tablet), null, savedLayout == "Tablet", false) {
                    saveLayout("Tablet")
                }
                .addButton(context, context.getString(R.string.settings_layout_phone), null, savedLayout == "Phone", false) {
                    saveLayout("Phone")
                }
                .show(fragmentManager, null)
        }

        binding!!.settingsConsents.setOnClickListener { v ->
            val context = requireContext()
            ConsentActivity.start(context, true)
        }

        binding!!.settingsCookies.setOnClickListener { v ->
            val policy = Policy(null, null, null, null, Policy.CREATOR.COOKIES_TYPE, null, null, null)
            val context = requireContext()
            PolicyHTMLWebViewActivity.pushToPolicyActivity(context, null, policy, true, false, false)
        }

        binding!!.settingsPrivacy.setOnClickListener { v ->
            var userTerms : Policy?
            userTerms = GlobalState.getInstance().getUserState().userTerms
            if (userTerms == null) {
                userTerms = Policy(null, null, null, null, Policy.CREATOR.USER_TYPE, null, null, null)
            }

            val context = requireContext()
            PolicyHTMLWebViewActivity.pushToPolicyActivity(context, null, userTerms, true, false, false)
        }

        binding!!.settingsSupport.setOnClickListener { v ->
            val context = requireContext()
            MainActivity.launch(context, "dk.obmenex.Jobindex.CONTACT")
        }

        binding!!.settingsRate.setOnClickListener { _ ->
            sharedPreferences.edit().putLong("last-clicked", Date().time).apply()
            val rateIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=dk.obmenex.Jobindex"))
            try {
                requireContext().startActivity(rateIntent)
            } catch (e: ActivityNotFoundException) {
                // No app on the device can handle the market: scheme.
            }
        }

        // Shows the version name followed by the version code in parentheses.
        binding!!.settingsVersion.setLabel(String.format("%s (%d)", BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE))

        binding!!.logoutButton.setOnClickListener {
            LogoutDialogFragment.launch(requireActivity().getSupportFragmentManager())
        }

        return binding!!.root
    }

    /**
     * Clearing the binding lets the view hierarchy be released once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()

        // Binding the stream in onStart ends the subscription at the matching onStop. Events are
        // observed on the main thread because the handler updates views.
        EventBus.getInstance().asObservable()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event: Any? ->
                    if (event!!.javaClass == LoginEvent::class.java) {
                        updateLoginStatus(true)
                    } else if (event.javaClass == LogoutEvent::class.java) {
                        updateLoginStatus(false)
                    }
                }
    }

    private fun updateLoginStatus(isLoggedIn: Boolean) {
        // Sets the data-binding variable for views that depend on login state, and sets the logout
        // button's visibility directly.
        binding!!.isLoggedIn = isLoggedIn
        binding!!.logoutButton.setVisibility(if (isLoggedIn) View.VISIBLE else View.GONE)
    }

    /**
     * Called only when a test-site user is stored. It shows the design-system and test-site rows,
     * which are otherwise left as the layout defines them.
     */
    private fun setupTestSiteSettings(testSite: String) {
        binding!!.settingsDesignSystem.setVisibility(View.VISIBLE)
        binding!!.settingsDesignSystem.setOnClickListener { v ->
            DesignSystemActivity.start(requireContext())
        }

        binding!!.settingsTestSite.setVisibility(View.VISIBLE)
        binding!!.settingsTestSite.setLabel(testSite)
        // The title embeds the stored test-site value; the reset happens only through the
        // RESULT_KEY_RESET listener registered below.
        binding!!.settingsTestSite.setOnClickListener { v: View? ->
            JixAlertDialog()
                .setTitle("Testsite: $testSite")
                .setResultKey(RESULT_KEY_RESET)
                .setSecondaryButton(resources.getString(R.string.cancel))
                .setPrimaryButton(resources.getString(R.string.action_reset))
                .show(requireActivity().getSupportFragmentManager(), null)
        }

        // Index 1 clears the test site; any other index leaves it in place.
        requireActivity().getSupportFragmentManager().setFragmentResultListener(RESULT_KEY_RESET, this) { _, result ->
            if (result.getInt("result_bundle_index") == 1) {
                ConnectToTestsiteActivity.clearTestsite()
            }
        }
    }

    /**
     * Returns null when the user already has a non-blank address, because the card only prompts
     * for one; otherwise it returns a padded frame holding a pill-shaped info box.
     */
    private fun getTravelTimeInfoCard() : View? {
        // The dimension is read in pixels and truncated to an Int; the same value pads the text,
        // the pill and the outer frame.
        val paddingPx : Int = getResources().getDimension(R.dimen.jixSpacing3).toInt()
        val isLoggedIn = GlobalState.getInstance().isLoggedIn();
        val address = GlobalState.getInstance().getUserState().address;
        // The card only prompts for an address, so skip it when one is set
        if (address != null && address.isNotBlank()) {
            return null
        }

        val textView1 = TextView(requireContext())
        // The text wording depends on whether the user was logged in when the card was built.
        textView1.setTextAppearance(R.style.jixParagraphSmall)
        textView1.setText(
            if (isLoggedIn)
                requireContext().getString(R.string.user_profile_transport_description)
            else
                requireContext().getString(R.string.user_profile_transport_description_logged_out)
        )
        // The bottom padding is zero so the space between the two lines comes only from the top
        // padding of the second text view.
        textView1.setPadding(paddingPx, paddingPx, paddingPx, 0)

        val spannableString = SpannableString(
            requireContext().getString(
                if (isLoggedIn)
                    R.string.user_profile_transport_link
                else
                    R.string.login
            )
        )

        // The span covers the whole string, so any tap on the second line triggers it. It checks
        // login state again at tap time, going to the address field of the profile when logged in
        // and to login otherwise.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (GlobalState.getInstance().isLoggedIn()) {
                    ProfileActivity.start(requireContext(), ProfileEditFragment.InputField.ADDRESS)
                } else {
                    AuthActivity.start(requireActivity(), false)
                }
            }
        }, 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val textView2 = TextView(requireContext())
        textView2.setText(spannableString)
        textView2.setTextAppearance(R.style.jixParagraphSmall)
        textView2.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
        textView2.setLinksClickable(true)
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        textView2.setMovementMethod(LinkMovementMethod.getInstance())

        val layout = LinearLayout(requireContext())
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(textView1)
        layout.addView(textView2)
        // The pill background goes on the inner layout, and the frame's padding keeps that pill
        // inset from the edges of the sheet.
        layout.setBackground(JIXDrawable.getPill(layout.resources, JixAlert.JixAlertType.INFO))
        layout.setOnClickListener { v ->
            val userProfileIntent = Intent(layout.context, AuthActivity::class.java)
            layout.context.startActivity(userProfileIntent)
        }

        val frameLayout = FrameLayout(requireContext())
        frameLayout.addView(layout)
        frameLayout.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)

        return frameLayout
    }

    /**
     * apply writes asynchronously, but the in-memory preferences update at once, so the next read
     * of "layout" sees the new value.
     */
    private fun saveLayout(newLayout: String?) {
        requireContext().getSharedPreferences("Category", Context.MODE_PRIVATE)
            .edit()
            .putString("layout", newLayout)
            .apply()
    }

    /**
     * TravelTimeMode owns how the mode is stored; this helper only supplies the "Category"
     * preferences file that getFromPreferences reads from.
     */
    private fun saveTravelMode(newMode: TravelTimeMode) {
        val sharedPreferences = requireContext().getSharedPreferences("Category", Context.MODE_PRIVATE)
        TravelTimeMode.saveToPreferences(newMode, sharedPreferences)
    }

    /**
     * An empty string stores the system-language choice. The consent settings are refreshed after
     * the write, so they can use the new language.
     */
    private fun saveLanguage(newLanguage: String?) {
        requireContext().getSharedPreferences("Category", Context.MODE_PRIVATE)
            .edit()
            .putString("language", newLanguage)
            .apply()

        ConsentController.refreshConsentSettings()
    }

    companion object {
        /**
         * Separate result keys route each dialog's answer only to its own listener.
         */
        private const val RESULT_KEY_RESET = "settings_fragment_result_key_reset"
        private const val RESULT_KEY_CHANGE_EMAIL = "settings_fragment_result_key_change_email"
    }
}
