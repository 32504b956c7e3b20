/*
 * Drives the app under Robolectric through a fake host and its local site server to check consent
 * handling: the cookie box at first launch, the choice logged on the server and sent back as a
 * header, the rules that bring the box back, and the user-terms gate. Every test starts from
 * newProcess() in the before-hook. Assertions read the server's recorded data through
 * host.server.data and the app's static state through ConsentController and Policy. Together they
 * cover both what the site received and what the device kept.
 */
package dk.obmenex.jobindex

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.ActionBar
import com.gemius.sdk.Config
import com.google.gson.JsonParser
import dk.obmenex.host.Host
import dk.obmenex.host.newProcess
import dk.obmenex.host.tapTextLink
import dk.obmenex.host.toggle
import dk.obmenex.host.webText
import dk.obmenex.jobindex.data.ConsentLog
import dk.obmenex.jobindex.helper.ConsentController
import dk.obmenex.jobindex.model.Policy
import dk.obmenex.jobindex.ui.ConsentActivity
import dk.obmenex.jobindex.ui.util.PolicyHTMLWebViewActivity
import dk.obmenex.jobindex.ui.util.WebViewUrlActivity
import dk.obmenex.siteserver.SettingsApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/** Consent (cookie box, tracker) and terms and policies. */
@RunWith(RobolectricTestRunner::class)
class ConsentTest {

    /**
     * Gives each test a new-process start, so the first test can expect the cookie box at launch
     * whatever earlier tests accepted.
     */
    @Before
    fun start() = newProcess()


    /**
     * Reads the "consent" object of the newest entry in the server's consent log; last() throws on
     * an empty log, so call it only after a choice has been sent.
     */
    private fun consentOnServer(host: Host) = host.server.data.consentLog.last().getAsJsonObject("consent")

    /** The cookie box holds the start until answered; the choice is logged, sent as X-JIX-Consent, and the tracker follows statistics. */
    @Test
    fun cookieBoxThenConsentsFromSettings() {
        // Plain launch() with no accept, so the cookie box must be the first screen.
        val host = Host().launch()
        assertTrue(host.top is ConsentActivity)
        host.tapTextLink("cookie policy")
        // The policy link opens in a WebViewUrlActivity aimed at the local test server's address,
        // not a public host.
        assertEquals("http://${host.server.hostAndPort()}/cookiepolitik", (host.top as WebViewUrlActivity).url)
        assertTrue(host.webText(), host.webText().contains("How we use cookies."))
        host.back().back()
        assertTrue(host.top is ConsentActivity)

        // Only Functional is switched on, so statistics stays false in the log and the tracker
        // config stays disabled.
        host.toggle("Functional").tap("Accept selected")
        assertTrue(host.top is MainActivity)
        // The whole map is compared, so an extra or missing category fails as well as a wrong
        // value.
        assertEquals(mapOf("necessary" to true, "functional" to true, "statistics" to false),
            consentOnServer(host).entrySet().associate { it.key to it.value.asBoolean })
        assertFalse(ConsentController.hasAcceptedStatistics)
        assertFalse(Config.isUserTrackingEnabled())

        // Consents are reopened through the SETTINGS intent action; "Accept all" must reach both
        // the server log and the tracker's Config.
        host.start(Intent("dk.obmenex.Jobindex.SETTINGS")).tap("Consents").tap("Accept all")
        assertTrue(host.top is MainActivity)
        assertTrue(consentOnServer(host).get("statistics").asBoolean)
        assertTrue(Config.isUserTrackingEnabled())
        // Opening the policy sends a request to the test server, so a consent header can be read
        // back from it.
        host.tap("Cookie policy")
        // The header value is JSON holding the consent map next to a version number, which must be
        // 3 here.
        val header = JsonParser.parseString(SettingsApi.lastHeader(host.server.data, "X-JIX-Consent")).asJsonObject
        assertTrue(header.getAsJsonObject("consent").get("statistics").asBoolean)
        assertEquals(3, header.get("version").asInt)
    }

