/*
 * Activity helpers for the soft keyboard, screen orientation, the bottom navigation bar and a
 * sheet that dials or copies a phone number. Each one works on the activity it is called on; the
 * phone sheet also reads the current site from the GlobalState instance when no number is given.
 */
package dk.obmenex.jobindex.extensions

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.FragmentActivity

import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationView

import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.ui.components.JixBottomSheet
import dk.obmenex.jobindex.ui.components.JixToast

fun Activity.showKeyboard(view: View) {
    // The keyboard is only asked for once the view has taken focus, and any exception is
    // swallowed, so a failure leaves no trace.
    try {
        if (view.requestFocus()) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    } catch (_: Exception) { }
}

fun Activity.dismissKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // With no focused view the decor view's token is used, so hiding still works.
    imm.hideSoftInputFromWindow((currentFocus ?: window.decorView).windowToken, 0)
}

fun Activity.setScreenRotation() {
    val sPrefs = JobindexApplication.application.applicationContext.getSharedPreferences("Category", Context.MODE_PRIVATE)
    // A missing "layout" value counts as Phone.
    val isPhone = sPrefs.getString("layout", "Phone") == "Phone"

    //Lock phones to portrait, except on Android 8.0
    if (isPhone && Build.VERSION.SDK_INT != Build.VERSION_CODES.O)
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
}

fun FragmentActivity.openPhoneChooser(context: Context, view: View, phone: String? = null) {
    val site = GlobalState.getInstance().currentSite

    // A given number is dialed with a +45 prefix but copied as given, so "12345678" dials
    // tel:+4512345678 and copies 12345678; with no number both come from the site.
    val phoneUri = if (phone == null) {
        site.phoneUri
    } else {
        Uri.parse("tel:+45$phone") ?: site.phoneUri
    }

    val phoneNumber = if (phone == null) {
        site.phone
    } else {
        phone
    }

    // Every "%s" in the prompt becomes the app name.
    val callPrompt = this.getString(R.string.contact_us_call_prompt)
        .replace("%s", this.getString(R.string.app_name))

    JixBottomSheet()
        .addButton(context, callPrompt, R.drawable.jix_phone) {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            startActivity(Intent(Intent.ACTION_DIAL).apply {
            data = phoneUri
            })
        }
        .addButton(context, getString(R.string.help_support_copy_phonenumber), R.drawable.jix_copy) {
            (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .setPrimaryClip(ClipData.newPlainText("simple text", phoneNumber))

            JixToast.show(context, getString(R.string.copy_confirm))
        }.show(supportFragmentManager, null)
}

fun Activity.setBottomMenuItem(id: Int) {
    val bottomNav: BottomNavigationView? = findViewById(R.id.bottom_navigation_menu)
    if (bottomNav == null) {
        Log.e("ActivityExtension", "Could not find a bottom_navigation_menu")
        // A missing bar or item is logged and nothing changes.
        return
    }
    val oldView = bottomNav.findViewById<BottomNavigationItemView>(bottomNav.selectedItemId)
    val view: BottomNavigationItemView? = bottomNav.findViewById(id)
    if (view == null) {
        Log.e("ActivityExtension", "Could not find a menu item with id: $id")
        return
    }

    // Both the menu data and the item view are unchecked on the old item and checked on the new
    // one, so they stay in step.
    oldView.itemData?.isChecked = false
    oldView.setChecked(false)
    view.itemData?.isChecked = true
    view.setChecked(true)
}
