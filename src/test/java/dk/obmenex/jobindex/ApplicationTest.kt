/*
 * Robolectric tests that drive the app through a Host against a site server whose data the tests
 * read and change directly. Each test logs in as one user, gets past any cookie box and opens the
 * applications list by its intent action. It then taps by text or view id and checks both the
 * screen texts and the thread JSON held by the server. The @Before step clears ApplicationCache so
 * no overview list carries over from an earlier test; one test also moves the cache's private date
 * back by reflection to expire it.
 */
package dk.obmenex.jobindex

import android.content.Intent
import android.webkit.WebView
import dk.obmenex.host.Host
import dk.obmenex.host.navigationRequest
import dk.obmenex.host.openLink
import dk.obmenex.host.openedInTask
import dk.obmenex.host.pickFile
import dk.obmenex.host.pullToRefresh
import dk.obmenex.host.sentOut
import dk.obmenex.host.webSubmit
import dk.obmenex.host.webText
import dk.obmenex.jobindex.model.ApplicationCache
import dk.obmenex.jobindex.ui.applications.ApplicationActivity
import dk.obmenex.jobindex.ui.applications.SendCoverletterActivity
import dk.obmenex.jobindex.ui.applications.SendCvActivity
import dk.obmenex.jobindex.ui.applications.VideoInterviewWebViewActivity
import dk.obmenex.jobindex.ui.job.AdDisplayActivity
import dk.obmenex.jobindex.ui.quickapply.QuickApplyJobActivity
import dk.obmenex.jobindex.ui.util.PolicyHTMLWebViewActivity
import dk.obmenex.siteserver.ApplicationApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Date

/** The applications overview, a thread, sending a CV / cover letter, application links. */
@RunWith(RobolectricTestRunner::class)
class ApplicationTest {

    @Before
    fun freshCache() = ApplicationCache.clear()

    /**
     * Every test starts from its own Host, logged in as the same user.
     */
    private fun host() = Host().loggedInAs("anna@example.org")

    /** The app's start; the cookie box shows only on the first start of the test run. */
    private fun Host.pastCookieBox(): Host = if ("Accept all" in texts()) tap("Accept all") else this

    /**
     * The list is started by its action string on top of the launched app, after any cookie box is
     * gone.
     */
    private fun list(host: Host) = host.launch().pastCookieBox().start(Intent("dk.obmenex.Jobindex.APPLICATIONS"))

    /**
     * Returns the thread's JSON as the server holds it, or null once it is deleted, as the delete
     * test checks.
     */
    private fun thread(host: Host, id: Int) = ApplicationApi.thread(host.server.data, id)

    /**
     * The !! fails if the thread is gone; each reply sent adds one entry at the end of this array.
     */
    private fun logs(host: Host, id: Int) = thread(host, id)!!.getAsJsonArray("logs")

    @Test
    fun overviewShowsActiveAndEndedApplications() {
        val host = list(host())
        val active = host.texts()
        assertTrue(active.containsAll(listOf("Backend developer", "Received", "Shop assistant", "Not finished",
            "Your application for Night porter has been deleted.")))
        // Ended applications are not on the Active tab.
        assertFalse("Project manager" in active)
        host.tap("Ended")
        assertTrue(host.texts().containsAll(listOf("Project manager", "Rejected", "Data analyst")))
        assertFalse("Backend developer" in host.texts())
        host.tap("Active").tap("Backend developer")
        // Tapping an active application opens its thread screen.
        assertTrue(host.top is ApplicationActivity)
    }

