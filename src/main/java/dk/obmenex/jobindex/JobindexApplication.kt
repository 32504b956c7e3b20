package dk.obmenex.jobindex

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.ViewConfiguration
import android.webkit.WebView
import androidx.multidex.MultiDex
import dk.obmenex.jobindex.helper.ConsentController
import dk.obmenex.jobindex.tracking.TrackerDispatcher
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import io.reactivex.plugins.RxJavaPlugins
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid

open class JobindexApplication : Application() {

    var tracker: TrackerDispatcher? = TrackerDispatcher(null)
        private set

    companion object {
        lateinit var applicationGetter: () -> Application

        val application: Application
            @JvmName("application") get() = jixApplication!!

        @JvmStatic
        fun getApplication(): Application = jixApplication!!

        var jixApplication: JobindexApplication? = null
            private set
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // MultiDex must be installed in attachBaseContext, before onCreate loads classes from
        // secondary dex files.
        MultiDex.install(this)
    }

    override fun onCreate() {
        // This is set before anything else because the application getter, used just below,
        // dereferences it with !!.
        jixApplication = this
        super.onCreate()
        // applicationGetter is lateinit. ImageCache and other callers accessing it before this
        // line would throw.
        applicationGetter = { this }
        RxJavaPlugins.setErrorHandler(LogErrorToSentryAction())

        var isTestUser = true

        val sharedPrefs = application.applicationContext.getSharedPreferences("Category", Context.MODE_PRIVATE)
        // A non-empty "testsite_user" value marks a test user and also becomes the Sentry
        // environment. A missing or empty value means "production".
        var sentryEnv = sharedPrefs.getString("testsite_user", null)
        if (sentryEnv == null || sentryEnv.isEmpty()) {
            isTestUser = false
            sentryEnv = "production"
        }

        // init sentry
        try {
            SentryAndroid.init(this
            ) { options ->
                options.dsn = "YOUR_SENTRY_DSN"
                options.environment = sentryEnv
                // Test users send nothing and crashes are always sent. Non-crash events are dropped
                // only when they have exceptions but no throwable.
                options.setBeforeSend { event, _ ->
                    if (isTestUser) {
                        // For test users, don't send anything
                        return@setBeforeSend null
                    } else if (!event.isCrashed) {
                        // Don't send non-crash exception events without a throwable
                        if (event.throwable != null || event.exceptions == null) {
                            return@setBeforeSend event
                        }
                        return@setBeforeSend null
                    }
                    return@setBeforeSend event
                }
            }
        } catch (e: IllegalArgumentException) {
            // A DSN that is not one (the placeholder) leaves Sentry off instead of stopping the start
        }

        Sentry.configureScope { scope -> scope.setTag("flavor", "jobindex") }

        // tracker stays TrackerDispatcher(null) until the consent callback runs.
        ConsentController.consentInit {
            tracker = TrackerDispatcher(this@JobindexApplication)
            tracker?.updateTrackers(this@JobindexApplication)
        }

        // Initialize DataCache
        DataCache.initialize(this)

        // Show the overflow menu also on devices with a hardware menu key
        try {
            val config = ViewConfiguration.get(this)
            // This reads a private framework field by reflection. Any failure is ignored and the
            // menu behaviour stays at its default.
            val menuKeyField = ViewConfiguration::class.java.getDeclaredField("sHasPermanentMenuKey")
            if (menuKeyField != null) {
                menuKeyField.isAccessible = true
                menuKeyField.setBoolean(config, false)
            }
        } catch (e: Exception) {
            // Ignore if the field is not available
        }

        // Use a separate WebView data directory for processes other than the main one
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            // From Android P on, processes cannot share a WebView data directory. Every process
            // except "dk.obmenex.Jobindex" gets a suffix named after the process.
            if ("dk.obmenex.Jobindex" != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }

        GlobalState.initialize(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Configuration changes arriving before GlobalState.initialize has run are ignored.
        if (GlobalState.getInstance() == null) { return; }

        val globalState = GlobalState.getInstance()
        globalState.handleConfigurationChange(this)
    }

    fun updateTrackers() {
        tracker?.updateTrackers(this)
    }
}
