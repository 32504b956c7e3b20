package dk.obmenex.jobindex

import dk.obmenex.host.Host
import dk.obmenex.jobindex.ui.ConsentActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Start: a failing site stops the start at the splash's error panel (its own JVM: the app's update state ends for the process). */
@RunWith(RobolectricTestRunner::class)
class StartErrorTest {

    @Test
    fun siteDownShowsTheErrorPanelAndRestartStartsTheAppAnew() {
        val host = Host()
        host.server.goDown()
        host.launch()
        assertTrue(host.top is SplashScreen)
        assertTrue(host.texts().contains("Restart"))

        // a new process of the app, whose run has the site up again
        host.tap("Restart")
        assertTrue(host.top.localClassName, host.top is ConsentActivity)
    }
}
