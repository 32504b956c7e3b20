/*
 * Robolectric tests of login, profile creation, forgotten and changed passwords, the terms, logout
 * and the login popup. They run against a site server whose users, sessions, options and sent
 * messages the tests read and edit directly. siteState.cookie is the session the app holds. The
 * tests map it back to a user id through the server's data, and an empty cookie means logged out.
 * Options are changed on the server before the app opens, and screens are checked through their
 * visible texts.
 */
package dk.obmenex.jobindex

import android.content.Intent
import android.view.View
import dk.obmenex.host.Host
import dk.obmenex.host.daysPass
import dk.obmenex.host.signIn
import dk.obmenex.jobindex.extensions.isPassword
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IUser
import dk.obmenex.jobindex.ui.auth.AuthActivity
import dk.obmenex.jobindex.ui.auth.PasswordActivity
import dk.obmenex.jobindex.ui.util.PolicyHTMLWebViewActivity
import dk.obmenex.siteserver.AuthApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Log in, create a profile, forgot password, password and terms, log out, login popup. */
@RunWith(RobolectricTestRunner::class)
class AuthTest {

    /**
     * The failure message lists every text on screen, so a changed label shows at once.
     */
    private fun Host.shows(text: String) = assertTrue("'$text' not in ${texts()}", texts().contains(text))
    private fun Host.showsNot(text: String) = assertFalse("'$text' in ${texts()}", texts().contains(text))
    /**
     * A getter, so each use reads the global state as it is after the latest login or logout.
     */
    private val siteState get() = GlobalState.getInstance().siteState
    /**
     * Null when the server has no user with this e-mail, as the Facebook case checks.
     */
    private fun Host.user(email: String) = server.data.userByEmail(email)

    /** Launches and accepts the cookie box if it shows (the consent kept from an earlier test in this JVM skips it). */
    private fun Host.open(): Host = launch().apply { if (texts().contains("Accept all")) tap("Accept all") }

    @Test
    fun logInWithEmailAndPassword() {
        val host = Host()
        host.server.data.options().getAsJsonObject("feature_flags").apply {
            addProperty("googleLogin", false)
            addProperty("facebookLogin", false)
        }
        host.open().tap("Profile").tap("Log in")
        assertTrue(host.top is AuthActivity)
        // With the Google and Facebook flags off there is no button for them.
        host.showsNot("Continue with Google")
        host.showsNot("Continue with Facebook")
        // An empty submit shows both required-field errors at once.
        host.tap("login_button")
        host.shows("E-mail is required.")
        host.shows("Password is required.")
        host.type("email_input", "anna@example.org").type("password_input", "wrong").tap("login_button")
        host.shows("The e-mail or the password is wrong")
        // A wrong password leaves the user on the login screen.
        assertTrue(host.top is AuthActivity)

        host.type("password_input", "Secret123").tap("login_button")
        assertTrue(host.top is MainActivity)
        host.shows("You are logged in")
        host.shows("Show profile")
        // The session cookie now maps to user 1, the account for this e-mail.
        assertEquals(1, host.server.data.userForCookie(siteState.cookie)?.get("id")?.asInt)
        // From now on the cookie goes along as X-App-Cookie.
        assertEquals("anna@example.org", HTTPClient.service(IUser::class.java).getUser().blockingFirst().user?.email)
    }

    @Test
    fun loginAnswersItsCallerAndTokenSignInsAreHandled() {
        val host = Host()
        host.open()
        var blockRan = false
        val main = host.top as BaseActivity
        // The block is set on the main activity before AuthActivity starts over it with true; it
        // must run only after a real login.
        main.setLoginBlock { blockRan = true }
        AuthActivity.start(main, true)
        // settle lets the started activity come up before the taps.
        host.settle()

        // A Google account the site has no profile for (404) gets one.
        host.tap("Continue with Google").signIn("google-token-carl")
        host.shows("Your profile has been created. Check your e-mail.")
        assertNotNull(host.user("carl@example.org"))
        // Creating a profile alone does not run the pending block.
        assertFalse(blockRan)
        // Facebook without the e-mail permission: no session is asked for.
        host.tap("Continue with Facebook").signIn("facebook-token-dina", listOf("email"))
        host.shows("Access to your e-mail is required to log in with Facebook.")
        // No user is created when the e-mail permission is declined.
        assertNull(host.user("dina@example.org"))

        host.tap("Continue with Google").signIn("google-token-anna")
        assertTrue(host.top is MainActivity)
        assertEquals(1, host.server.data.userForCookie(siteState.cookie)?.get("id")?.asInt)
        // A Google sign-in for an existing user logs in as user 1 and returns to the main screen
        // with the block run.
        assertTrue("the pending login block runs after the login (request code 2000)", blockRan)
    }

