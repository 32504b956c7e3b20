/*
 * Exercises the CV-contact screens end to end under Robolectric. A fake host logs in, launches
 * past the cookie box and opens the list by intent action, then taps through threads while
 * ContactApi reads back what the test server recorded. The before-hook empties CvContactCache so
 * no thread state carries over between tests. Assertions pair visible texts with server fields
 * such as is_ok, is_no, shared_message and the blocked list, so each action is checked on both the
 * screen and the site.
 */
package dk.obmenex.jobindex

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import dk.obmenex.host.Host
import dk.obmenex.host.chooseItem
import dk.obmenex.host.openLink
import dk.obmenex.host.openedInTask
import dk.obmenex.host.webText
import dk.obmenex.jobindex.model.CvContactCache
import dk.obmenex.jobindex.ui.cvcontact.CvContactActivity
import dk.obmenex.jobindex.ui.cvcontact.CvContactConfirmShareInformationActivity
import dk.obmenex.jobindex.ui.job.AdDisplayActivity
import dk.obmenex.siteserver.ContactApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The CV-contact list and a contact's thread (feedback, sharing, reply, block), contact links. */
@RunWith(RobolectricTestRunner::class)
class CvContactTest {

    /**
     * CvContactCache is process-wide; clearing it stops a thread loaded in one test from answering
     * in the next.
     */
    @Before
    fun freshCache() = CvContactCache.clear()

    /**
     * The cookie box shows only when the process has no consent yet, so it is tapped away only if
     * "Accept all" is on screen.
     */
    private fun Host.pastCookieBox(): Host = if ("Accept all" in texts()) tap("Accept all") else this

    /**
     * Logs in before launch so the list loads this user's contacts.
     */
    private fun list(): Host = Host().loggedInAs("anna@example.org").launch().pastCookieBox()
        .start(Intent("dk.obmenex.Jobindex.CV_CONTACTS"))

    /**
     * The non-null assertion makes an unknown id throw here rather than fail later on null.
     */
    private fun contact(host: Host, id: Int) = ContactApi.contact(host.server.data, id)!!

    /**
     * isShown is false when the view or any parent is hidden, not only when the view's own
     * visibility is off.
     */
    private fun visible(host: Host, id: Int) = host.top.findViewById<View>(id).isShown

    @Test
    fun listShowsActiveAndArchivedAndReloadsAfterAThread() {
        val host = list()
        assertTrue(host.texts().containsAll(listOf("Senior developer for our platform team", "Answer the company",
            "Part-time bookkeeper", "Kastanje Revision")))
        assertFalse("Logistics planner" in host.texts())
        // Archived contacts stay off the Active tab and appear only after switching to Archive.
        host.tap("Archive")
        assertTrue(host.texts().containsAll(listOf("Logistics planner", "10. Jun 2026")))
        host.tap("Active").tap("Senior developer for our platform team")
        assertTrue(host.top is CvContactActivity)
        // Opening a thread clears its unread flag on the server.
        assertFalse(contact(host, 701).get("has_unread_messages").asBoolean)
        // Leaving an unanswered thread raises a choice; "Skip" leaves without answering.
        host.openedInTask().back().chooseItem("Skip")
        host.tap("Part-time bookkeeper").openedInTask()
        // Marks contact 702 unread on the server while its thread is open, so the list reloaded on
        // back shows "New message".
        contact(host, 702).addProperty("has_unread_messages", true)
        host.back()
        assertTrue(host.top is MainActivity)
        assertTrue("New message" in host.texts())
    }

    @Test
    fun logInFromMessagesThenAContactOpensItsThread() {
        // Logged out, the messages screen offers a login; after logging in, the list is available
        // without reopening it.
        val host = Host().launch().pastCookieBox().start(Intent("dk.obmenex.Jobindex.CV_CONTACTS")).tap("Log in")
        host.type("email_input", "anna@example.org").type("password_input", "Secret123").tap("login_button")
        host.tap("Senior developer for our platform team")
        assertTrue(host.top is CvContactActivity)
    }

    @Test
    fun notificationSettingsLinkShowsWhenPushIsOff() {
        val nm = Host().app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notifications are turned off through the Robolectric shadow before the list is built.
        shadowOf(nm).setNotificationsEnabled(false)
        val host = list()
        assertTrue("Notifications are turned off. Tap to turn them on." in host.texts())
    }

