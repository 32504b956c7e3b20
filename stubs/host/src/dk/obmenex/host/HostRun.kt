/*
 * The start command's runner (part of the host stand-in, see Host and the README): runs the app
 * under Robolectric from its launcher against the site server and performs the steps of
 * -Dsteps="launch; tap:Accept all" or of the file -Dsteps.file=F (one a line). After each step it
 * prints the activity on top and the texts on screen, and writes target/screens/NN-step.png.
 * Steps: login:EMAIL (a phone where that user logged in before; first) | launch | link:URL |
 * action:NAME (a MainActivity action) | tap:ID-OR-TEXT | menu:ID | type:ID-OR-TEXT=TEXT | back | wait |
 * push:{JSON of the message's data} (the push service delivers it)
 */
package dk.obmenex.host

import android.content.Intent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HostRun {

    @Test
    fun run() {
        val steps = System.getProperty("steps.file")?.let { File(it).readLines() }
            ?: System.getProperty("steps", "launch").split(";")
        val host = Host()
        steps.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.forEachIndexed { i, step ->
            val verb = step.substringBefore(":")
            val arg = step.substringAfter(":", "")
            when (verb) {
                "login" -> host.loggedInAs(arg)
                "launch" -> host.launch()
                "link" -> host.link(arg)
                "action" -> host.start(Intent("dk.obmenex.Jobindex.$arg"))
                "tap" -> host.tap(arg)
                "menu" -> host.menu(arg)
                "type" -> host.type(arg.substringBefore("="), arg.substringAfter("="))
                "back" -> host.back()
                "wait" -> host.settle()
                "push" -> host.push(com.google.gson.Gson().fromJson<Map<String, String>>(arg, Map::class.java))
                else -> error("Unknown step: $step")
            }
            if (verb == "login") return@forEachIndexed
            val png = host.screenshot(File("target/screens/%02d-%s.png".format(i + 1, verb)))
            println("== ${i + 1}. $step -> ${host.top.localClassName}  ($png)")
            host.texts().forEach { println("   $it") }
        }
    }
}
