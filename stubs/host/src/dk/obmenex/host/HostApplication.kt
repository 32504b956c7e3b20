/*
 * Part of the host stand-in (see Host): the app as it runs here. When a process of the app starts
 * without a test-site setting ("Category"/testsite_user, as the test-site link stores it), the
 * setting points it at the site server on this machine, which starts once per JVM (port from
 * -Dsite.port, else any free one) and is reseeded for each run; a later process of the app in the
 * run (after a restart or the user closing the app) finds the site as it left it, up again after
 * siteDown. As on a phone, the install-time permissions the manifest asks for are granted, and
 * the content providers it declares are created before the application's onCreate (Robolectric
 * grants and creates none). The phone has a browser. The app's io scheduler
 * (its network and file work) runs on the host's pool (Work), which counts the tasks running, so
 * that Host.settle can wait for them, as for its image loads; its timers (RxJava's computation
 * scheduler) run on the app's clock (Timers).
 */
package dk.obmenex.host

import android.Manifest
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.squareup.picasso.Picasso
import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.siteserver.SiteServer
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.internal.disposables.SequentialDisposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Future
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class HostApplication : JobindexApplication() {

    private var started = false

    override fun onCreate() {
        if (started) server.goUp() else server.reset()
        started = true
        // Material's snackbar queue lives as long as the JVM, but a new process of the app starts with none
        // (the last snackbar of a test, or of the app before a close, stayed current into the next one)
        Class.forName(SnackbarShadow.MANAGER).getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
        RxJavaPlugins.setIoSchedulerHandler { io }
        RxJavaPlugins.setComputationSchedulerHandler { Timers }
        val prefs = getSharedPreferences("Category", MODE_PRIVATE)
        if (!prefs.contains("testsite_user")) prefs.edit().putString("testsite_user", server.hostAndPort()).commit()
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        // the phone's browser, for http and https links
        val browser = ComponentName("com.android.browser", "com.android.browser.BrowserActivity")
        if (packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW, Uri.parse("http://")), 0).isEmpty()) {
            shadowOf(packageManager).addActivityIfNotPresent(browser)
            shadowOf(packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addCategory(Intent.CATEGORY_BROWSABLE)
                addDataScheme("http")
                addDataScheme("https")
            })
        }
        super.onCreate()
    }

    /**
     * A cached pool as the io scheduler's, counting the tasks handed to it until they end. While a
     * screen is set up (held), the tasks handed to it wait until it shows: on a phone a screen is
     * created and shown in one go on the main thread, before any answer of its requests is read.
     */
    object Work : ThreadPoolExecutor(0, Int.MAX_VALUE, 60, TimeUnit.SECONDS, SynchronousQueue(),
        { Thread(it, "io").apply { isDaemon = true } }) {
        val running = AtomicInteger()
        private var waiting: MutableList<Runnable>? = null

        override fun execute(command: Runnable) {
            running.incrementAndGet()
            val task = Runnable {
                try {
                    command.run()
                } finally {
                    running.decrementAndGet()
                }
            }
            synchronized(this) { waiting?.let { return it.plusAssign(task) } }
            super.execute(task)
        }

        fun <T> held(action: () -> T): T {
            synchronized(this) { waiting = mutableListOf() }
            try {
                return action()
            } finally {
                synchronized(this) { waiting.also { waiting = null } }!!.forEach { super.execute(it) }
            }
        }
    }

    /**
     * RxJava's computation scheduler, which times the app's debounce, timer, timeout and throttle,
     * on the app's clock as the main looper's messages are: a task falls due as Host.settle moves
     * that clock on, and then runs on the host's pool (Work), one at a time for each worker.
     */
    object Timers : Scheduler() {
        override fun createWorker(): Worker = object : Worker() {
            private val worker = io.createWorker()
            private val handler = Handler(Looper.getMainLooper())

            override fun schedule(run: Runnable, delay: Long, unit: TimeUnit): Disposable {
                if (delay <= 0) return worker.schedule(run)
                val task = SequentialDisposable()
                val due = Runnable { task.replace(worker.schedule(run)) }
                task.replace(Disposables.fromAction { handler.removeCallbacks(due) })
                handler.postAtTime(due, this, SystemClock.uptimeMillis() + unit.toMillis(delay))
                return task
            }

            override fun dispose() {
                handler.removeCallbacksAndMessages(this)
                worker.dispose()
            }

            override fun isDisposed() = worker.isDisposed
        }
    }

    companion object {
        val server: SiteServer by lazy { SiteServer.start(Integer.getInteger("site.port", 0)) }

        /**
         * True while the app's image loader (Picasso) fetches or decodes an image on its threads;
         * with waiting, also while a load waits on its dispatcher (a retry, or done ones it
         * delivers), which goes on by the app's clock.
         */
        fun imagesLoading(waiting: Boolean = false): Boolean {
            fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
            val dispatcher = (Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }
                .get(null) ?: return false).field("dispatcher")
            val hunters = try {
                (dispatcher.field("hunterMap") as Map<*, *>).values.toList()
            } catch (e: ConcurrentModificationException) {
                return true // read while its dispatcher changed it: again at the next turn
            }
            if (hunters.any { (it!!.field("future") as Future<*>?)?.isDone == false }) return true
            return waiting && (hunters.isNotEmpty() || (dispatcher.field("batch") as List<*>).isNotEmpty() ||
                !(dispatcher.field("handler") as Handler).looper.queue.isIdle)
        }

        private val io = Schedulers.from(Work)
    }
}
