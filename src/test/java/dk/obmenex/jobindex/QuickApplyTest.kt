/*
 * Exercises quick apply from a job preview: the internal form in a web view, the consent screen
 * and hand-off for an external ATS, the profile check made before either opens, and the web view's
 * link routing, CSRF token reading and file chooser. The host helper optionally logs a user in,
 * runs setup, launches the app and accepts the cookie box when it shows. Previews open through a
 * job link, and the applications helper reads the ANNA user's application records from the test
 * server to confirm what was sent. The job cache lives across tests in one JVM, so the After hook
 * clears the applied status of the job that the internal-form test marks.
 */
package dk.obmenex.jobindex

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebChromeClient
import android.util.Base64
import android.webkit.CookieManager
import com.google.gson.JsonNull
import dk.obmenex.host.Host
import dk.obmenex.host.answer
import dk.obmenex.host.scrollToEnd
import dk.obmenex.host.webPage
import dk.obmenex.host.webSubmit
import dk.obmenex.host.webView
import dk.obmenex.jobindex.model.Jobs
import dk.obmenex.jobindex.ui.ProfileActivity
import dk.obmenex.jobindex.ui.applications.ApplicationActivity
import dk.obmenex.jobindex.ui.job.AdDisplayActivity
import dk.obmenex.jobindex.ui.job.AppetizerActivity
import dk.obmenex.jobindex.ui.quickapply.QuickApplyAcceptActivity
import dk.obmenex.jobindex.ui.quickapply.QuickApplyJobActivity
import dk.obmenex.jobindex.ui.util.PolicyHTMLWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Quick apply from a job's preview, to the internal form or through an external ATS. */
@RunWith(RobolectricTestRunner::class)
class QuickApplyTest {

    /**
     * A null email starts logged out. setup runs before launch, so it can change the host or the
     * server first.
     */
    private fun host(email: String? = ANNA, setup: Host.() -> Unit = {}) = Host().apply { email?.let { loggedInAs(it) }; setup() }
        .launch().apply { if ("Accept all" in texts()) tap("Accept all") }

    /** A new run of the app starts with an empty job cache; in this JVM the cache outlives a test. */
    @After
    fun forgetAppliedJob() = Jobs.updateApplicationStatus("r9001", null)

    /**
     * Opens the preview through its job link, the way a tapped link would.
     */
    private fun Host.preview(tid: String) = link("https://www.obmenex.dk/jobannonce/$tid")

    /**
     * Read live from the server on each call; the tests take last() as the application that was
     * just sent.
     */
    private fun Host.applications() = server.data.owned("applications", server.data.userByEmail(ANNA))

    @Test
    fun quickApplyToAnInternalJobSendsTheFormAndMarksTheJobApplied() {
        val host = host().preview("r9001").tap("quick_apply")
        assertTrue(host.top is QuickApplyJobActivity)
        assertTrue(host.webPage().contains("Apply for Night nurse"))
        // Submits the web form with only a message field; the page must then confirm the sending.
        host.webSubmit(mapOf("message" to "I like night shifts"))
        assertTrue(host.webPage().contains("Your application has been sent"))

        // The server's new application id is the thread id that the cached job must now point to.
        val thread = host.applications().last().get("id").asInt
        assertEquals("I like night shifts", host.applications().last().getAsJsonArray("logs")[0].asJsonObject.get("message").asString)
        // blockingFirst waits for the job, which must now be marked applied and carry that thread.
        val job = Jobs.getOrLoadJob("r9001").blockingFirst()
        assertEquals(true, job.applicationIsApplied)
        assertEquals(thread, job.applicationThreadId)
        // Done: back leaves without the exit alert; quick apply now opens the application.
        host.back()
        assertTrue(host.top is AppetizerActivity)
        // Once applied, quick apply opens the existing application and not the form.
        host.tap("quick_apply")
        assertTrue(host.top is ApplicationActivity)
        // Scrolling to the end binds the last rows of the RecyclerView before its texts are read.
        host.start(Intent("dk.obmenex.Jobindex.APPLICATIONS")).scrollToEnd("application_overview_recyclerview")
        assertTrue(host.texts().containsAll(listOf("Aarhus Hospital", "Night nurse")))
    }

    @Test
    fun quickApplyThroughAnExternalAtsAsksConsentAndAuthorisesIt() {
        val host = host().preview("r9002").tap("quick_apply")
        // r9002 goes through an external ATS, so quick apply first opens the consent screen.
        assertTrue(host.top is QuickApplyAcceptActivity)
        assertTrue(host.texts().containsAll(listOf("Recruit One gets access to your profile.", "Nurse", "Continue to Recruit One")))
        host.back()
        assertTrue(host.texts().contains("Do you want to close the application form?"))
        // Turning the phone keeps the alert's buttons.
        host.top.recreate()
        // settle lets the recreated activity bring the dialog back before its texts are read.
        assertTrue(host.settle().texts().containsAll(listOf("Do you want to close the application form?", "Cancel")))
        // Cancel keeps the consent screen open, so the terms can be accepted and the flow
        // continued.
        host.tap("Cancel").tap("terms_checkbox").tap("Continue to Recruit One")

        assertTrue(host.top is QuickApplyJobActivity)
        // The waiting view covers the forwarding page until the delay below has passed.
        assertTrue(host.texts().contains("Sending you to Recruit One"))
        assertTrue(host.webPage().contains("Forwarding to Recruit One"))
        // The app hides its waiting view a second after the ATS page starts loading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After that second, the web view shows the ATS page and the waiting text is gone.
        assertTrue(host.webPage().contains("Recruit One: Ward nurse"))
        assertFalse(host.texts().contains("Sending you to Recruit One"))
        host.webSubmit()
        assertTrue(host.webPage().contains("Recruit One has received your application"))
        // The ATS submission still leaves an application record on the test server with the job's
        // title.
        assertEquals("Ward nurse", host.applications().last().getAsJsonObject("job").get("title").asString)
    }