    @Test
    fun createProfile() {
        val host = Host().open().tap("Profile").tap("Create profile")
        host.type("auth_create_email_field", "anna@example").tap("auth_create_action_create")
        // An address without a full domain is refused before any profile is made.
        host.shows("Enter a valid e-mail address.")
        host.type("auth_create_email_field", "anna@example.org").tap("auth_create_action_create")
        host.shows("A profile with this e-mail already exists")
        host.type("auth_create_email_field", "carl@example.org").tap("auth_create_action_create")
        host.shows("Your profile has been created. Check your e-mail.")
        val carl = host.user("carl@example.org")!!
        // The new profile has no password yet; its e-mail message is logged with purpose "create".
        assertFalse(carl.has("password"))
        assertEquals("create", AuthApi.lastMessage(host.server.data, "carl@example.org")?.get("purpose")?.asString)

        host.tap("auth_action_login")
        assertTrue(host.top is AuthActivity)
        // The login link leads to the login screen, recognised by its forgot password link.
        host.shows("Forgot password")
    }

    @Test
    fun forgotPassword() {
        val host = Host().open().tap("Profile").tap("Log in")
            .type("email_input", "nobody@example.org").tap("forgot_password_button")
        // An unknown e-mail gets only the generic error.
        host.tap("send_email_button").shows("Something went wrong")
        host.type("email_input", "anna@example.org").tap("send_email_button")
        host.shows("Check your e-mail")
        host.shows("We have sent a link to anna@example.org.")
        // The server logs a reset message for this address.
        assertEquals("reset", AuthApi.lastMessage(host.server.data, "anna@example.org")?.get("purpose")?.asString)
        host.tap("show_help_button").shows("Contact us")
        host.tap("contact_button").shows("Frequently asked questions")
        // Help leads to contact and then the questions page; two backs return to the form, and
        // login_button shows the login screen.
        host.back().back().tap("login_button").shows("No profile yet?")

        // bo has no mobile number: the SMS cannot be sent.
        host.tap("forgot_password_button").type("email_input", "bo@example.org").tap("send_sms_button")
        // No confirmation appears when no SMS could go out.
        host.showsNot("Check your phone")
        host.type("email_input", "anna@example.org").tap("send_sms_button")
        host.shows("Check your phone")
        // The SMS for anna is logged under the number 12345678.
        assertNotNull(AuthApi.lastMessage(host.server.data, "12345678"))
        host.tap("show_help_button").tap("create_user_button")
        host.shows("Already have a profile?")
    }

    @Test
    fun emailLinkLogsInToSetPasswordAndAcceptTerms() {
        val host = Host().open()
        // uid=2 is bo, as the cookie check further down confirms.
        val link = "https://www.obmenex.dk/app/login/reset?uid=2&token=reset-2-seed"
        host.link(link)
        assertTrue(host.top is PasswordActivity)
        // bo has not accepted the latest terms: the checkbox is there and must be ticked.
        host.shows("I accept the terms of use")
        host.type("auth_password_password_field", "Abc").type("auth_password_password_confirm_field", "Abc")
        // With both fields filled, submit stays disabled until the terms box is ticked.
        assertFalse(host.top.findViewById<View>(R.id.auth_password_submit).isEnabled)
        host.tap("terms_checkbox").tap("auth_password_submit")
        // "Abc" has 3 characters, below the minimum of 6.
        host.shows("The password must be at least 6 characters.")
        host.type("auth_password_password_field", "abcdefg").type("auth_password_password_confirm_field", "abcdefg")
        // "abcdefg" is long enough but uses only lowercase letters, one group.
        host.tap("auth_password_submit").shows("Use at least two of: lowercase letters, uppercase letters, digits.")
        host.type("auth_password_password_field", "Bo2026xy").type("auth_password_password_confirm_field", "Bo2026x")
        // The confirmation lacks the last "y", so the two fields differ.
        host.tap("auth_password_submit").shows("The passwords do not match.")
        host.type("auth_password_password_confirm_field", "Bo2026xy").tap("auth_password_submit")

        assertTrue(host.top is MainActivity)
        host.shows("You are logged in")
        val bo = host.user("bo@example.org")!!
        assertEquals("Bo2026xy", bo.get("password").asString)
        // Saving stores the new password and marks terms version 4 as accepted.
        assertEquals(4, bo.get("accepted_terms_version").asInt)
        assertEquals(2, host.server.data.userForCookie(siteState.cookie)?.get("id")?.asInt)

        // The link works once: again, the site answers 403 expired_autologin.
        host.link(link)
        assertTrue(host.top is MainActivity)
        // The expired link keeps the user on the main screen and shows the expiry message.
        host.shows("The login link has expired. Please log in again.")
    }

