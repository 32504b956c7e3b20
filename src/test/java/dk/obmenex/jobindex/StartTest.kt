package dk.obmenex.jobindex

import android.content.Intent
import dk.obmenex.host.Host
import dk.obmenex.jobindex.ui.ConsentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start from the launcher and the main screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launchShowsConsentThenMainScreenWithItsTabsAndSections() {
        val host = Host().launch()
        assertTrue(host.top is ConsentActivity)

        host.tap("Accept all")
        assertTrue(host.top is MainActivity)
        assertTrue(host.texts().containsAll(listOf("Search", "Saved jobs", "Profile")))
        // Accepting all records exactly one consent entry at the server.
        assertEquals(1, host.server.data.consentLog.size)

        host.tap("Profile")
        assertTrue(host.texts().contains("Job agents"))
        // The settings action is handled by MainActivity itself, not a separate screen, so the top
        // stays MainActivity.
        host.start(Intent(MainActivity.ACTION_SETTINGS))
        assertTrue(host.top is MainActivity)
        assertTrue(host.texts().contains("4.58.1 (281)"))
        // Back goes back through the screens opened.
        host.back().back()
        assertTrue(host.texts().contains("Latest search"))
        // On the next start, back on the first screen leaves the app.
        host.close().launch().back()
        assertTrue(host.closed)
    }

    @Test
    fun optionsFromTheSiteLandInOptionsStateAndFeatureFlags() {
        val host = Host()
        // The flag is changed at the server before launch, so the start reads the changed options.
        host.server.data.options().getAsJsonObject("feature_flags").addProperty("applications", false)
        host.launchAndAccept()
        assertEquals(listOf("created", "deadline"), OptionsState.optionsSortOptions.map { it.key })
        // quickApply keeps the server's seeded value.
        assertTrue(FeatureFlags.enabled(FeatureFlagType.quickApply))
        assertFalse(FeatureFlags.enabled(FeatureFlagType.applications))
        host.tap("Profile")
        assertFalse(host.texts().contains("Applications"))
    }
}
