/*
 * Opens web links from an activity and checks URLs against the current site. openURL shows a
 * confirmation dialog the first time and then calls openBrowser, which starts the intent built by
 * getBrowserIntent and shows a snackbar if no app can handle it. forceOpenInBrowser instead pins
 * the intent to the device's default handler for plain http links. isInternal and the URL builders
 * read the current site from GlobalState, so their results follow whatever site is active at call
 * time.
 */
package dk.obmenex.jobindex.helper

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Browser
import android.view.View
import android.widget.Toast

import androidx.core.net.toUri

import com.google.android.material.snackbar.Snackbar

import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.ui.util.JIXString

class URLHelper {

    companion object  {
        /**
         * Lives in the companion, so one acceptance skips the dialog for every later openURL call
         * until the process ends; nothing here persists or resets it.
         */
        var didAcceptBrowserPrompt = false

        const val testSiteSuffix = ".jobindex.dev"
        fun openURL(_activity: Activity?, uri: Uri) {
            // A null activity makes the call a silent no-op.
            val activity = _activity ?: return

            if (didAcceptBrowserPrompt) {
                openBrowser(activity, uri)
                return
            }

            AlertDialog.Builder(activity).apply {
                setMessage(JIXString.insertCompanyName(activity.getString(R.string.open_url_warning)))
                setNegativeButton(R.string.cancel, null)
                // Only the positive button sets the flag; cancelling leaves it false, so the next
                // link prompts again.
                setPositiveButton(R.string.open_url_action_open_browser) { _, _ ->
                    didAcceptBrowserPrompt = true
                    openBrowser(activity, uri)
                }
            }.show()
        }

        fun openBrowser(activity: Activity, uri: Uri) {
            val browserIntent = getBrowserIntent(activity, uri)
            try {
                activity.startActivity(browserIntent)
            } catch (e: ActivityNotFoundException) {
                // If the current layout has no view with id coordinator, the failure is swallowed
                // without any message.
                val coordinatorLayout =
                    activity.findViewById<View?>(R.id.coordinator)
                if (coordinatorLayout != null) {
                    Snackbar.make(
                        coordinatorLayout,
                        R.string.no_app_found,
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }

        /** Returns a pre-configured browser intent based on the specified URL. */
        fun getBrowserIntent(activity: Activity?, uri: Uri): Intent {
            val browserIntent = Intent(Intent.ACTION_VIEW, uri).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                // Tags the intent with this app's package name, or an empty string when no
                // activity is given.
                putExtra(Browser.EXTRA_APPLICATION_ID, activity?.packageName ?: "")
            }

            return browserIntent
        }

        fun forceOpenInBrowser(activity: Activity, uri: Uri) {
            val browserIntent = Intent(Intent.ACTION_VIEW, uri)
            // A bare http scheme URI resolves to whatever the device uses for ordinary web links,
            // which is taken to be the browser.
            val genericBrowserIntent = Intent(Intent.ACTION_VIEW, "http://".toUri())
            // API 33 added the ResolveInfoFlags overload; older versions use the int-flag one.
            val resolveInfo = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) activity.packageManager.resolveActivity(
                genericBrowserIntent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            else activity.packageManager.resolveActivity(
                genericBrowserIntent,
                PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
            )

            if (resolveInfo == null) {
                Toast.makeText(
                    activity,
                    activity.getText(R.string.error_title),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            // Pinning the component sends the URI straight to that activity instead of letting the
            // system choose among apps that claim it.
            browserIntent.component = ComponentName(
                resolveInfo.activityInfo.applicationInfo.packageName,
                resolveInfo.activityInfo.name
            )
            activity.startActivity(browserIntent)
        }

        /**
         * Returns a boolean indicating whether the specified URL is an internal
         * JobIndex URL.
         */
        fun isInternal(url: String?): Boolean {
            url ?: return false

            val site = GlobalState.getInstance().currentSite
            // Any site name outside these six throws, so an unknown site gives the caller an
            // exception rather than false.
            val baseDomain = when (site.site) {
                "jobdk" -> "www.obmenex.dk"
                "jobdk_test" -> "www.obmenex.dk"
                "itjdk" -> "www.it-jobbank.dk"
                "itjdk_test" -> "www.it-jobbank.dk"
                "stedk" -> "www.stepstone.dk"
                "stedk_test" -> "www.stepstone.dk"
                else -> {
                    throw Exception("Unrecognized sitename: ${site.site}")
                }
            }

            // Test if it is the default base domain
            val isDefaultBaseDomain =
                url.matches(Regex("""https://$baseDomain(?::\d+)?(?:[/?#].*)?"""))

            // Test if it is a test site subdomain of the base domain
            val isDefaultSubdomain =
                url.matches(Regex("""https://[^.]+.$baseDomain$testSiteSuffix[^.]*"""))

            return isDefaultBaseDomain || isDefaultSubdomain
        }

        fun getApplicationUrl(id: Int): String {
            val base =  GlobalState.getInstance().currentSite.baseUri
            // For id 42 this gives "<base>/ansoegninger/42", with base used as the site returns
            // it.
            return "$base/ansoegninger/$id"
        }

        fun getContactUrl(id: Int): String {
            val base =  GlobalState.getInstance().currentSite.baseUri
            return "$base/bruger/henvendelser/$id"
        }

        fun getChangeEmailUrl(): String {
            val base =  GlobalState.getInstance().currentSite.baseUri
            return "$base/bruger/skift-email"
        }
    }
}