    @Test
    fun changePasswordThenLogOutFromSettings() {
        // Opens the settings screen by its action string over the launched app.
        val host = Host().loggedInAs("anna@example.org").open().start(Intent("dk.obmenex.Jobindex.SETTINGS"))
        host.tap("settings_account").tap("Change password")
        assertTrue(host.top is PasswordActivity)
        host.showsNot("I accept the terms of use")
        // Up leads back to the main screen (the parent activity).
        shadowOf(host.top).clickMenuItem(android.R.id.home)
        // settle lets the navigation finish before the top activity is checked.
        assertTrue(host.settle().top is MainActivity)
        host.start(Intent("dk.obmenex.Jobindex.SETTINGS")).tap("settings_account").tap("Change password")
        host.type("auth_password_password_field", "Newpass1").type("auth_password_password_confirm_field", "Newpass1")
        host.tap("auth_password_submit")
        assertTrue(host.top is MainActivity)
        // The change lands on the server as the user's new password.
        host.shows("Your password has been changed")
        assertEquals("Newpass1", host.user("anna@example.org")!!.get("password").asString)

        val cookie = siteState.cookie
        // Logout goes through a confirmation dialog.
        host.tap("logout_button").tap("logout_dialog_fragment_logout_button")
        host.shows("Log in to see your profile")
        host.showsNot("Log out")
        assertEquals("", siteState.cookie)
        assertFalse(GlobalState.getInstance().isLoggedIn)
        // Logout empties the local cookie and ends the session on the server, so the old cookie
        // maps to no user.
        assertNull(host.server.data.userForCookie(cookie))
    }

    @Test
    fun loginPopupShowsWhenTheOptionsSaySo() {
        val host = Host()
        // The popup is enabled in the site options before the app opens.
        host.server.data.options().getAsJsonObject("login_popup").addProperty("enabled", true)
        host.open()
        host.shows("Log in to Jobindex")
        host.tap("create_button")
        // The popup's create button opens the profile form in AuthActivity.
        assertTrue(host.top is AuthActivity)
        host.shows("Already have a profile?")
        host.back()
        // Dismissed: the popup waits its days_between before it shows again.
        assertTrue(host.top is MainActivity)
        host.showsNot("Log in to Jobindex")
        val dismissed = RuntimeEnvironment.getApplication().getSharedPreferences("Category", 0).getLong("login_popup_dismissal_date", 0)
        // Dismissal stores a nonzero date under login_popup_dismissal_date; 0 is only the default
        // for a missing key.
        assertTrue(dismissed > 0)
    }

    @Test
    fun loginScreenShowsNoLoginPopup() {
        val host = Host()
        host.server.data.options().getAsJsonObject("login_popup").addProperty("enabled", true)
        // Dismissed at the start, the popup is due again after its 30 days.
        host.open().back().daysPass(31)
        host.tap("Profile").tap("Log in")
        assertTrue(host.top is AuthActivity)
        // Though due, the popup does not cover the login screen.
        host.showsNot("Log in to Jobindex")
    }

    @Test
    fun sessionErrors() {
        // 401: the site forgot the session; the app logs out locally.
        val host = Host().loggedInAs("anna@example.org").open().start(Intent("dk.obmenex.Jobindex.SETTINGS"))
        // Clearing the server's sessions makes the cookie the app still holds unknown.
        host.server.data.sessions.clear()
        host.tap("settings_account").tap("Change password")
            .type("auth_password_password_field", "Newpass1").type("auth_password_password_confirm_field", "Newpass1")
            .tap("auth_password_submit")
        host.shows("Not logged in")
        assertFalse(GlobalState.getInstance().isLoggedIn)
        // The 401 logs the app out and empties its cookie.
        assertEquals("", siteState.cookie)

        // 403 pending_terms: bo has not accepted the latest terms; the terms screen opens.
        host.start(Intent(host.app, AuthActivity::class.java))
            .type("email_input", "bo@example.org").type("password_input", "Secret123").tap("login_button")
        // bo's login succeeds locally even though the terms are not accepted.
        assertTrue(GlobalState.getInstance().isLoggedIn)
        // materialize turns the error into a Notification, so blockingFirst returns it instead of
        // throwing.
        val update = HTTPClient.service(IUser::class.java).updateUser(mapOf("firstname" to "Bo")).materialize().blockingFirst()
        assertTrue(update.isOnError)
        host.settle()
        // After settle, the 403 pending_terms answer has opened the terms screen.
        assertTrue(host.top is PolicyHTMLWebViewActivity)
    }

    /** The password screen takes any two of lower case, upper case and digits (its test drives one group and three). */
    @Test
    fun passwordRules() {
        // Lowercase letters and digits make two groups.
        assertTrue("abc123".isPassword())
        // Uppercase and lowercase letters make two groups.
        assertTrue("ABCdef".isPassword())
    }
}
