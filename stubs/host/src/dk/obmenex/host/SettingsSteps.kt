/*
 * Part of the host stand-in (see Host): what the settings, consent and push jobs need of the
 * phone beyond Host — the push service delivering a data message and the user opening the
 * notification, a tap on a link inside a text, a consent switch by its label, days passing, and a
 * tap whose result leaves the app (browser, store), caught as the intent the phone would hand on. Also
 * newProcess(): each test is a new start of the app, but Robolectric keeps the app's process-wide
 * objects between tests; it sets those these jobs rest on back to a new process's.
 */
package dk.obmenex.host

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import dk.obmenex.jobindex.PushNotifications
import dk.obmenex.jobindex.Update
import dk.obmenex.jobindex.UpdateStatus
import dk.obmenex.jobindex.helper.URLHelper
import dk.obmenex.jobindex.helper.ConsentController
import dk.obmenex.jobindex.json.HTTPClient
import io.reactivex.subjects.BehaviorSubject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Call from @Before: the app's process-wide objects as a new process has them — the consent
 * controller with nothing loaded, the update check with no status (a failed check ends its stream
 * for the process), the browser prompt not yet accepted, no API client built (one keeps the site
 * current when it was built).
 */
fun newProcess() {
    val field = Update::class.java.getDeclaredField("updateStatus")
    val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
    @Suppress("DEPRECATION")
    unsafe.putObjectVolatile(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), BehaviorSubject.create<UpdateStatus>())
    URLHelper.didAcceptBrowserPrompt = false
    listOf("retrofitApi", "retrofitAppApi").forEach {
        HTTPClient::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
    }
    ConsentController.consentLog = null
    ConsentController.consentSettingsResult = null
    ConsentController.isInitialized = BehaviorSubject.create()
    ConsentController.hasAcceptedStatistics = false
    ConsentController.urlEncodedConsentLog = null
}

/** The push service hands the app a data message, as FCM does when one arrives. */
fun Host.push(data: Map<String, String>): Host {
    Robolectric.setupService(PushNotifications::class.java).onMessageReceived(RemoteMessage(data))
    return settle()
}

/** The notifications the app has posted, newest last. */
fun Host.notifications() =
    shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

/** The user taps the notification with this title (one of a channel switched off does not show). */
fun Host.openNotification(title: String): Host {
    val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    notifications().firstOrNull {
        it.extras.getString(android.app.Notification.EXTRA_TITLE) == title &&
            manager.getNotificationChannel(it.channelId)?.importance != NotificationManager.IMPORTANCE_NONE
    }?.contentIntent?.send() ?: error("No notification '$title' shows")
    return settle()
}

/** Taps the link in a text (a ClickableSpan) whose words are these, in the top window (the dialog on top). */
fun Host.tapTextLink(words: String, settle: Boolean = true): Host {
    val view = views(roots().first()).filterIsInstance<TextView>().first { tv ->
        (tv.text as? Spanned)?.getSpans(0, tv.text.length, ClickableSpan::class.java)?.any {
            tv.text.substring((tv.text as Spanned).getSpanStart(it), (tv.text as Spanned).getSpanEnd(it)).contains(words, true)
        } == true
    }
    val text = view.text as Spanned
    text.getSpans(0, text.length, ClickableSpan::class.java).first {
        text.substring(text.getSpanStart(it), text.getSpanEnd(it)).contains(words, true)
    }.onClick(view)
    shadowOf(Looper.getMainLooper()).idle()
    return if (settle) settle() else this
}

/** Taps the switch that stands beside this label (a disabled one stays as it is). */
fun Host.toggle(label: String): Host {
    var group = view(label)
    while (views(group).none { it is CompoundButton }) group = group.parent as View
    touch(views(group).first { it is CompoundButton })
    return settle()
}

/**
 * Lets this many days pass on the phone. The app reads the machine's clock, which a run cannot
 * move, so the times the app stored of it (the longs of its settings from 2001 to now) move back.
 */
fun Host.daysPass(days: Int): Host {
    val now = System.currentTimeMillis()
    File(app.dataDir, "shared_prefs").list()?.forEach { file ->
        val prefs = app.getSharedPreferences(file.removeSuffix(".xml"), Context.MODE_PRIVATE)
        val edit = prefs.edit()
        prefs.all.forEach { (key, value) ->
            if (value is Long && value in 1_000_000_000_000L..now) edit.putLong(key, value - days * 86_400_000L)
        }
        edit.commit()
    }
    return settle()
}

/** Taps a view whose action leaves the app and returns the intent handed to the phone, if any. */
fun Host.tapForIntent(text: String): Intent? {
    var view: View? = view(text)
    while (view != null && !view.isClickable) view = view.parent as? View
    shadowOf(app).clearNextStartedActivities()
    view!!.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    val intent = shadowOf(app).peekNextStartedActivity()
    shadowOf(app).clearNextStartedActivities()
    settle()
    return intent
}

/** Taps the link in a text whose words are these, and returns the intent it starts, without starting it. */
fun Host.linkIntent(words: String): Intent? {
    shadowOf(app).clearNextStartedActivities()
    tapTextLink(words, false)
    val intent = shadowOf(app).peekNextStartedActivity()
    shadowOf(app).clearNextStartedActivities()
    return intent
}
