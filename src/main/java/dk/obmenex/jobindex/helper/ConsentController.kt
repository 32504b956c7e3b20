/*
 * Keeps app-wide consent state in a singleton: the server's consent settings, the user's saved
 * consent log, and flags derived from them. Settings come from a cache file while they are under
 * 24 hours old, and otherwise from the network. The log is always read from its own cache file.
 * Readiness is broadcast through the isInitialized BehaviorSubject, so late subscribers get the
 * last value. All callbacks run on the main thread, which serialises updates to these fields.
 */
package dk.obmenex.jobindex.helper

import android.content.Context
import android.util.Log
import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.data.ConsentLog
import dk.obmenex.jobindex.data.ConsentSettingsResult
import dk.obmenex.jobindex.file.RxFile
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IConsents
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.ConsentActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.sentry.Sentry
import java.io.File
import java.io.FileNotFoundException
import java.net.URLEncoder
import java.util.Calendar
import java.util.Date
import org.json.JSONObject

object ConsentController {
    var consentSettingsResult: ConsentSettingsResult? = null
    private const val CONSENT_SETTINGS = "consent_settings.dat"
    private const val CONSENT_LOG = "consent_log.dat"
    private const val TAG = "ConsentController"

    var consentLog: ConsentLog? = null
    /**
     * Replaced by a fresh subject after a network error, so holders of the old reference stop
     * receiving values.
     */
    var isInitialized: BehaviorSubject<Boolean> = BehaviorSubject.create()
    var hasAcceptedStatistics = false
    var urlEncodedConsentLog: String? = null

    fun observeInitialization(): BehaviorSubject<Boolean> {
        return isInitialized
    }

