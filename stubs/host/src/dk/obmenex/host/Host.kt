/*
 * Stand-in for the phone that hosts the app, for runs and tests under Robolectric. It does the
 * host's part and no more: it launches activities from intents (the launcher, a deep link, a
 * MainActivity action), keeps the activity stack, hands results back to the activity that asked,
 * lets background work and the main looper run, and lets a user tap, type and press back. It can
 * list the texts on screen and draw the screen to a PNG.
 */
package dk.obmenex.host

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.ui.ConsentActivity
import dk.obmenex.siteserver.SiteServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

class Host {

    private class Entry(val controller: ActivityController<out Activity>, val caller: Activity?, val requestCode: Int)

    private val stack = mutableListOf<Entry>()
    val app get() = RuntimeEnvironment.getApplication()
    val server: SiteServer get() = HostApplication.server

    val top: Activity get() = stack.last().controller.get()

    /**
     * A phone on which this user logged in before: the session cookie is stored, and the app's
     * state is set up anew as at its next start (call before launch).
     */
    fun loggedInAs(email: String): Host {
        val data = server.data
        val cookie = data.newSession(data.userByEmail(email))
        app.getSharedPreferences("Category", Activity.MODE_PRIVATE).edit().putString("cookie", cookie).commit()
        GlobalState.initialize(app)
        return this
    }

    /**
     * Launches the app and accepts the cookie box if it shows (a new install shows it first; the
     * app's process-wide state outlives a test within one test class, as a warm start would).
     */
    fun launchAndAccept(): Host = launch().also { if (it.top is ConsentActivity) it.tap("Accept all") }

