package dk.obmenex.jobindex.helper

import android.app.AlertDialog
import android.net.Uri

import androidx.activity.ComponentActivity

import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.ui.auth.AuthActivity

/**
 * Shows a dialog asking the user to log in, with a wrong user message if already logged in,
 * and a button to open [uri] in the browser if given
 */
fun showWrongUserDialog(activity: ComponentActivity, uri: String?) {
    // Logged-in users get the wrong-user text with their email put in place of {email}. A missing
    // email replaces the placeholder with nothing.
    val message = if (GlobalState.getInstance().isLoggedIn()) {
        activity.getString(R.string.messages_push_popup_wrong_user_description)
            .replace("{email}", UserState.getState()?.email ?: "")
    } else {
        activity.getString(R.string.messages_login)
    }

    val alert =
        AlertDialog.Builder(activity).setMessage(message).setCancelable(false)
            .setPositiveButton(activity.getString(R.string.login)) { _, _ ->
                AuthActivity.start(activity, true)
            }.setNeutralButton(activity.getString(R.string.action_cancel)) { dialog, _ ->
                dialog.dismiss()
                // The dialog cannot be closed by back or an outside touch, so cancel both
                // dismisses it and goes back from the activity.
                activity.onBackPressedDispatcher.onBackPressed()
            }

    // The browser button is added only for a non-empty uri. Null or "" leaves just login and
    // cancel.
    if (!uri.isNullOrEmpty()) {
        alert.setNegativeButton(activity.getString(R.string.messages_push_popup_see_in_browser)) { _, _ ->
            URLHelper.forceOpenInBrowser(activity, Uri.parse(uri))
        }
    }

    alert.show()
}
