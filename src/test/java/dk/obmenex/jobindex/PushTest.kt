/*
 * Tests the push flow on Robolectric: registering the device token with the test server, turning
 * data messages into notifications, opening the thread each notification points to, and the popup
 * for choosing channels. newProcess runs before every test, so each one starts from that state and
 * not from what an earlier test left. Messages go in through push, and notifications and their
 * targets are read back through the host helpers. Channel ids 1 and 2 are the only ones the tests
 * expect to become notifications.
 */
package dk.obmenex.jobindex

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import dk.obmenex.host.Host
import dk.obmenex.host.newProcess
import dk.obmenex.host.notifications
import dk.obmenex.host.openNotification
import dk.obmenex.host.push
import dk.obmenex.host.toggle
import dk.obmenex.jobindex.ui.applications.ApplicationActivity
import dk.obmenex.jobindex.ui.cvcontact.CvContactActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Push: the token, messages to notifications to threads, the channels popup. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    /**
     * Runs before each test so every test starts from newProcess's state.
     */
    @Before
    fun start() = newProcess()


    /** The token is registered for the user's channels after the start, and cleared at the site on log-out. */
    @Test
    fun tokenRegisteredAtStartAndClearedOnLogout() {
        val host = Host().loggedInAs("anna@example.org").launchAndAccept()
        val tokens = host.server.data.pushTokens
        // Exactly one token entry is expected after launch with the single logged-in user.
        assertEquals(1, tokens.size)
        val form = tokens.values.first()
        // The registration form carries the user id, a 1 flag for each of the two channels and the
        // os name, all compared in one assertion.
        assertEquals(listOf("1", "1", "1", "android"), listOf(form["user_id"], form["channel_1"], form["channel_2"], form["os"]))

        host.start(Intent("dk.obmenex.Jobindex.SETTINGS")).tap("Log out").tap("logout_dialog_fragment_logout_button")
        // tokens is the server's live map, so logging out must empty it there.
        assertTrue(tokens.isEmpty())
    }

    /** A data message on channel 1 or 2 becomes a notification that opens the contact or application thread; other channels are dropped. */
    @Test
    fun messageBecomesNotificationThatOpensTheThread() {
        val host = Host().loggedInAs("anna@example.org").launchAndAccept()
        // data is a JSON string, and its threadid picks the thread the notification opens.
        host.push(mapOf("channel_id" to "2", "title" to "New message", "body" to "Recruit One wrote to you", "data" to """{"threadid":7}"""))
        val note = host.notifications().single()
        assertEquals("2", note.channelId)
        assertEquals("New message", note.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Recruit One wrote to you", note.extras.getString(Notification.EXTRA_TEXT))
        host.openNotification("New message")
        // A channel 2 message opens ApplicationActivity, with the thread id passed as
        // applicationId.
        assertTrue(host.top is ApplicationActivity)
        assertEquals(7, host.top.intent.getIntExtra("applicationId", 0))

        // On channel 1 the threadid becomes cvContactId for CvContactActivity; cvlogid is sent but
        // not checked.
        host.push(mapOf("channel_id" to "1", "title" to "A company contacted you", "body" to "Hi", "data" to """{"threadid":12,"cvlogid":3}"""))
        // The first notification stays alongside the second, so both channels are present.
        assertEquals(listOf("1", "2"), host.notifications().map { it.channelId }.sorted())
        host.openNotification("A company contacted you")
        assertTrue(host.top is CvContactActivity)
        assertEquals(12, host.top.intent.getIntExtra("cvContactId", 0))

        host.push(mapOf("channel_id" to "3", "title" to "Unknown", "data" to "{}"))
        host.push(emptyMap())
        // The message on an unknown channel and the empty message must both be dropped, leaving
        // the count at two.
        assertEquals(2, host.notifications().size)
    }

    /** Two messages on one channel: each notification opens its own thread, not the first one's. */
    @Test
    fun eachNotificationOpensItsOwnThread() {
        val host = Host().loggedInAs("anna@example.org").launchAndAccept()
        // Same channel, different thread ids. Android treats PendingIntents that compare equal as
        // one and lets them share extras, so this catches notifications that would open the first
        // one's thread.
        host.push(mapOf("channel_id" to "1", "title" to "Fjord Analytics wrote to you", "data" to """{"threadid":701}"""))
        host.push(mapOf("channel_id" to "1", "title" to "Kastanje Revision wrote to you", "data" to """{"threadid":702}"""))
        // Opening the later one first shows that each notification keeps its own id whatever the
        // order.
        host.openNotification("Kastanje Revision wrote to you")
        assertEquals(702, host.top.intent.getIntExtra("cvContactId", 0))
        host.openNotification("Fjord Analytics wrote to you")
        assertEquals(701, host.top.intent.getIntExtra("cvContactId", 0))
    }

    /** After the start, a logged-in user with notifications allowed is asked once which channels to get. */
    @Test
    fun channelsPopupCreatesTheChannels() {
        val host = Host().loggedInAs("anna@example.org")
        // POST_NOTIFICATIONS is granted before launch, which is the state in which the popup is
        // expected.
        shadowOf(host.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        host.launchAndAccept()
        // The message argument prints every screen text if the popup is missing.
        assertTrue(host.texts().toString(), host.texts().contains("Messages"))
        // Only Applications is switched off, so channel 1 keeps default importance and channel 2,
        // the applications channel, is created with IMPORTANCE_NONE.
        host.toggle("Applications").tap("push_popup_save_button")
        val manager = host.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, manager.getNotificationChannel("1").importance)
        assertEquals(NotificationManager.IMPORTANCE_NONE, manager.getNotificationChannel("2").importance)
        // Saving stores 2 under lastShownPushPopup in the Category preferences.
        assertEquals(2, host.app.getSharedPreferences("Category", Context.MODE_PRIVATE).getInt("lastShownPushPopup", 0))
    }
}
