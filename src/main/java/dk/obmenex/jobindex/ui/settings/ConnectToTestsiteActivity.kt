/*
 * Receives a deep link whose query parameters describe a cookie, stores them in the "Category"
 * shared preferences, and then closes right away. The companion reads the stored values back as a
 * cookie string and can delete them along with other testsite keys. cookieString returns a value
 * only after openLinkFromUri has saved all four cookie keys.
 */
package dk.obmenex.jobindex.ui.settings

import android.content.Context
import android.net.Uri

import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.JobindexApplication

/**
 * Class used for handling test login site callbacks.
 * Saves the uri query-parameters into shared preferences and closes.
 */
class ConnectToTestsiteActivity : BaseActivity() {

    companion object {

        /**
         * Returns null unless all four keys are present. For example, name "sid", value "abc",
         * domain "test.example.org" and path "/" give "sid=abc; Domain=test.example.org; Path=/".
         */
        fun cookieString() : String? {
            val sharedPreferences = JobindexApplication.application.applicationContext.getSharedPreferences("Category", Context.MODE_PRIVATE)

            val cookieDomain = sharedPreferences.getString("testsite_cookie_domain", null)
            val cookieValue = sharedPreferences.getString("testsite_cookie_value", null)
            val cookiePath = sharedPreferences.getString("testsite_cookie_path", null)
            val cookieName = sharedPreferences.getString("testsite_cookie_name", null)

            return if (cookieDomain != null && cookieValue != null && cookiePath != null && cookieName != null)
                "$cookieName=$cookieValue; Domain=$cookieDomain; Path=$cookiePath"

            else null
        }


        /**
         * Each key is removed with its own edit. Besides the cookie keys, this also removes the
         * username, password and user entries, some of which this class never writes.
         */
        fun clearTestsite() {
            val sp = JobindexApplication.application.applicationContext
                    .getSharedPreferences("Category", Context.MODE_PRIVATE)

            sp.edit().remove("testsite_cookie_domain").apply()
            sp.edit().remove("testsite_cookie_value").apply()
            sp.edit().remove("testsite_cookie_path").apply()
            sp.edit().remove("testsite_cookie_name").apply()
            sp.edit().remove("testsite_username").apply()
            sp.edit().remove("testsite_password").apply()
            sp.edit().remove("testsite_user").apply()
        }

    }

    /**
     * opens the link from the intent data
     */
    override fun onResume() {
        super.onResume()

        // The intent is read in onResume rather than onCreate, so the link is handled each time
        // the activity comes to the front with data.
        val intent = intent

        if (intent != null) {

            val data = intent.data

            if (data != null) {
                openLinkFromUri(data)
            }
        }
    }

    private fun openLinkFromUri(uri: Uri) {
        val hostname : String? = uri.getQueryParameter("hostname")
        val  cookieDomain : String? = uri.getQueryParameter("cookie-domain")
        val  cookieName : String? = uri.getQueryParameter("cookie-name")
        val  cookieValue: String? = uri.getQueryParameter("cookie-value")

        // keep only the first label of the hostname via .split(".").first()
        val prefix: String? = hostname?.split(".")?.first()

        // If any of the four values is missing, nothing is stored and the activity still finishes.
        if (cookieDomain != null && cookieName != null && cookieValue != null && prefix != null) {
            val sharedPreferences = applicationContext.getSharedPreferences("Category", Context.MODE_PRIVATE)

            sharedPreferences.edit().putString("testsite_cookie_domain", cookieDomain).apply()
            // The link carries no path, so the cookie path is always stored as "/".
            sharedPreferences.edit().putString("testsite_cookie_path", "/").apply()
            sharedPreferences.edit().putString("testsite_cookie_name", cookieName).apply()
            sharedPreferences.edit().putString("testsite_cookie_value", cookieValue).apply()
            // Stores only the first hostname label. For example, "test1.example.org" is saved as
            // "test1".
            sharedPreferences.edit().putString("testsite_user", prefix).apply()
        }

        // Runs whether or not anything was saved, so the activity never stays on screen.
        finish()
    }
}