    /** ConsentController: a new consent is asked for when the stored one is too old, of an older version or older terms. */
    @Test
    fun cookieBoxRules() {
        // launchAndAccept leaves a stored consent, which the helper below copies before each
        // variation.
        Host().launchAndAccept()
        val stored = ConsentController.consentLog!!
        // Installs a fresh ConsentLog copied field by field from the stored one, applies one
        // change, and asks whether the box must show; the stored log itself is never modified.
        fun needs(change: ConsentLog.() -> Unit): Boolean {
            ConsentController.consentLog = ConsentLog().apply {
                version = stored.version; termsVersion = stored.termsVersion; time = stored.time; consent = stored.consent
                change()
            }
            return ConsentController.showCookieBoxIfNeeded()
        }
        // max_age is multiplied by 1000 to be compared with Date millisecond times.
        val maxAge = ConsentController.consentSettingsResult!!.cookie_options.max_age * 1000L
        assertFalse(needs { })
        // One minute inside the limit still counts as fresh, and one minute past it (next line)
        // does not, so the cut-off lies between the two.
        assertFalse(needs { time = Date(Date().time - maxAge + 60_000) })
        assertTrue(needs { time = Date(Date().time - maxAge - 60_000) })
        // A null time is treated like an expired one.
        assertTrue(needs { time = null })
        assertTrue(needs { version = 2 })
        assertTrue(needs { termsVersion = 1 })
    }

    /** Unaccepted user terms hold the start; accepting tells the site and is remembered; a 403 pending_terms brings the terms back. */
    @Test
    fun termsGateAtStartAndOnPendingTerms() {
        // The user's stored accepted version is behind, so the user-terms page follows the cookie
        // box at start.
        val host = Host().loggedInAs("bo@example.org").launchAndAccept()
        val bo = host.server.data.userByEmail("bo@example.org")
        assertTrue(host.top is PolicyHTMLWebViewActivity)
        assertEquals("User terms", (host.top as PolicyHTMLWebViewActivity).policy?.title)
        // back is not allowed here: no up arrow
        assertEquals(0, (host.top as PolicyHTMLWebViewActivity).supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP)
        // Accepting writes version 4 to the user's record on the server.
        host.tap("policy_action_accept")
        assertTrue(host.top is MainActivity)
        assertEquals(4, bo.get("accepted_terms_version").asInt)

        // Rolls the user back to version 3 and turns on enforcement in the seed, so the next
        // request made from Profile is refused and the terms page returns.
        bo.addProperty("accepted_terms_version", 3)
        host.server.data.seed.getAsJsonObject("terms_gate").addProperty("enforced", true)
        host.tap("Profile")
        assertTrue(host.top is PolicyHTMLWebViewActivity)
        host.tap("policy_action_accept")
        assertEquals(4, bo.get("accepted_terms_version").asInt)

        // Policy's bookkeeping: the accepted version per site and type; only cookie terms count on the device.
        val cookie = Policy(version = 2, terms_type = Policy.COOKIES_TYPE)
        // A fresh version-2 cookie policy starts unaccepted on this device; acceptTerms stores it.
        assertFalse(cookie.hasDeviceAcceptedCurrentVersion())
        cookie.acceptTerms()
        assertTrue(cookie.hasDeviceAcceptedCurrentVersion())
        // Acceptance is stored per version: accepting version 2 does not cover version 3.
        assertFalse(Policy(version = 3, terms_type = Policy.COOKIES_TYPE).hasDeviceAcceptedCurrentVersion())
        assertFalse(Policy(version = 4, terms_type = Policy.USER_TYPE).hasDeviceAcceptedCurrentVersion())
        // The user-terms acceptance is kept in the policy preferences under a key made of the site
        // name and the terms type.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences(Policy.POLICY_PREF, Context.MODE_PRIVATE)
        assertEquals(4, prefs.getInt("jobdk_test-user-version-accepted", 0))
    }
}
