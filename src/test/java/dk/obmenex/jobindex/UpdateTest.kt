package dk.obmenex.jobindex

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import dk.obmenex.host.Host
import dk.obmenex.host.newProcess
import dk.obmenex.host.tapForIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** The update check and block screen, the HTTP 410 obsolete screen, the version log. */
@RunWith(RobolectricTestRunner::class)
class UpdateTest {

    @Before
    fun start() = newProcess()

    /** A required update (this version code below the site's limit) blocks the start and every later screen; its button opens the store link. */
    @Test
    fun requiredUpdateBlocksTheApp() {
        val host = Host()
        host.server.data.seed.getAsJsonObject("update").addProperty("required_below_version_code", 300)
        host.launch()
        assertTrue(host.top is BlockAppActivity)
        assertTrue(host.texts().containsAll(listOf("Update the app", "This version can no longer be used. Install the new version to go on.")))
        assertEquals("market://details?id=dk.obmenex.Jobindex", host.tapForIntent("Update")?.dataString)

        host.start(Intent("dk.obmenex.Jobindex.SETTINGS"))
        assertTrue(host.top is BlockAppActivity)
        assertTrue(host.close().closed)
    }

    /** A site that answers 410 for this app version: the obsolete screen with the site's text and web link. */
    @Test
    fun obsoleteVersionGetsTheObsoleteScreen() {
        val host = Host()
        host.server.data.seed.addProperty("obsolete_below_version_code", 300)
        host.launch()
        assertTrue(host.top is NoConnectionActivity)
        assertTrue(host.texts().containsAll(listOf(
            "This version of the app can no longer be used. Install the new version from the store.", "Use the website")))
        host.tap("Use the website")
        assertEquals("http://${host.server.hostAndPort()}/app", host.tapForIntent("Open in browser")?.dataString)
    }

    /** The version log goes to the site at most once per 24 hours; an optional update counts as dismissed for its dismissal days. */
    @Test
    fun versionLogAndDismissalPeriodRules() {
        val host = Host().launchAndAccept()
        val log = host.server.data.versionLog
        assertEquals(1, log.size)
        assertEquals(listOf("android", "4.58.1", "281"), listOf(log[0]["os"], log[0]["version_name"], log[0]["version_code"]))
        host.start(Intent("dk.obmenex.Jobindex.SETTINGS")).tap("Consents")
        assertEquals(1, log.size)
        host.app.getSharedPreferences("lastVersionLogSendTime", Context.MODE_PRIVATE).edit()
            .putLong("lastVersionLogSendTime", Date().time - 25 * 3600_000L).commit()
        host.back().tap("Consents")
        assertEquals(2, log.size)

        val dismissed = Update::class.java.getDeclaredMethod("updateAndCheckIfDismissed", UpdateStatus::class.java).apply { isAccessible = true }
        fun status(priority: String) = Gson().fromJson("""{"update_priority":"$priority","num_dismiss_days":7}""", UpdateStatus::class.java)
        val prefs = host.app.getSharedPreferences("update_dismissal_date", Context.MODE_PRIVATE)
        assertFalse(dismissed.invoke(Update, status("optional")) as Boolean)
        assertTrue(dismissed.invoke(Update, status("optional")) as Boolean)
        assertFalse(dismissed.invoke(Update, status("required")) as Boolean)
        prefs.edit().putLong("update_dismissal_date", Date().time - 8 * 86400_000L).commit()
        assertFalse(dismissed.invoke(Update, status("optional")) as Boolean)
        assertTrue(dismissed.invoke(Update, status("optional")) as Boolean)
    }
}
