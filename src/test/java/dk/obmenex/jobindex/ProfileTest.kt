/*
 * Drives the profile screens through Robolectric against the test server and checks both what the
 * screens show and what the server's data holds afterwards. Each test gets a Host from annaHost,
 * logged in as the ANNA user with the cookie box cleared when it shows, and then moves around by
 * tapping texts or view ids. The anna and qap helpers read the user record and its quick apply
 * profile straight from server.data, so those assertions see saved state rather than screen text.
 * The tests cover the dashboard, the contact toggle, the editor with its validation and CV
 * handling, the photo, and deleting the profile.
 */
package dk.obmenex.jobindex

import android.content.Intent
import dk.obmenex.host.Host
import dk.obmenex.host.pickFile
import dk.obmenex.jobindex.ui.ProfileActivity
import dk.obmenex.siteserver.ProfileApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The profile tab, the profile overview, editing the profile, deleting it. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    /** Anna's phone at the app's start; the cookie box shows until consent is given once per run. */
    private fun annaHost() = Host().loggedInAs(ANNA).launch().apply { if ("Accept all" in texts()) tap("Accept all") }

    /**
     * Looks the record up again on each call, so it reflects any save made since the last read.
     */
    private fun Host.anna() = server.data.userByEmail(ANNA)

    /**
     * The quick apply profile nested under the user's qap key; allow_search, latest_jobtitle,
     * education_level and cv_file are read from it below.
     */
    private fun Host.qap() = anna().getAsJsonObject("qap")

    @Test
    fun profileTabShowsDashboardStatsAndBadges() {
        val host = annaHost().tap("Profile")
        val texts = host.texts()
        // containsAll checks membership only, so every listed text must be on screen but order and
        // extra texts do not matter.
        assertTrue(texts.containsAll(listOf("Hello Anna!", "Nurse", "Show profile", "2 current • 1 archived", "4 current • 2 finished", "1 new", "2 new")))
        host.tap("Show profile")
        // The address is expected as a single text, with the street and the postal line joined by
        // a newline.
        assertTrue(host.texts().containsAll(listOf("anna@example.org", "Main Street 1\n8000 Aarhus", "12345678", "Aarhus Hospital", "Bachelor")))
    }

    @Test
    fun companiesMayContactMeIsSavedFromTheOverview() {
        val host = annaHost().tap("Profile").tap("Show profile")
        assertTrue(host.texts().contains("Companies may contact me"))
        // Opens the chooser, picks the other option and saves; the server's allow_search must then
        // be false and the overview must show the new choice.
        host.tap("Companies may contact me").tap("Companies may not contact me").tap("Save")
        assertFalse(host.qap().get("allow_search").asBoolean)
        assertTrue(host.texts().contains("Companies may not contact me"))
    }

    @Test
    fun editProfileSavesFieldsSuggestionsLevelAndImportedCv() {
        // Tapping the phone row opens the full ProfileActivity editor.
        val host = annaHost().tap("Profile").tap("Show profile").tap("Phone")
        assertTrue(host.top is ProfileActivity)
        // A 422 from the site puts its message at the input and keeps the editor open.
        host.type("input_phone", "123").menu("save_button")
        assertTrue(host.texts().contains("A phone number has 8 digits"))
        // The server record keeps the old number, so the rejected save wrote nothing.
        assertEquals("12345678", host.anna().get("cellphone").asString)

        host.type("input_phone", "87654321")
            .tap("input_latest_jobtitle").type("search_text_field", "x".repeat(81)).menu("save_button").menu("save_button")
        assertTrue(host.texts().contains("At most 80 characters"))
        // a pick that replaces the text takes the alert about it away
        host.tap("input_latest_jobtitle").type("search_text_field", "head").tap("Head nurse").menu("save_button")
        assertFalse(host.texts().contains("At most 80 characters"))
        // Education level and the imported CV only change the form here; the one save that follows
        // commits them together with the phone and title.
        host.tap("input_education_level").tap("Master")
            .tap("input_add_cv").tap("Import CV")
        assertTrue(host.texts().contains("Anna Berg CV.pdf"))
        host.menu("save_button")

        // After saving, the user record and the quick apply profile hold the new values, and the
        // overview shows each of them.
        assertEquals("87654321", host.anna().get("cellphone").asString)
        assertEquals("Head nurse", host.qap().get("latest_jobtitle").asString)
        assertEquals("Master", host.qap().get("education_level").asString)
        assertEquals("Anna Berg CV.pdf", host.qap().getAsJsonObject("cv_file").get("name").asString)
        assertTrue(host.texts().containsAll(listOf("87654321", "Head nurse", "Master", "Anna Berg CV.pdf")))
    }

    @Test
    fun cvUploadAndDeleteAndUnsavedChangesDialog() {
        val host = annaHost().tap("Profile").tap("Show profile").tap("Phone")
        // Writes a small file under the app's external files dir so pickFile has a real file to
        // hand over; mkdirs creates the picked subfolder first.
        val file = File(host.app.getExternalFilesDir(null), "picked/My CV.pdf").apply { parentFile!!.mkdirs(); writeText("%PDF-1.4 my cv") }
        host.tap("input_add_cv").tap("Attach CV").pickFile(file)
        assertTrue(host.texts().contains("My CV.pdf"))
        host.menu("save_button")
        assertEquals("My CV.pdf", host.qap().getAsJsonObject("cv_file").get("name").asString)

        // Unsaved changes: back asks; "No" leaves without saving, and an unchanged form just closes.
        host.tap("CV").tap("Delete CV")
        // Deleting the CV only changes the form, so back with that change pending brings up the
        // save prompt.
        host.back()
        assertTrue(host.texts().contains("Save changes?"))
        host.tap("No")
        assertFalse(host.top is ProfileActivity)
        // No leaves the editor, and the server still holds the CV object.
        assertTrue(host.qap().get("cv_file").isJsonObject)
        // Opening the editor and leaving without a change closes it with no prompt.
        host.tap("Phone").back()
        assertFalse(host.top is ProfileActivity)

        // Delete saved: the site forgets the CV.
        host.tap("CV").tap("Delete CV").menu("save_button")
        // A saved deletion sets cv_file to JSON null; the key itself stays.
        assertTrue(host.qap().get("cv_file").isJsonNull)
    }

    @Test
    fun profilePhotoFromGalleryIsCroppedUploadedAndDeleted() {
        val host = annaHost().tap("Profile").tap("Show profile")
        // One pick from the gallery is enough for the server to store a photo URL; no further taps
        // follow.
        host.tap("avatar").tap("Choose from gallery").pickFile("me.jpg")
        val url = host.anna().get("photo_url").asString
        assertTrue(url.endsWith("/photos/1-1.jpg"))
        // The same URL must reach the app's cached UserState, so screen state and server agree.
        assertEquals(url, UserState.getState()!!.profilePhoto)

        host.tap("avatar").tap("Delete photo")
        assertTrue(host.anna().get("photo_url").isJsonNull)
        // Deleting clears both the server's photo_url, which becomes JSON null, and the cached
        // profilePhoto.
        assertNull(UserState.getState()!!.profilePhoto)
    }

    @Test
    fun deleteProfileWithReasonLogsOut() {
        // Settings is opened through its intent action instead of by navigating there.
        val host = annaHost().start(Intent("dk.obmenex.Jobindex.SETTINGS"))
        host.tap("settings_account").tap("Delete profile")
        // The confirmation lists what will be lost, including the number of active applications to
        // be withdrawn.
        assertTrue(host.texts().containsAll(listOf("• 4 active applications will be withdrawn", "• Your quick apply profile and its CV are deleted")))
        host.tap("delete_user_profile_delete_reason").tap("Other reason")
            .type("delete_user_profile_elaboration", "Moving abroad")
            .tap("delete_user_profile_button").tap("Cancel")
        // Cancel in the confirm dialog must leave the user on the server.
        assertTrue(host.server.data.userByEmail(ANNA) != null)
        host.tap("delete_user_profile_button").tap("Delete")

        assertNull(host.server.data.userByEmail(ANNA))
        // DELETED is looked up by the server's data and holds the deletion requests; single()
        // requires exactly one.
        val deleted = ProfileApi.DELETED[host.server.data]!!.single()
        // The picked reason arrives as the code other, and the typed elaboration arrives
        // separately as text.
        assertEquals("other", deleted.get("reason").asString)
        assertEquals("Moving abroad", deleted.get("text").asString)
        // Deleting also logs the app out, so the profile tab falls back to its logged-out prompt.
        assertFalse(GlobalState.getInstance().isLoggedIn)
        host.tap("Profile")
        assertTrue(host.texts().containsAll(listOf("Log in to see your profile", "Log in")))
    }

    companion object {
        const val ANNA = "anna@example.org"
    }
}
