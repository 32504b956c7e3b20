package dk.obmenex.jobindex

import android.content.Context
import android.content.Intent
import android.widget.Checkable
import dk.obmenex.host.Host
import dk.obmenex.host.newProcess
import dk.obmenex.host.tapForIntent
import dk.obmenex.host.linkIntent
import dk.obmenex.jobindex.data.TravelTimeMode
import dk.obmenex.jobindex.helper.URLHelper
import dk.obmenex.jobindex.ui.ConsentActivity
import dk.obmenex.jobindex.ui.DesignSystemActivity
import dk.obmenex.jobindex.ui.auth.AuthActivity
import dk.obmenex.jobindex.ui.settings.ConnectToTestsiteActivity
import dk.obmenex.jobindex.ui.util.PolicyHTMLWebViewActivity
import dk.obmenex.siteserver.SettingsApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Settings, support, the test-site link and the design system. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Before
    fun start() = newProcess()


    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("Category", Context.MODE_PRIVATE)

    private fun settings(host: Host) = host.start(Intent("dk.obmenex.Jobindex.SETTINGS"))

    /** Each row stores its choice or opens its screen; help shows the site's FAQ and contacts. */
    @Test
    fun settingsRowsStoreChoicesAndOpenTheirScreens() {
        val host = settings(Host().loggedInAs("anna@example.org").launchAndAccept())
        val base = "http://" + host.server.hostAndPort()
        assertTrue(host.texts().containsAll(listOf("Account", "Log out", "4.58.1 (281)")))

        host.tap("Language").tap("English")
        assertEquals("en", prefs.getString("language", null))
        host.tap("Preferred transport").tap("Bike")
        assertEquals(TravelTimeMode.BIKE, TravelTimeMode.getFromPreferences(prefs))
        host.tap("Layout").tap("Tablet")
        assertEquals("Tablet", prefs.getString("layout", null))

        host.tap("Consents")
        assertTrue(host.top is ConsentActivity)
        host.back().tap("Cookie policy")
        assertEquals("Cookie policy", (host.top as PolicyHTMLWebViewActivity).policy?.title)
        host.back().tap("Privacy policy")
        assertEquals(4, (host.top as PolicyHTMLWebViewActivity).policy?.version)
        host.back()

        host.tap("Account").tap("Change e-mail")
        assertEquals("$base/bruger/skift-email", host.tapForIntent("Yes")?.dataString)
        assertEquals("market://details?id=dk.obmenex.Jobindex", host.tapForIntent("Rate the app")?.dataString)

        host.tap("Help")
        assertTrue(host.texts().containsAll(listOf("Frequently asked questions", "00000000", "support@obmenex.dk")))
        assertEquals("$base/support", host.tapForIntent("Frequently asked questions")?.dataString)
    }

    /** Dansk in Settings › Language shows the app in Danish at once; English brings English back. */
    @Test
    fun danishLanguageShowsTheAppInDanish() {
        val host = settings(Host().loggedInAs("anna@example.org").launchAndAccept())
        host.tap("Language").tap("Danish")
        assertTrue(host.texts().containsAll(listOf("Indstillinger", "Sprog", "Konto")))
        host.back().tap("Profil")
        assertTrue(host.texts().containsAll(listOf("Jobagenter", "2 aktive • 1 inaktiv")))
        host.tap("Indstillinger").tap("Sprog").tap("English")
        assertTrue(host.texts().containsAll(listOf("Settings", "Language", "Account")))
    }

    /** Logged out, the transport sheet's card leads to log-in and there is no account or log-out row. */
    @Test
    fun loggedOutTransportCardLeadsToLogIn() {
        val host = settings(Host().launchAndAccept())
        assertFalse(host.texts().contains("Log out"))
        host.tap("Preferred transport")
        assertEquals(AuthActivity::class.java.name, host.linkIntent("Log in")?.component?.className)
    }

    /** The test-site link stores the cookie the API calls carry and the next start's site; settings show it, the design system (its checkbox), and reset it. */
    @Test
    fun testSiteLinkDesignSystemAndReset() {
        val host = Host().launchAndAccept()
        val link = "https://www.obmenex.dk/app/testsite?hostname=dev1.test.example&cookie-domain=localhost&cookie-name=jix_testsite"
        host.link(link)
        assertNull(ConnectToTestsiteActivity.cookieString())

        host.link("$link&cookie-value=abc")
        assertEquals("jix_testsite=abc; Domain=localhost; Path=/", ConnectToTestsiteActivity.cookieString())
        settings(host).tap("Cookie policy")
        assertTrue(SettingsApi.lastHeader(host.server.data, "Cookie").contains("jix_testsite=abc"))

        host.back().tap("Design system")
        assertTrue(host.top is DesignSystemActivity)
        assertTrue(host.texts().containsAll(listOf("Design System Overview", "jix_delete")))
        // the big checkbox is checked by a touch, and a second one leaves it checked
        host.tap("jix_big_ass_checkbox").tap("jix_big_ass_checkbox")
        assertTrue((host.view("jix_big_ass_checkbox") as Checkable).isChecked)
        host.back().tap("Test site")
        assertTrue(host.texts().contains("Testsite: dev1"))
        host.tap("Reset")
        assertNull(prefs.getString("testsite_user", null))
        assertNull(ConnectToTestsiteActivity.cookieString())

        // the user closes the app; its next start asks the test site, which no run reaches
        host.link("$link&cookie-value=abc").close().launch()
        assertEquals("https://dev1.www.obmenex.dk" + URLHelper.testSiteSuffix, GlobalState.getInstance().currentSite.baseUri)
        assertTrue(host.texts().toString(), host.texts().any { it.contains("dev1.www.obmenex.dk") })
    }
}