    @Test
    fun overviewIsCachedForFiveMinutesAndRefreshedByPulling() {
        val host = list(host())
        // Only the server copy changes, so the list keeps showing the cached title until it is
        // refetched.
        thread(host, 501)!!.getAsJsonObject("job").addProperty("title", "Backend lead")
        // Leaving and returning to the list within the cache time does not refetch it.
        host.tap("Warehouse coordinator").openedInTask().back()
        assertTrue("Backend developer" in host.texts())
        // Pulling to refresh fetches again even though the cache is still fresh.
        host.pullToRefresh("application_overview_refresher")
        assertTrue("Backend lead" in host.texts())

        thread(host, 501)!!.getAsJsonObject("job").addProperty("title", "Backend architect")
        // Sets the cache date 5 × 60,000 + 1,000 = 301,000 ms back, one second past five minutes,
        // so the next return to the list refetches.
        ApplicationCache::class.java.getDeclaredField("applicationsDate").apply { isAccessible = true }
            .set(null, Date(System.currentTimeMillis() - 5 * 60_000 - 1000))
        host.tap("Warehouse coordinator").openedInTask().back()
        assertTrue("Backend architect" in host.texts())
    }

    @Test
    fun threadIsMarkedReadAndTakesAReplyWithAFile() {
        val host = list(host()).tap("Backend developer")
        assertTrue(host.texts().containsAll(listOf("Mette Lund", "70 20 30 40", "Directions.pdf",
            "Thank you for your application. Can you come to an interview on Monday at 10?")))
        // Opening the thread clears its notification flag on the server.
        assertFalse(thread(host, 501)!!.get("has_notification").asBoolean)

        host.type("application_thread_message_text", "See my portfolio").tap("application_thread_attach_file").pickFile("Portfolio.pdf")
        assertTrue("Portfolio.pdf" in host.texts())
        // A failed send keeps the file for the next try.
        host.server.goDown()
        host.tap("application_thread_send_btn")
        assertTrue("Portfolio.pdf" in host.texts())
        // With the server back, the same send carries the text and the kept file.
        host.server.goUp()
        host.tap("application_thread_send_btn")
        val reply = logs(host, 501).last().asJsonObject
        assertEquals("See my portfolio", reply.get("message").asString)
        assertEquals("Portfolio.pdf", reply.getAsJsonArray("files")[0].asJsonObject.get("filename").asString)
        // The server keeps the upload under the id from the log entry, and it is 2048 bytes long.
        assertEquals(2048, ApplicationApi.state(host.server.data).files[reply.getAsJsonArray("files")[0].asJsonObject.get("id").asInt]!!.size)
        assertTrue("See my portfolio" in host.texts())
    }

    @Test
    fun callingTheContactDialsOnceWithTheCountryCodeAndSeeJobShowsTheAd() {
        val host = list(host()).tap("Backend developer").tap("application_thread_contact_phone")
        // sentOut collects the intents sent out of the app during the block. Exactly one dial
        // intent leaves, and it has +45 put in front of the number shown.
        assertEquals("tel:+4570 20 30 40", host.sentOut { tap("Call Jobindex") }.single().dataString)
        host.menu("action_view_job")
        assertTrue(host.top is AdDisplayActivity)
        // See job opens the ad screen, which shows the job in a web view.
        assertTrue(host.webText().contains("Backend developer at Nordlys Software."))
    }

    @Test
    fun unfinishedApplicationOpensItsFormAndIsSent() {
        val host = list(host()).tap("Not finished")
        assertTrue(host.top is QuickApplyJobActivity)
        assertTrue(host.webText().startsWith("Apply for Shop assistant"))
        host.webSubmit(mapOf("message" to "I would like to work in your shop."))
        // Submitting the form turns the partial application 504 into a finished one.
        assertFalse(thread(host, 504)!!.get("is_partial").asBoolean)
    }

    @Test
    fun replyNeedsContentAndFilesStayUnder16Mb() {
        val host = list(host()).tap("Backend developer")
        host.tap("application_thread_send_btn")
        // A send with no text and no file adds nothing, so the thread keeps its two log entries.
        assertEquals(2, logs(host, 501).size())
        // 1 shl 24 = 16,777,216 bytes, exactly 16 MB, is refused with a toast and is not attached.
        host.tap("application_thread_attach_file").pickFile("Film.mov", 1 shl 24)
        assertEquals("The file is too large.", ShadowToast.getTextOfLatestToast())
        assertFalse("Film.mov" in host.texts())
        host.tap("application_thread_send_btn")
        // A refused file leaves nothing to send either.
        assertEquals(2, logs(host, 501).size())
    }

