/*
 * Receives Firebase Cloud Messaging data messages and turns those for the CV contact and
 * application channels into system notifications that open the matching screen. The companion
 * object keeps the server in step with the device token. updateFCMToken registers the token for
 * every channel when a user is logged in and otherwise falls back to clearFCMToken. clearFCMToken
 * fetches the token, retrying once, and passes it to handleFirebaseTask to unregister it. Each
 * server call runs on the io scheduler and reports failures through LogErrorToSentryAction.
 */
package dk.obmenex.jobindex

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.util.Log

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.model.IPushNotification
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.applications.ApplicationActivity
import dk.obmenex.jobindex.ui.cvcontact.CvContactActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.random.Random

class PushNotifications : FirebaseMessagingService() {
    companion object {
        private val TAG = "PushNotification"

        const val CHANNEL_CV_NOTIFICATION = 1
        const val CHANNEL_APPLICATION_NOTIFICATION = 2
        /**
         * Every id in this list is sent as channel_<id>=1 on registration, so adding an id here
         * subscribes the device to it too, while onMessageReceived still accepts only the two
         * constants above.
         */
        var CHANNELS: List<Int> = listOf(CHANNEL_CV_NOTIFICATION, CHANNEL_APPLICATION_NOTIFICATION)

        /**
         * Registers the FCM token for all channels when the user is logged in, otherwise clears it.
         */
        fun updateFCMToken() {
            val state = UserState.state
            // A null state counts as logged out and leads to clearing the token.
            if (state?.isLoggedIn == true) {
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Log.w("ERROR", "Fetching FCM registration token failed", task.exception)
                        return@addOnCompleteListener
                    }
                    val token = task.result
                    // With the default channels the form becomes channel_1=1, channel_2=1,
                    // os=android and fcm_token set to the fetched token.
                    val form = hashMapOf<String, String>()
                    for (channel in CHANNELS) {
                        form["channel_$channel"] = "1"
                    }
                    form["os"] = "android"
                    form["fcm_token"] = token

                    HTTPClient.service(IPushNotification::class.java, true).registerFcmToken(form)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ },
                            LogErrorToSentryAction())
                }
            } else {
                clearFCMToken()
            }
        }

        /**
         * Removes the FCM token at the server, retrying the token fetch once after a second.
         */
        fun clearFCMToken() {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.w("ERROR", "Fetching FCM registration token failed, will retry...", task.exception)
                    // Task listeners added without an executor run on the main thread, so this
                    // Handler posts to the main looper; the second fetch happens 1000 ms later,
                    // and if it also fails the failure is only logged and no clear request is
                    // sent.
                    Handler().postDelayed({
                        FirebaseMessaging.getInstance().token.addOnCompleteListener { task2 ->
                            if (!task2.isSuccessful) {
                                Log.w("ERROR", "Fetching FCM registration token failed again!", task2.exception)
                                return@addOnCompleteListener
                            }
                            handleFirebaseTask(task2)
                        }
                    }, 1000)
                    return@addOnCompleteListener
                }
                handleFirebaseTask(task)
            }
        }

        private fun handleFirebaseTask(task: Task<String>) {
            val token = task.result
            val form = hashMapOf<String, String>()
            form["fcm_token"] = token
            form["os"] = "android"
            // The clear request carries only the token and os, no channels, and its response is
            // ignored.
            HTTPClient.service(IPushNotification::class.java, true).clear(form)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({  },
                    LogErrorToSentryAction())
        }

        fun openNotificationSettings(context: Context) {
            // Below API 26 this does nothing; FLAG_ACTIVITY_NEW_TASK lets a non-activity context
            // start the settings screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val intent = Intent()
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                context.startActivity(intent)
            }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Notification.Builder with a channel id needs API 26, so older devices show nothing for
        // any message.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Log.d(TAG, "Old android version.")
            return
        }

        if (remoteMessage!!.data.isEmpty()) {
            Log.d(TAG, "Recevied empty notification")
            return
        }

        // A missing channel_id becomes -1 and is dropped by the check below; a non-numeric value
        // would make toInt throw.
        val channelID = if (remoteMessage.data["channel_id"] != null) remoteMessage.data["channel_id"]!!.toInt() else -1

        if (channelID != CHANNEL_CV_NOTIFICATION && channelID != CHANNEL_APPLICATION_NOTIFICATION)
            return

        var pendingIntent: PendingIntent? = null
        if (channelID == CHANNEL_CV_NOTIFICATION) {
            // The data field holds JSON; Gson fills the fields named in CvContactData, and absent
            // keys leave them at 0.
            val data = Gson().fromJson(remoteMessage.data["data"], CvContactData::class.java)
            val intent = CvContactActivity.create_intent(this, data.threadid, false)
            val pendingIntentBuilder = TaskStackBuilder.create(this)
            pendingIntentBuilder.addNextIntent(intent)
            // The thread id is the request code, so notifications for different threads get
            // separate PendingIntents instead of sharing one, and FLAG_IMMUTABLE stops the wrapped
            // intent from being modified by the app that fires it.
            pendingIntent = pendingIntentBuilder.getPendingIntent(data.threadid, PendingIntent.FLAG_IMMUTABLE)
        }

        if (channelID == CHANNEL_APPLICATION_NOTIFICATION) {
            val applicationContactData = Gson().fromJson(remoteMessage.data["data"], ApplicationContactData::class.java)
            val intent = Intent(this, ApplicationActivity::class.java)
            Log.d("asdf", "thread id: " + applicationContactData.threadid)
            // The application screen receives the thread id under the applicationId extra.
            intent.putExtra("applicationId", applicationContactData.threadid)

            val pendingIntentBuilder = TaskStackBuilder.create(this)
            pendingIntentBuilder.addNextIntent(intent)
            pendingIntent = pendingIntentBuilder.getPendingIntent(applicationContactData.threadid, PendingIntent.FLAG_IMMUTABLE)
        }


        // The channel passed here is replaced by setChannelId below with the message's channel_id
        // string, such as 1 or 2.
        val builder = Notification.Builder(this, "test")
                .setSmallIcon(R.drawable.notification_icon)
                .setColor(getColor(R.color.primary))
                .setColorized(true)
                .setContentTitle(remoteMessage.data["title"])
                .setContentText(remoteMessage.data["body"])
                .setChannelId(remoteMessage.data["channel_id"])
                .setAutoCancel(true)

        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent)
        }

        // A random id means each message posts a new notification rather than replacing the
        // previous one.
        val notificationID = Random(System.currentTimeMillis()).nextInt()

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(notificationID, builder.build())
    }

    /**
     * Gson sets these by matching JSON keys to field names; only threadid is read in this class.
     */
    class CvContactData {
        var cvlogid: Int = 0
        var threadid: Int = 0
        var humanjobid: Int = 0
    }

    class ApplicationContactData {
        var threadid: Int = 0
    }
}
