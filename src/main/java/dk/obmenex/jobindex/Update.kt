package dk.obmenex.jobindex

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.widget.Toast
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IUpdate
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.Calendar
import java.util.Date

object Update {

    private const val TAG = "Update"
    private const val DISMISSAL_PREF_KEY_DATE = "update_dismissal_date"
    private var listenerManager: AppUpdateManager? = null
    private val installListener = InstallStateUpdatedListener { listener: InstallState ->
        if (listener.installStatus() == InstallStatus.DOWNLOADED) {
            Toast
                .makeText(
                    JobindexApplication.getApplication().applicationContext,
                    R.string.must_update_optional_completed,
                    Toast.LENGTH_LONG
                ).show()
        }
    }
    /**
     * A BehaviorSubject replays the latest status to late subscribers. After onError it stays
     * terminated, and every later observer gets that error.
     */
    private val updateStatus: BehaviorSubject<UpdateStatus> = BehaviorSubject.create()

    fun observeMustUpdate(): BehaviorSubject<UpdateStatus> {
        return updateStatus
    }

    /**
     * Returns true only when a status is cached and it is required. hasValue() first means
     * blockingFirst() returns at once instead of waiting. On true the activity is already
     * finishing.
     */
    fun showBlockAppActivityIfNeeded(activity: Activity): Boolean {
        if (updateStatus.hasValue() && updateStatus.blockingFirst().updatePriority == UpdatePriority.PRIORITY_REQUIRED) {
            activity.startActivity(Intent(activity, BlockAppActivity::class.java))
            activity.finish()
            return true
        }
        return false
    }

    fun initialize(context: Context) {

        // Fetch the initial update status from the backend
        HTTPClient.service(IUpdate::class.java, true).checkUpdates(281, Build.VERSION.SDK_INT)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { updateStatus.onNext(it) },
                {
                    LogErrorToSentryAction().accept(it)
                    // Terminates updateStatus for the rest of the process, so the splash zip
                    // reports "UpdateInit".
                    updateStatus.onError(it)
                }
            )

        val appUpdateManager = AppUpdateManagerFactory.create(context)

        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener {
            // An in-app update that was already started and downloaded is installed now.
            if (it.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                // If an in-app update is already running, complete the update.
                appUpdateManager.completeUpdate()
            }
        }

        // If fetching the update info failed
        appUpdateInfoTask.addOnFailureListener {
            Log.e(TAG, "Update failed: ${it.message}")
            LogErrorToSentryAction().accept(it)
        }

    }

    /**
     * Nothing runs until the result is subscribed. Each emitted status adds another success
     * listener and may start a Play update flow. The status itself is passed through unchanged.
     */
    fun startUpdate(activity: Activity): Observable<UpdateStatus> {

        val appUpdateManager = AppUpdateManagerFactory.create(activity)

        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        return updateStatus
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .map {
                val updateStatus = it

                appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->

                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {

                        val hasJobindexUpdateURL = updateStatus.buttonLink != null
                        // A required update that comes with a buttonLink skips the Play flow
                        // entirely.
                        val isRequired = updateStatus.updatePriority == UpdatePriority.PRIORITY_REQUIRED

                        // If we have a URL through Jobindex and want to have all updates going through that instead
                        var useJobindexURL = hasJobindexUpdateURL && isRequired

                        // Check if update was dismissed
                        if (updateAndCheckIfDismissed(updateStatus) || useJobindexURL) {

                            // Do nothing

                        } else { // If not dismissed, update now

                            // Check if we have to block the app
                            if (updateStatus.updatePriority == UpdatePriority.PRIORITY_REQUIRED) {

                                // A required update uses IMMEDIATE, the full-screen flow. An
                                // optional update uses FLEXIBLE and shows a toast once the
                                // download finishes.
                                val appUpdateOptions = AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)

                                appUpdateManager.startUpdateFlow(appUpdateInfo, activity, appUpdateOptions)

                            } else { // App is optional, so we want to make it flexible.

                                listenerManager?.unregisterListener(installListener)
                                appUpdateManager.registerListener(installListener)
                                listenerManager = appUpdateManager

                                val appUpdateOptions = AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE)

                                appUpdateManager.startUpdateFlow(appUpdateInfo, activity, appUpdateOptions)

                            }
                        }


                    } else LogErrorToSentryAction()
                }

                updateStatus
        }
    }

    /**
     * Returns true if the update was dismissed within the last numDismissDays days.
     * Otherwise the current date is stored as the new dismissal date.
     *         Dismissing can be reset by using the SharedPreferences key.
     */
    private fun updateAndCheckIfDismissed(updateStatus: UpdateStatus?): Boolean {

        // The preferences file and the key share the same name.
        val sharedPref = JobindexApplication.getApplication().getSharedPreferences(DISMISSAL_PREF_KEY_DATE, Context.MODE_PRIVATE)

        // 0 means no dismissal date was ever stored. Date(0) would fall before any cutoff anyway.
        val savedDateAsLong = sharedPref.getLong(DISMISSAL_PREF_KEY_DATE, 0)

        val lastDateDismissed = Date(savedDateAsLong)

        val cutoff = Calendar.getInstance()

        val currentDate = Date()

        if (updateStatus?.numDismissDays != null) {
            // The cutoff is now minus numDismissDays. For example, with 7 days, a date saved 3
            // days ago is not before the cutoff, so this returns true. A date saved 10 days ago
            // returns false and is overwritten with now.
            cutoff.add(Calendar.DATE, -updateStatus.numDismissDays!!)
        }

        // A saved date exactly equal to the cutoff still counts as dismissed.
        var isDismissalInterval = !lastDateDismissed.before(cutoff.time)

        if (updateStatus?.numDismissDays == null) isDismissalInterval = false

        // Required updates are never dismissed
        if (updateStatus?.updatePriority == UpdatePriority.PRIORITY_REQUIRED) {
            isDismissalInterval = false
        }

        // No dismissal date stored yet, so the update is not treated as dismissed
        if (savedDateAsLong == 0L) {
            isDismissalInterval = false
        }

        // Outside the dismissal interval: store the current date as the new dismissal date
        if (!isDismissalInterval) {
            // apply() writes asynchronously. The new date is visible to the next read in this
            // process right away.
            sharedPref.edit()
                .putLong(DISMISSAL_PREF_KEY_DATE, currentDate.time)
                .apply()
        }

        return isDismissalInterval

    }

}