    @Test
    fun yesSharesTheContactInformationAfterConfirming() {
        val host = list().tap("Senior developer for our platform team")
        assertTrue(host.texts().containsAll(listOf("Are you interested?", "Lars Fjord",
            "Hi Anna, we found your CV and think you fit our platform team. Are you interested?")))
        // Yes leads first to a confirmation screen with the details to be shared; the server
        // changes only after Confirm.
        host.tap("cv_contact_accept")
        assertTrue(host.top is CvContactConfirmShareInformationActivity)
        assertTrue(host.texts().any { "anna@example.org" in it && "12345678" in it })
        assertTrue("Fjord Analytics will get your contact information. Read more in the terms." in host.texts())
        host.type("feedback_message_input", "Please call me after 4 pm.").tap("Confirm")
        assertTrue(host.top is CvContactActivity)
        assertTrue(contact(host, 701).get("is_ok").asBoolean)
        assertEquals("Please call me after 4 pm.", contact(host, 701).get("shared_message").asString)
        assertTrue(host.texts().containsAll(listOf("Thanks, the company will contact you.",
            "You shared your contact information with Fjord Analytics.", "Please call me after 4 pm.")))
        // After sharing, the message field is shown in the thread.
        assertTrue(visible(host, R.id.cv_contact_message_text))
    }

    @Test
    fun theContactsJobShowsItsAd() {
        val host = list().tap("Senior developer for our platform team").tap("cv_contact_job_view_layout")
        assertTrue(host.top is AdDisplayActivity)
        assertTrue(host.webText().contains("Senior developer at Fjord Analytics."))
    }

    @Test
    fun replyRetractNoAndBlockChangeTheThread() {
        val host = list().tap("Part-time bookkeeper")
        // Tapping send with an empty field leaves the thread at its two messages.
        host.tap("cv_contact_send_message_btn")
        assertEquals(2, contact(host, 702).getAsJsonArray("messages").size())
        host.type("cv_contact_message_text", "I can start in January.").tap("cv_contact_send_message_btn")
        assertEquals("I can start in January.", contact(host, 702).getAsJsonArray("messages").last().asJsonObject.get("message").asString)
        assertTrue("I can start in January." in host.texts())

        // Retracting clears is_ok on the server and brings the question back.
        host.tap("cv_contact_open_dialog").tap("Retract your answer")
        assertFalse(contact(host, 702).get("is_ok").asBoolean)
        assertTrue("Are you interested?" in host.texts())

        // No and Block each need a Confirm before the server changes; the block is stored as
        // "company/32" in user 1's blocked list.
        host.tap("cv_contact_reject")
        assertTrue("Your answer is sent to the company. Read more in the terms." in host.texts())
        host.tap("Confirm")
        assertTrue(contact(host, 702).get("is_no").asBoolean)
        host.tap("Block company")
        assertTrue("Kastanje Revision and Kastanje Holding can no longer contact you. Read more in the terms." in host.texts())
        host.tap("Confirm")
        assertTrue("company/32" in ContactApi.state(host.server.data).blocked(1))
        assertTrue("You have blocked this company." in host.texts())
        // Once the company is blocked, the Yes button is hidden.
        assertFalse(visible(host, R.id.cv_contact_accept))

        host.tap("cv_contact_open_dialog").tap("Unblock company")
        assertFalse("company/32" in ContactApi.state(host.server.data).blocked(1))
        assertTrue("Thanks, the company has been told." in host.texts())
    }

    @Test
    fun backAsksForAnAnswerFirst() {
        val host = list().tap("Senior developer for our platform team").back()
        assertTrue(host.texts().containsAll(listOf("Are you interested?", "Yes", "No", "Skip")))
        // chooseItem answers the back dialog; No still needs Confirm before the screen closes to
        // MainActivity.
        host.chooseItem("No").tap("Confirm")
        assertTrue(contact(host, 701).get("is_no").asBoolean)
        assertTrue(host.top is MainActivity)
    }

    @Test
    fun contactLinksOpenTheThreadTheListOrTheWrongUserDialog() {
        // A login link whose r parameter names a thread opens that thread directly.
        val host = Host().loggedInAs("anna@example.org")
            .link("https://www.obmenex.dk/bruger/henvendelser?u=abc&r=/bruger/henvendelser/703").pastCookieBox()
        assertTrue(host.top is CvContactActivity)
        assertTrue(host.texts().containsAll(listOf("Logistics planner", "Thanks, we keep recommending you.")))

        // The bare messages path opens the list inside MainActivity instead of a thread.
        host.openLink("https://www.obmenex.dk/bruger/henvendelser/")
        assertTrue(host.top is MainActivity)
        assertTrue("Senior developer for our platform team" in host.texts())

        // An app URL whose r parameter names a thread, given straight to CvContactActivity, opens
        // that thread too.
        host.start(Intent(host.app, CvContactActivity::class.java)
            .setData(Uri.parse("https://www.obmenex.dk/app?r=/bruger/henvendelser/702")))
        assertTrue("Part-time bookkeeper" in host.texts())

        // A thread that belongs to another user shows the wrong-user message, and its cache entry
        // is flagged.
        host.openLink("https://www.obmenex.dk/bruger/henvendelser/801")
        assertTrue("This message is not for anna@example.org. Log in as the right user." in host.texts())
        assertTrue(CvContactCache.getCvContact(801)!!.isWrongUser)
    }
}