    @Test
    fun deletingAFileBringsBackTheMissingCvAlert() {
        val host = list(host()).tap("Backend developer")
        assertFalse(host.texts().any { it.startsWith("Your application is missing") })
        host.tap("jix_file_delete").tap("Delete")
        // The delete removes file 8001 from the first log entry, the CV, and the missing-CV alert
        // then appears again.
        assertFalse(logs(host, 501)[0].asJsonObject.getAsJsonArray("files").any { it.asJsonObject.get("id").asInt == 8001 })
        assertFalse("Anna Berg CV.pdf" in host.texts())
        assertTrue(host.texts().any { it.startsWith("Your application is missing") && "CV" in it })
    }

    @Test
    fun anonymousRequestIsAcceptedPerMessage() {
        val host = list(host()).tap("Accountant")
        assertTrue("The company asks to see your name and contact details. Do you accept?" in host.texts())
        host.tap("application_overview_accept_anonymous")
        // Accepting sets the anonymous_accepted flag on thread 503, and the question gives way to
        // a confirmation.
        assertTrue(thread(host, 503)!!.get("anonymous_accepted").asBoolean)
        assertTrue("You accepted that Kastanje Revision sees your name and application." in host.texts())
        assertFalse("The company asks to see your name and contact details. Do you accept?" in host.texts())
    }

    @Test
    fun deleteAsksFirstThenRemovesTheApplication() {
        val host = list(host()).tap("Ended").tap("Project manager")
        // Cancel leaves the thread screen open and the thread in place.
        host.menu("action_delete").tap("Cancel")
        assertTrue(host.top is ApplicationActivity)
        host.menu("action_delete").tap("Confirm")
        assertNull(thread(host, 505))
        // Confirming deletes the thread on the server and returns to the main screen, where the
        // Ended tab no longer lists it.
        assertTrue(host.top is MainActivity)
        host.tap("Ended")
        assertFalse("Project manager" in host.texts())
    }

