/*
 * Stand-in for the phone that hosts the app, for runs and tests under Robolectric. It does the
 * host's part and no more: it launches activities from intents (the launcher, a deep link, a
 * MainActivity action), keeps the activity stack, hands results back to the activity that asked,
 * lets background work and the main looper run, and lets a user tap, type and press back. It can
 * list the texts on screen and draw the screen to a PNG. What the app hands to other apps (browser,
 * store, dialer, mail, share) is kept in handedOut; finishAffinity closes the whole task, and close
 * closes the app as a user does.
 */
package dk.obmenex.host

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.ui.ConsentActivity
import dk.obmenex.siteserver.SiteServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

class Host {

    /** NEW: started under a screen still to start, so not created until it comes to the top, as on a phone. */
    private enum class State { NEW, RESUMED, STOPPED }

    private class Entry(val controller: ActivityController<out Activity>, val caller: Activity?, val requestCode: Int) {
        var state = State.NEW
    }

    private val stack = mutableListOf<Entry>()
    val app get() = RuntimeEnvironment.getApplication()
    val server: SiteServer get() = HostApplication.server

    val top: Activity get() = stack.last().controller.get()

    /** True once the task has no screen left (the app was closed). */
    val closed: Boolean get() = stack.isEmpty()

    /** The intents the app handed to other apps, in the order handed. */
    val handedOut = mutableListOf<Intent>()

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

    /**
     * The user closes the app (swipes it away from the recent apps): its screens go and its process
     * ends, as when the app restarts itself; the next launch starts a new process with what the app
     * stored (its settings, files and databases).
     */
    fun close(): Host {
        stack.reversed().forEach { it.controller.get().finish() }
        Process.killProcess(Process.myPid())
        // what the app started and the host did not open yet ends with the process
        pending.clear()
        while (shadowOf(app).nextStartedActivity != null) Unit
        return settle()
    }