    @Test
    fun controllerSendsAUserWithoutProfileToCreateOne() {
        val host = host().preview("r9001")
        // Keeps the profile before qap is nulled, so it can be put back later.
        val profile = host.server.data.quickApplyProfile(host.server.data.userByEmail(ANNA))
        // With qap set to JSON null the user has no profile, so quick apply leads to
        // ProfileActivity.
        host.server.data.userByEmail(ANNA).add("qap", JsonNull.INSTANCE)
        host.tap("quick_apply")
        assertTrue(host.top is ProfileActivity)
        host.back()
        // Putting the profile back makes the next tap open the form, so the check runs again on
        // each tap.
        host.server.data.userByEmail(ANNA).add("qap", profile)
        host.tap("quick_apply")
        assertTrue(host.top is QuickApplyJobActivity)
    }

    @Test
    fun leavingTheJobBeforeTheProfileAnswersOpensNothing() {
        val host = host().preview("r9002")
        val preview = host.top
        // The profile answers only once the preview has closed.
        host.server.gate { req -> null.also { if (req.path == "/api/app/quickapply") while (!preview.isDestroyed) Thread.sleep(5) } }
        // The press starts the held request and back then closes the preview; its late answer must
        // not open any screen over MainActivity.
        host.touch(host.view("quick_apply"))
        host.back()
        assertTrue(host.top is MainActivity)
    }

    @Test
    fun theFormRoutesItsLinksAndReadsTheCsrfToken() {
        val host = host().preview("r9001").tap("quick_apply")
        val activity = host.top as QuickApplyJobActivity
        val view = host.webView()
        val client = view.webViewClient
        val base = GlobalState.getInstance().currentSite.baseUri.toString()
        val app = shadowOf(host.app)

        // The jix_session cookie carries the CSRF token as base64 JSON before its signature.
        val session = Base64.encodeToString("""{"csrf_token":"t0k3n"}""".toByteArray(), Base64.NO_WRAP)
        CookieManager.getInstance().setCookie(base, "jix_session=$session-c0ffee")
        // The token is taken from the JSON part before the dash and the signature.
        assertEquals("t0k3n", activity.getCsrfToken())
        // This cookie replaces the first one, and its value yields no token.
        CookieManager.getInstance().setCookie(base, "jix_session=bm90IGpzb24=-c0ffee")
        assertNull(activity.getCsrfToken())

        // Drains activities started earlier, so each nextStartedActivity below belongs to the link
        // just handled.
        while (app.nextStartedActivity != null) Unit
        // A mailto link leaves the web view and starts a SENDTO intent.
        assertTrue(client.shouldOverrideUrlLoading(view, "mailto:jobs@example.org"))
        assertEquals(Intent.ACTION_SENDTO, app.nextStartedActivity.action)
        // Job ad links open the native ad screen, and terms links open the policy web view.
        assertTrue(client.shouldOverrideUrlLoading(view, "$base/jobannonce/r9001"))
        assertEquals(AdDisplayActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertTrue(client.shouldOverrideUrlLoading(view, "$base/betingelser/user"))
        assertEquals(PolicyHTMLWebViewActivity::class.java.name, app.nextStartedActivity.component!!.className)
        // Further steps of the application form stay in the web view, so false is returned.
        assertFalse(client.shouldOverrideUrlLoading(view, "$base/job/ansoegning/r9001?step=2"))
        // A file input of the form opens the system file chooser; the pick goes back to the page.
        var picked: Array<Uri>? = null
        // The params supply only what the chooser reads: a single-file PDF pick through
        // GET_CONTENT.
        shadowOf(view).webChromeClient.onShowFileChooser(view, { picked = it }, object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("application/pdf")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
        })
        // answer returns the chooser's result, and the callback must get exactly the one picked
        // URI.
        host.answer(Intent().setData(Uri.parse("content://files/cv.pdf")))
        assertEquals(Uri.parse("content://files/cv.pdf"), picked!!.single())

        // Back before the application is sent asks first.
        host.back()
        assertTrue(host.texts().contains("Do you want to close the application form?"))
        host.tap("Cancel")
        // Cancel keeps the form; the page's close_window link is what finishes the activity.
        assertFalse(activity.isFinishing)
        assertTrue(client.shouldOverrideUrlLoading(view, "$base/options/close_window"))
        assertTrue(activity.isFinishing)
    }

    companion object {
        const val ANNA = "anna@example.org"
    }
}