    /** Starts the app the way the launcher does. */
    fun launch(): Host = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    /** Opens a link (ACTION_VIEW), as a tap on it in another app does. */
    fun link(url: String): Host = start(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE))

    fun start(intent: Intent): Host {
        app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return settle()
    }

    /** Lets the app work until it is quiet: main looper, background threads, activity changes. */
    fun settle(): Host {
        var quiet = 0
        val end = System.currentTimeMillis() + 20_000
        while (quiet < 6 && System.currentTimeMillis() < end) {
            val looper = shadowOf(Looper.getMainLooper())
            // the app's clock runs only while the site is not answering, so a message on screen
            // (a snackbar) is not timed out by waiting on the network
            if (server.busy() > 0) looper.idle() else looper.idleFor(Duration.ofMillis(100))
            val changed = startPending() or finishDone()
            val busy = server.busy() > 0 || !looper.isIdle
            quiet = if (changed || busy) 0 else quiet + 1
            Thread.sleep(25)
        }
        return this
    }

    private val pending = ArrayDeque<Intent>()

    private fun startPending(): Boolean {
        // Robolectric hands started intents back newest first: take them in the order started.
        generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed().forEach { pending.addLast(it) }
        val intent = pending.removeFirstOrNull() ?: return false
        // the app killed its own process (a restart): what starts next runs in a new process
        if (ShadowProcess.wasKilled(Process.myPid())) {
            ShadowProcess.clearKilledProcesses()
            newProcess()
            app.onCreate()
        }
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        if (info == null || info.packageName != app.packageName) return true
        val caller = stack.lastOrNull()?.controller?.get()?.takeIf {
            shadowOf(it).peekNextStartedActivityForResult()?.takeIf { r -> r.requestCode >= 0 }?.intent?.filterEquals(intent) == true
        }
        val requestCode = caller?.let { shadowOf(it).nextStartedActivityForResult.requestCode } ?: -1
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            stack.reversed().forEach { it.controller.get().finish() }
        } else if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 || info.launchMode != 0) {
            val live = stack.filter { !it.controller.get().isFinishing }
            // singleTop reuses only the activity on top; singleTask and CLEAR_TOP clear down to it
            val candidates = if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP == 0 &&
                info.launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP) live.takeLast(1) else live
            val same = stack.indexOf(candidates.lastOrNull { it.controller.get().componentName.className == info.name })
            if (same >= 0) {
                stack.drop(same + 1).forEach { it.controller.get().finish() }
                finishDone()
                stack.last().controller.newIntent(intent)
                return true
            }
        }
        stack.lastOrNull()?.controller?.let { if (!it.get().isFinishing) it.pause().stop() }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<Activity>
        val controller = Robolectric.buildActivity(cls, intent)
        // only the first activity of the task is its root (Robolectric takes every one for a root)
        shadowOf(controller.get()).setIsTaskRoot(stack.none { !it.controller.get().isFinishing })
        stack.add(Entry(controller.setup(), caller, requestCode))
        return true
    }

    private fun finishDone(): Boolean {
        val done = stack.filter { it.controller.get().isFinishing || it.controller.get().isDestroyed }
        if (done.isEmpty()) return false
        for (entry in done) {
            stack.remove(entry)
            val activity = entry.controller.get()
            if (!activity.isDestroyed) entry.controller.pause().stop().destroy()
            entry.caller?.takeIf { it in stack.map { e -> e.controller.get() } }?.let {
                val result = shadowOf(activity)
                shadowOf(it).callOnActivityResult(entry.requestCode, result.resultCode, result.resultIntent)
            }
        }
        stack.lastOrNull()?.controller?.let { if (!it.get().isFinishing) it.start().resume().visible() }
        return true
    }

    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /** The visible roots, the top one first: open dialogs, then the top activity. */
    fun roots(): List<View> = dialogs().reversed().mapNotNull { it.window?.decorView } + top.window.decorView

    /** The shown views under this root, depth first. */
    fun views(root: View): Sequence<View> = sequence {
        if (!root.isShown) return@sequence
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    /** The shown view with this id name, text or description, the top window first. */
    fun view(target: String): View {
        val id = app.resources.getIdentifier(target, "id", app.packageName)
        for (root in roots()) {
            views(root).firstOrNull { id != 0 && it.id == id }?.let { return it }
            views(root).firstOrNull {
                (it is TextView && it.text.toString().trim().equals(target, true)) ||
                    it.contentDescription?.toString().equals(target, true)
            }?.let { return it }
        }
        throw IllegalStateException("No view '$target' on ${top.localClassName}: ${texts()}")
    }

    /** Taps the view with this id name or visible text (or its nearest clickable parent). */
    fun tap(target: String): Host {
        var view: View? = view(target)
        while (view != null && !view.isClickable) view = view.parent as? View
        val tapped = view ?: view(target)
        if (tapped.isEnabled) tapped.performClick()
        return settle()
    }

    /** Picks an item of the top activity's options menu by id name. */
    fun menu(target: String): Host {
        val id = app.resources.getIdentifier(target, "id", app.packageName)
        shadowOf(top).clickMenuItem(id)
        return settle()
    }

    /** Types into the view with this id name or text: an EditText or the first one inside it. */
    fun type(target: String, text: String): Host {
        val view = view(target)
        val edit = (view as? EditText) ?: views(view).filterIsInstance<EditText>().first()
        edit.requestFocus()
        edit.setText(text)
        return settle()
    }

    fun back(): Host {
        val dialog = dialogs().lastOrNull()
        if (dialog != null) dialog.onBackPressed()
        else top.onBackPressed()
        return settle()
    }

    /** The texts on screen, the top window first. */
    fun texts(): List<String> = roots().flatMap { root ->
        views(root).filterIsInstance<TextView>().map { it.text.toString().trim() }.filter { it.isNotEmpty() }.toList()
    }

    /** Draws the top activity, with any open dialog on it, into a PNG file. */
    fun screenshot(file: File): File {
        val decor = top.window.decorView
        val width = decor.width.takeIf { it > 0 } ?: 540
        val height = decor.height.takeIf { it > 0 } ?: 960
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        decor.draw(canvas)
        for (dialog in dialogs()) {
            val view = dialog.window?.decorView ?: continue
            if (view.width == 0) {
                view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST))
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            }
            canvas.drawColor(Color.argb(90, 0, 0, 0))
            canvas.save()
            canvas.translate((width - view.width) / 2f, (height - view.height).toFloat().coerceAtLeast(0f) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
