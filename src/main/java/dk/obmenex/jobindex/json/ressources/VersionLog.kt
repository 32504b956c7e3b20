/*
 * Reports the platform, SDK level, app version name and code, device, and phone or tablet layout
 * to the server, at most once per 24 hours. The gate is a timestamp kept in shared preferences.
 * That timestamp is written only after a successful response, so a failed report is retried on the
 * next call.
 */
package dk.obmenex.jobindex.json.ressources

import android.content.Context.MODE_PRIVATE
import android.os.Build

import dk.obmenex.jobindex.BuildConfig
import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.helper.DisplaySizeHelper
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.Date

import kotlin.jvm.JvmStatic

class VersionLog {

    companion object {
        @JvmStatic
        fun createVersionLog() {
            val sharedPreferences = JobindexApplication.getApplication().getSharedPreferences("lastVersionLogSendTime", MODE_PRIVATE)
            // A missing key reads as 0, the epoch, so the first call always sends.
            val lastEventTime = Date(sharedPreferences.getLong("lastVersionLogSendTime", 0));

            val recentTime = Calendar.getInstance();
            recentTime.add(Calendar.DATE, -1);
            // Example: if the last send was 20 hours ago, that time is after now minus 24 hours,
            // so the call returns; if it was 25 hours ago, the report is sent.
            if (lastEventTime.after(recentTime.time)) {
                return
            }

            val layout: String = if (DisplaySizeHelper.useTabletLayout()) "tablet" else "phone"

            // doOnError passes failures to LogErrorToSentryAction. The empty error consumer in
            // subscribe stops RxJava from forwarding the error to its global handler.
            HTTPClient.service(IVersionLog::class.java, true).createVersionLog(
                    "android",
                    Build.VERSION.SDK_INT.toString(),
                    BuildConfig.VERSION_NAME,
                    BuildConfig.VERSION_CODE,
                    Build.DEVICE,
                    layout)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(LogErrorToSentryAction())
                    .subscribe({ result ->
                        sharedPreferences.edit().putLong("lastVersionLogSendTime", Date().time).apply();
                    }, { })
        }

    }
}
