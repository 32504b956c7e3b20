/*
 * The start command's runner (part of the host stand-in, see Host and the README): runs the app
 * under Robolectric from its launcher against the site server and performs the steps of
 * -Dsteps="launch; tap:Accept all" or of the file -Dsteps.file=F (one a line). After each step it
 * loads the pages of the screen's WebViews (following their redirects), prints the activity on top
 * and the texts on screen, the text of the web page in view, what the app handed to another app
 * (intent action, data and text), a toast and what it put on the clipboard, and writes
 * target/screens/NN-step.png (cleared when a run starts).
 * Steps: login:EMAIL (a phone where that user logged in before; first) | launch | launchAndAccept
 * (launch, and accept the cookie box if it shows) | link:URL | action:NAME (a MainActivity action) |
 * tap:ID-OR-TEXT | menu:ID | type:ID-TEXT-OR-HINT=TEXT (no target: the top window's first field) |
 * back | wait | close (the user closes the app; the next launch starts a new process) |
 * push:{JSON of the message's data} (the push service delivers it) | openNotification:TITLE |
 * grant:notifications | siteDown (the site answers no more until the app's next process) | days:N |
 * pickFile:NAME[,SIZE] (answers the file or photo request on top) | tapItem:TEXT (a row of a list
 * view) | chooseItem:TEXT (of a list dialog) | longPress:TEXT | swipeLeft:ROW-TEXT | scrollToEnd:ID |
 * pullToRefresh:ID | toggle:LABEL | pickDate:YYYY-MM-DD | select:SPINNER-ID=POSITION |
 * tapLink:TEXT (in the web page in view, else in a text) | followLink:URL | webSubmit:NAME=VALUE&... |
 * signIn:TOKEN[,DECLINED-PERMISSION...] (answers the Google or Facebook sign-in open, see SignInSteps)
 */
package dk.obmenex.host

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HostRun {

    @Test
    fun run() {
        val steps = System.getProperty("steps.file")?.let { File(it).readLines() }
            ?: System.getProperty("steps", "launch").split(";")
        val host = Host()
        val clipboard = host.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        File("target/screens").deleteRecursively()
        steps.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.forEachIndexed { i, step ->
            val verb = step.substringBefore(":")
            val arg = step.substringAfter(":", "")
            val handed = host.handedOut.size
            val toasts = ShadowToast.shownToastCount()
            val clip = clipboard.primaryClip?.getItemAt(0)?.text
            when (verb) {
                "login" -> host.loggedInAs(arg)
                "launch" -> host.launch()
                "launchAndAccept" -> host.launchAndAccept()
                "link" -> host.link(arg)
                "action" -> host.start(Intent("dk.obmenex.Jobindex.$arg"))
                "tap" -> host.tap(arg)
                "menu" -> host.menu(arg)
                "type" -> host.type(arg.substringBefore("="), arg.substringAfter("="))
                "back" -> host.back()
                "wait" -> host.settle()
                "close" -> host.close()
                "push" -> host.push(com.google.gson.Gson().fromJson<Map<String, String>>(arg, Map::class.java))
                "openNotification" -> host.openNotification(arg)
                "grant" -> shadowOf(host.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
                "siteDown" -> host.server.goDown()
                "days" -> host.daysPass(arg.toInt())
                "pickFile" -> host.pickFile(arg.substringBefore(","), arg.substringAfter(",", "2048").toInt())
                "tapItem" -> host.tapItem(arg)
                "chooseItem" -> host.chooseItem(arg)
                "longPress" -> host.longPress(arg)
                "swipeLeft" -> host.swipeLeft(arg)
                "scrollToEnd" -> host.scrollToEnd(arg)
                "pullToRefresh" -> host.pullToRefresh(arg)
                "toggle" -> host.toggle(arg)
                "pickDate" -> arg.split("-").map { it.toInt() }.let { host.pickDate(it[0], it[1], it[2]) }
                "select" -> host.select(arg.substringBefore("="), arg.substringAfter("=").toInt())
                "tapLink" -> host.tapLink(arg)
                "followLink" -> host.followLink(arg)
                "signIn" -> host.signIn(arg.substringBefore(","), arg.split(",").drop(1))
                "webSubmit" -> host.webSubmit(arg.split("&").filter { it.isNotEmpty() }
                    .associate { it.substringBefore("=") to it.substringAfter("=") })
                else -> error("Unknown step: $step")
            }
            if (verb in listOf("login", "grant", "siteDown", "days")) return@forEachIndexed
            // the pages the screen's WebViews load, as the user looks on; the text of the one in view
            val page = runCatching { host.loadPages() }.getOrNull()
            if (host.closed) println("== ${i + 1}. $step -> (the app is closed)")
            else {
                val png = host.screenshot(File("target/screens/%02d-%s.png".format(i + 1, verb)))
                println("== ${i + 1}. $step -> ${host.top.localClassName}  ($png)")
                host.texts().forEach { println("   $it") }
                page?.let { println("   page: $it") }
            }
            host.handedOut.drop(handed).forEach { intent ->
                // a chooser's text is that of the intent it offers
                val text = (intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: intent)
                    .getCharSequenceExtra(Intent.EXTRA_TEXT)
                println("   to another app: ${intent.action} ${intent.dataString ?: ""}" + (text?.let { " text: $it" } ?: ""))
            }
            if (ShadowToast.shownToastCount() > toasts) println("   toast: ${ShadowToast.getTextOfLatestToast()}")
            clipboard.primaryClip?.getItemAt(0)?.text?.takeIf { it != clip }?.let { println("   clipboard: $it") }
        }
    }
}