    @Test
    fun videoInterviewOpensTheSitePageAndKeepsToItsUrls() {
        val host = list(host()).tap("Warehouse coordinator").tap("Video interview")
        val activity = host.top as VideoInterviewWebViewActivity
        val web = activity.findViewById<WebView>(R.id.url_webview)
        val site = "http://${host.server.hostAndPort()}"
        // The activity first loads the thread's video interview page on the local site.
        assertEquals("$site/ansoegninger/502/videointerview", shadowOf(web).lastLoadedUrl)

        // shouldOverrideUrlLoading returning false means the WebView loads the URL itself, so
        // opens is true only for pages kept inside the view.
        fun opens(url: String) = !shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, navigationRequest(url))
        assertTrue(opens("$site/ansoegninger/502/videointerview?step=2"))
        // An outside host is not loaded in the view.
        assertFalse(opens("https://video.example.com/record"))
        // The terms page is not loaded either; it opens in PolicyHTMLWebViewActivity.
        assertFalse(opens("$site/betingelser/user"))
        assertEquals(PolicyHTMLWebViewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The thread's own page finishes the activity instead of loading; the return value is not
        // checked here.
        opens("$site/ansoegninger/502")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun sendCvAttachesTheQuickApplyProfilesCv() {
        val host = host()
        // Gives the user's quick-apply profile a CV file, so the import button has one to attach.
        host.server.data.quickApplyProfile(host.server.data.userByEmail("anna@example.org")).add("cv_file", com.google.gson.JsonParser
            .parseString("""{"name": "Profile CV.pdf", "uri": "http://localhost/cv.pdf", "content": "JVBERi0xLjQ="}"""))
        list(host).tap("Warehouse coordinator").tap("Attach CV").tap("application_import_cv_btn")
        assertEquals("Profile CV.pdf", logs(host, 502).last().asJsonObject.getAsJsonArray("files")[0].asJsonObject["filename"].asString)
    }

    @Test
    fun missingCvAndCoverLetterAreSentFromTheThread() {
        val host = list(host()).tap("Warehouse coordinator")
        assertTrue(host.texts().any { it.startsWith("Your application is missing") && "CV" in it })
        host.tap("Attach CV")
        assertTrue(host.top is SendCvActivity)
        // The upload container may sit behind another view; the test taps through to it when that
        // view shows.
        if ("Upload a file instead" in host.texts()) host.tap("Upload a file instead")
        host.tap("jix_file_upload_container").pickFile("Anna CV.pdf")
        assertTrue(host.top is ApplicationActivity)
        assertTrue(ApplicationApi.hasFile(thread(host, 502)!!, "oacv"))

        host.tap("Add application").tap("Write the text instead")
        assertTrue(host.top is SendCoverletterActivity)
        host.type("application_send_coverletter_text_input", "   ")
        // Text that is only spaces leaves the send button disabled.
        assertFalse(host.top.findViewById<android.view.View>(R.id.application_send_coverletter_text_btn).isEnabled)
        host.type("application_send_coverletter_text_input", "I have ten years of warehouse experience.")
            .tap("application_send_coverletter_text_btn")
        assertTrue(host.top is ApplicationActivity)
        // Each send attaches its file to thread 502 under its own kind, oacv or oacoverletter.
        assertTrue(ApplicationApi.hasFile(thread(host, 502)!!, "oacoverletter"))
        val alert = host.texts().first { it.startsWith("Your application is missing") }
        assertFalse("CV" in alert)
        // After both sends the alert still names the video interview but no longer the CV.
        assertTrue("Video interview" in alert)
    }

    @Test
    fun applicationLinksOpenTheThreadTheListOrTheWrongUserDialog() {
        // The first link launches the app straight into thread 501.
        val host = host().link("https://www.obmenex.dk/ansoegninger/501").pastCookieBox()
        assertTrue(host.top is ApplicationActivity)
        assertTrue("Backend developer" in host.texts())

        host.openLink("https://www.obmenex.dk/ansoegninger/")
        assertTrue(host.top is MainActivity)
        assertTrue(host.texts().containsAll(listOf("Applications", "Warehouse coordinator")))

        // An ansoegning job link with a threadid opens that thread, here 503.
        host.openLink("https://www.obmenex.dk/job/ansoegning/9103?threadid=503")
        assertTrue(host.top is ApplicationActivity)
        assertTrue("Sofie Holm" in host.texts())

        // With delete_thread=1 the same kind of link opens the apply form for job 9104 instead,
        // passing "h9104" and the delete-message flag as extras.
        host.openLink("https://www.obmenex.dk/job/ansoegning/9104?threadid=504&delete_thread=1")
        assertTrue(host.top is QuickApplyJobActivity)
        assertEquals("h9104", host.top.intent.getStringExtra("dk.obmenex.Jobindex.job"))
        assertTrue(host.top.intent.getBooleanExtra("dk.obmenex.Jobindex.application_show_delete_message", false))

        host.openLink("https://www.obmenex.dk/ansoegninger/601")
        // Thread 601 belongs to another user, so a dialog shows instead of the thread.
        assertTrue("This message is not for anna@example.org. Log in as the right user." in host.texts())
        // See in browser sends the thread's URL on the local server out of the app.
        assertEquals("http://${host.server.hostAndPort()}/ansoegninger/601", host.sentOut { tap("See in browser") }.single().dataString)
        // back from a thread a link opened over it: its dialog once
        assertEquals(1, host.openLink("https://www.obmenex.dk/ansoegninger/501").back().texts().count { it.startsWith("This message is not for") })
    }
}
