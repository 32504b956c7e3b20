/*
 * Shows a dialog that invites the user to log in or create an account, at most once per configured
 * number of days. showLoginPopupDialogIfNeeded checks the options, the login state and the last
 * dismissal time before showing it. Every way out of the dialog stores the current time under
 * "login_popup_dismissal_date": the close, login and create buttons, and onDismiss. That stored
 * time is what the next check compares against.
 */
package dk.obmenex.jobindex.ui.settings

import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.trello.rxlifecycle3.components.support.RxAppCompatDialogFragment

import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.OptionsState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.extensions.setWidthPercent
import dk.obmenex.jobindex.helper.DisplaySizeHelper
import dk.obmenex.jobindex.ui.auth.AuthActivity
import dk.obmenex.jobindex.ui.util.JIXString

import java.util.Calendar
import java.util.Date

class LoginPopupDialog : RxAppCompatDialogFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Sets the dialog width as a percentage of the screen, using the value DisplaySizeHelper
        // returns for this context.
        setWidthPercent(DisplaySizeHelper.popupDialogWidthPercent(requireContext()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = inflater.inflate(R.layout.login_popup, container, false);

        val header: TextView = binding.findViewById(R.id.header)
        header.text = JIXString.insertCompanyName(getString(R.string.login_popup_header))

        // Each button records the time before dismissing. onDismiss then writes the same key
        // again, which gives the same result.
        binding.findViewById<View>(R.id.close_button).setOnClickListener {
            markLastPopup()
            dismiss()
        }
        binding.findViewById<View>(R.id.login_button).setOnClickListener {
            markLastPopup()
            dismiss()
            // The auth screen is started after dismissing, with this fragment as the launcher.
            // createUser picks account creation instead of login.
            AuthActivity.start(activity = this, isPushCTA = false)
        }
        binding.findViewById<View>(R.id.create_button).setOnClickListener {
            markLastPopup()
            dismiss()
            AuthActivity.start(activity = this, isPushCTA = false, createUser = true)
        }

        return binding;
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        markLastPopup()
    }

    private fun markLastPopup() {
        val sharedPreferences = requireActivity().getSharedPreferences(
            "Category",
            Context.MODE_PRIVATE
        )
        markLastPopup(sharedPreferences)
    }

    companion object {
        fun showLoginPopupDialogIfNeeded(fragmentManager: FragmentManager) {
            // If there are no login-popup options, the dialog is never shown.
            OptionsState.loginPopup?.let { loginPopupOptions ->
                // The login-popup-feature is switched on via options
                if (loginPopupOptions.enabled == true) {

                    // A null user state is treated as logged out, so the popup can still appear.
                    UserState.state?.let {
                        if (it.isLoggedIn)
                            return // If user is already logged in, don't show popup
                    }

                    val sharedPreferences = JobindexApplication.application.getSharedPreferences(
                        "Category",
                        Context.MODE_PRIVATE
                    )

                    // A missing key defaults to 0, which is the epoch. That is before any cutoff,
                    // so the first check always shows the dialog.
                    val lastPopupDate = Date(
                        sharedPreferences.getLong(
                            "login_popup_dismissal_date",
                            0L
                        )
                    )

                    // Cutoff is now minus daysBetween. With 7 days and a dismissal 3 days ago, the
                    // dismissal falls after the cutoff and nothing shows; a dismissal 8 days ago
                    // shows it. A null daysBetween leaves the cutoff at now.
                    val daysToBeShownNext = Calendar.getInstance()
                    OptionsState.loginPopup?.daysBetween?.let {
                        daysToBeShownNext.add(Calendar.DATE, -it)
                    }

                    if (lastPopupDate.before(daysToBeShownNext.time)) {
                        val dialog = LoginPopupDialog()
                        dialog.setStyle(
                            STYLE_NO_TITLE,
                            R.style.JobindexDialog_HideKeyboardAndRoundCorners
                        )
                        dialog.show(fragmentManager, null)
                    }
                }
            }
        }

        /**
         * Public so callers outside the dialog can record a dismissal time in preferences they
         * supply.
         */
        fun markLastPopup(prefs: SharedPreferences) {
            prefs.edit()
                .putLong("login_popup_dismissal_date", Date().time).apply()
        }
    }
}