    /** Opens a link (ACTION_VIEW), as a tap on it in another app does. */
    fun link(url: String): Host = start(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE))

    fun start(intent: Intent): Host {
        app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return settle()
    }

    /**
     * Lets the app work until it is quiet: no background task running (its io scheduler, which
     * runs its network and file work, and its image loads), no request at the site, no message
     * due on the main looper and no screen to start or finish, through 600 ms of the app's clock;
     * at most 60 s of that clock (a screen that keeps itself busy), and 5 min of the machine's (a
     * task that never ends).
     */
    fun settle(): Host {
        var quiet = 0
        var clock = 0
        val end = System.currentTimeMillis() + 300_000
        while (quiet < 6 && clock < 600 && System.currentTimeMillis() < end) {
            val looper = shadowOf(Looper.getMainLooper())
            // the app's clock stands while its background work runs, also work that a due message
            // (an answer) starts, and while an answer that work posted is still to run, so a message on screen
            // (a snackbar) is not timed out by waiting on the network (work posts before it ends: read it first)
            looper.idle()
            if (!working() && looper.isIdle) looper.idleFor(Duration.ofMillis(100)).also { clock++ }
            val changed = startPending() or finishDone() or resumeTop()
            val busy = working() || !looper.isIdle || HostApplication.imagesLoading(waiting = true)
            quiet = if (changed || busy) 0 else quiet + 1
            if (busy) Thread.sleep(10)
        }
        return this
    }

    private fun working() = HostApplication.Work.running.get() > 0 || server.busy() > 0 || HostApplication.imagesLoading()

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
        if (info == null || info.packageName != app.packageName) return handedOut.add(intent)
        val caller = stack.lastOrNull()?.controller?.get()?.takeIf {
            shadowOf(it).peekNextStartedActivityForResult()?.takeIf { r -> r.requestCode >= 0 }?.intent?.filterEquals(intent) == true
        }
        val requestCode = caller?.let { shadowOf(it).nextStartedActivityForResult.requestCode } ?: -1
        // uCrop's crop screen cannot run here: the host answers it (ProfileSteps)
        if (info.name == "com.yalantis.ucrop.UCropActivity") return true.also { crop(intent, caller, requestCode) }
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
                HostApplication.Work.held { stack.last().controller.newIntent(intent) }
                return true
            }
        }
        stack.lastOrNull()?.takeIf { it.state == State.RESUMED && !it.controller.get().isFinishing }?.let {
            it.controller.pause().stop()
            it.state = State.STOPPED
        }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<Activity>
        val controller = Robolectric.buildActivity(cls, intent)
        // only the first activity of the task is its root (Robolectric takes every one for a root)
        shadowOf(controller.get()).setIsTaskRoot(stack.none { !it.controller.get().isFinishing })
        // one started for a result knows its caller
        caller?.let { shadowOf(controller.get()).setCallingActivity(it.componentName) }
        stack.add(Entry(controller, caller, requestCode))
        return true
    }

    /**
     * Brings the top screen to the front once nothing more is to start over it, as on a phone: one
     * started under another is created now, one under a finished one is resumed (not in between).
     * It comes after the app's work and the messages due, as a phone's launch comes after the
     * messages already posted (work posts before it ends: read it first).
     */
    private fun resumeTop(): Boolean {
        val entry = stack.lastOrNull() ?: return false
        if (entry.state == State.RESUMED || entry.controller.get().isFinishing || pending.isNotEmpty() ||
            shadowOf(app).peekNextStartedActivity() != null || working() || !shadowOf(Looper.getMainLooper()).isIdle) return false
        HostApplication.Work.held {
            // an activity that finished in its onCreate is not started or resumed, as on a phone
            if (entry.state == State.NEW) entry.controller.create().also {
                if (!it.get().isFinishing) it.start().postCreate(null).resume().visible().topActivityResumed(true)
            } else entry.controller.start().resume().visible()
        }
        entry.state = State.RESUMED
        return true
    }

    private fun finishDone(): Boolean {
        if (stack.any { Shadow.extract<TaskShadow>(it.controller.get()).affinityFinished }) stack.forEach { it.controller.get().finish() }
        val done = stack.filter { it.controller.get().isFinishing || it.controller.get().isDestroyed }
        if (done.isEmpty()) return false
        for (entry in done) {
            stack.remove(entry)
            val activity = entry.controller.get()
            if (entry.state != State.NEW && !activity.isDestroyed) entry.controller.close()
            entry.caller?.takeIf { it in stack.map { e -> e.controller.get() } }?.let {
                val result = shadowOf(activity)
                shadowOf(it).callOnActivityResult(entry.requestCode, result.resultCode, result.resultIntent)
            }
        }
        return true
    }

    /** The open dialogs of the top activity (or of no activity), each once, the last shown last. */
    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { dialog ->
        var context = dialog.context
        while (context !is Activity && context is ContextWrapper) context = context.baseContext
        dialog.isShowing && (context !is Activity || context === top)
    }.asReversed().distinct().asReversed()

    /** The visible roots, the top one first: open dialogs of the top activity, then the activity. */
    fun roots(): List<View> = dialogs().reversed().mapNotNull { it.window?.decorView } + top.window.decorView

    /** The shown views under this root (with hidden, all of them), depth first. */
    fun views(root: View, hidden: Boolean = false): Sequence<View> = sequence {
        if (!hidden && !root.isShown) return@sequence
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i), hidden))
    }

    /** The shown view with this id name, text or description, in the top window (see matches). */
    fun view(target: String): View = matches(target).first()

    /**
     * The shown views with this id name (first), text or description in the top window: while a
     * dialog is open, in the dialog on top alone, as a modal dialog takes every touch.
     */
    private fun matches(target: String): List<View> {
        val id = app.resources.getIdentifier(target, "id", app.packageName)
        val root = roots().first()
        val found = views(root).filter { id != 0 && it.id == id }.toList() + views(root).filter {
            (it is TextView && it.text.toString().trim().equals(target, true)) ||
                it.contentDescription?.toString().equals(target, true)
        }
        if (found.isNotEmpty()) return found
        if (root !== top.window.decorView)
            throw IllegalStateException("No view '$target' in the dialog on ${top.localClassName}: ${texts(root)}")
        throw IllegalStateException("No view '$target' on ${top.localClassName}: ${texts()}")
    }

    /**
     * Taps the view with this id name or visible text, a clickable one first: the view inside it
     * that handles the click, else the view or its nearest clickable parent. The tap is a touch.
     */
    fun tap(target: String): Host {
        val found = matches(target)
        val view = found.firstOrNull { it.isClickable } ?: found.first()
        var tapped: View? = views(view).firstOrNull { it.hasOnClickListeners() } ?: view
        while (tapped != null && !tapped.isClickable) tapped = tapped.parent as? View
        touch(tapped ?: view)
        return settle()
    }

    /**
     * A finger down and up in the middle of this view, as a phone delivers a tap to it; on a check
     * box, radio button or switch, in the middle of its button (beside its text, which may hold a link).
     */
    fun touch(view: View) {
        val x = (view as? CompoundButton)?.run {
            if (compoundPaddingLeft > paddingLeft) (compoundPaddingLeft - paddingLeft) / 2f
            else width - (paddingRight + compoundPaddingRight) / 2f
        } ?: (view.width / 2f)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, x, view.height / 2f, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /** Picks an item of the top activity's options menu by id name. */
    fun menu(target: String): Host {
        val id = app.resources.getIdentifier(target, "id", app.packageName)
        shadowOf(top).clickMenuItem(id)
        return settle()
    }

    /**
     * Types into the view with this id name, text or hint in the top window (the dialog on top, see
     * matches): an EditText or the first one inside it; with no target, into the window's first EditText.
     */
    fun type(target: String, text: String): Host {
        val view = if (target.isEmpty()) roots().first() else runCatching { view(target) }.getOrNull()
            ?: views(roots().first()).firstOrNull { it is EditText && it.hint?.toString().equals(target, true) } ?: view(target)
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
    fun texts(): List<String> = roots().flatMap(::texts)

    private fun texts(root: View) =
        views(root).filterIsInstance<TextView>().map { it.text.toString().trim() }.filter { it.isNotEmpty() }.toList()

    /** Draws the top activity, with its open dialogs, into a PNG file. */
    fun screenshot(file: File): File {
        val decor = top.window.decorView
        // a state's drawable (a check box's tick) shows as at the end of its animation
        roots().forEach { it.jumpDrawablesToCurrentState() }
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