    /**
     * Does nothing once settings are loaded, so repeated calls are cheap.
     */
    fun initConsentSettingsResult() {
        if (consentSettingsResult == null) {
            val prefs = JobindexApplication.application.applicationContext.getSharedPreferences("Category", Context.MODE_PRIVATE)
            // A missing date defaults to 0 (the epoch), which always counts as stale and forces a
            // network fetch.
            val settingsDate = Date(prefs.getLong("consent_settings_date", 0))
            val now = Calendar.getInstance()
            now.add(Calendar.HOUR, -24)
            if (settingsDate.before(now.time)) {
                // If ConsentSettingsResult is not already loaded, and last fetched date is older than 24h.
                refreshConsentSettings(false)
            } else {
                // Load ConsentSettingsResult from cache
                RxFile.readObject<ConsentSettingsResult>(
                    JobindexApplication.application.cacheDir,
                    CONSENT_SETTINGS
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // A null cache result keeps any existing value but still signals
                            // readiness.
                            it?.let { consentSettingsResult = it }
                            isInitialized.onNext(true)
                        },
                        {
                            // An unreadable settings cache resets the stored log to an empty
                            // ConsentLog before refetching, so consent is asked for again.
                            saveConsentLog(ConsentLog())
                            refreshConsentSettings(false)
                            // Dont report errors if consent_settings.dat does not exist
                            if (it !is FileNotFoundException) {
                                Sentry.captureException(it)
                            }

                            Log.e(TAG, it.toString())
                        }
                    )
            }
        }
    }

    /**
     * Passing false fetches silently during startup, without opening the consent screen.
     */
    fun refreshConsentSettings(showCookeboxIfNeeded: Boolean = true) {
        HTTPClient.service(IConsents::class.java, false)
            .consentSettings
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    consentSettingsResult = it
                    saveConsentSettings()
                    if (showCookeboxIfNeeded) {
                        showCookieBoxIfNeeded()
                    }
                    isInitialized.onNext(true)
                }, {
                    LogErrorToSentryAction().accept(it)
                    // After onError the subject is terminated, so a fresh one takes its place for
                    // later onNext(true) calls and new observers.
                    isInitialized.onError(it)
                    // Observers that fetch the subject after this point get the new one.
                    isInitialized = BehaviorSubject.create()
                }
            )
    }

    fun updateConsentStatus() {
        // With no log loaded, neither flag nor subject changes.
        consentLog?.let { consentLog ->
            for ((type, status) in consentLog.consent) {
                if (type == "statistics") {
                    hasAcceptedStatistics = status
                }
            }
            // The log is sent as URL-encoded JSON, ready to append to request URLs.
            urlEncodedConsentLog = URLEncoder.encode(JSONObject(this.consentLog!!.toJsonBody()).toString(), "utf-8")
            isInitialized.onNext(true)
        }
    }

    fun consentInit(completion: () -> Unit) {
        loadConsentLog { completion() }
    }

    /**
     * Persists first, then updates memory and the derived flags, so the cache and the state agree.
     */
    fun updateConsentLog(consentLog: ConsentLog) {
        saveConsentLog(consentLog)
        this.consentLog = consentLog
        updateConsentStatus()
    }

    /** Shows eu cookiebox if needed - return TRUE if needed otherwise FALSE
     */
    fun showCookieBoxIfNeeded(): Boolean {
        // Returns false and emits nothing while settings are unloaded.
        consentSettingsResult?.let { consentSettings ->
            var needsNewConsent = false
            val consentLog = consentLog
            // Check if the consent is too old
            if (consentLog?.time == null || consentLog.time!!.time + consentSettings.cookie_options.max_age * 1000L < Date().time) {
                needsNewConsent = true
            }

            // Check if the user has consented to an older version of the settings.
            val version = consentLog?.version
            if (version == null || version < consentSettings.current_version) {
                needsNewConsent = true
            }

            // Check if the user has consented to an older version of the terms.
            val termsVersion = consentLog?.termsVersion
            if (termsVersion == null || termsVersion < consentSettings.latest_terms_version) {
                needsNewConsent = true
            }

            // In case user does not have a consent log it should ask for consent.
            if (needsNewConsent) {
                // Readiness is not signalled here. The consent flow's result arrives through
                // updateConsentLog.
                ConsentActivity.start(
                    JobindexApplication.application.applicationContext,
                    false
                )
            } else {
                isInitialized.onNext(true)
            }
            return needsNewConsent
        }
        return false
    }

    fun clearSettings() {
        val prefs = JobindexApplication.application.applicationContext.getSharedPreferences("Category", Context.MODE_PRIVATE)
        // Zeroing the date makes the next initConsentSettingsResult refetch from the network,
        // provided the in-memory settings are null.
        prefs.edit().putLong("consent_settings_date", 0).apply()

        val dir = JobindexApplication.application.cacheDir
        val consentFile = File(dir, CONSENT_SETTINGS)
        if (consentFile.exists()) {
            consentFile.delete()
        }
    }

    /**
     * The write is fire-and-forget. The timestamp is stored right away, not in the success
     * callback.
     */
    fun saveConsentSettings() {
        RxFile.writeObject(
            JobindexApplication.application.cacheDir,
            CONSENT_SETTINGS,
            consentSettingsResult
        )
            .subscribe(
                {
                    // Do nothing on success
                },
                LogErrorToSentryAction()
            )

        val prefs = JobindexApplication.application.applicationContext.getSharedPreferences("Category", Context.MODE_PRIVATE)
        prefs.edit().putLong("consent_settings_date", Date().time).apply()
    }

    fun saveConsentLog(consentLog: ConsentLog) {
        RxFile.writeObject(
            JobindexApplication.application.cacheDir,
            CONSENT_LOG,
            consentLog
        )
            .subscribe(
                {
                    // Do nothing on success
                },
                LogErrorToSentryAction()
            )
    }

    fun loadConsentLog(completion: () -> Unit) {
        RxFile.readObject<ConsentLog>(
            JobindexApplication.application.cacheDir,
            CONSENT_LOG
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // A null result leaves the current log untouched.
                    it?.let {
                        consentLog = it
                        updateConsentStatus()
                    }
                    completion()
                },
                {
                    // Dont report errors if consent_log.dat does not exist
                    if (it !is FileNotFoundException) {
                        Sentry.captureException(it)
                    }

                    Log.e(TAG, it.toString())
                    // Completion runs on both paths, so startup continues even when no log file
                    // exists.
                    completion()
                }
            )
    }
}
