/*
 * Forwards every tracking call to each registered tracker in list order, and works out by itself
 * when the app moves between foreground and background. Each activity's lifecycle events become a
 * started/stopped stream that is pushed into runningActivities. The constructor merges these
 * streams into a count of started activities and calls trackForeground or trackBackground once
 * that count settles. The tracker list starts empty, so calls made before updateTrackers reach no
 * tracker.
 */
package dk.obmenex.jobindex.tracking

import android.app.Application
import android.content.Context

import com.trello.rxlifecycle3.android.ActivityEvent

import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.helper.ConsentController

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

class TrackerDispatcher(app: Application?) : Tracker() {

    private var app: Application?
    private val trackers = CopyOnWriteArrayList<Tracker>()

    /**
     * Each item emitted here is a whole stream; Observable.merge in the constructor subscribes to
     * every one as it arrives.
     */
    private val runningActivities: BehaviorSubject<Observable<Boolean>> = BehaviorSubject.create()


    private var gaTrackerAdded = false
    private var gemiusTrackerAdded = false
    private var firebaseTrackerAdded = false

    init {
        this.app = app

        val started = Observable.merge(runningActivities)
        // Adds one per true and subtracts one per false, and skip(1) drops the seed 0. Starting A,
        // then starting B, then stopping A gives 1, 2, 1, so the app stays in the foreground.
        val count = started
            .scan(0) { x, b -> if (b) x + 1 else x - 1 }
            .skip(1)
        // The 2 second debounce lets a quick stop and start between activities pass without a
        // background event, and distinctUntilChanged stops repeats. The subscription is never
        // disposed, and the callbacks run on the debounce scheduler, not the main thread.
        count
            .map { c -> c > 0 }
            .debounce(2L, TimeUnit.SECONDS)
            .distinctUntilChanged()
            .subscribe { inForeground -> if (inForeground) trackForeground() else trackBackground() }
    }


    /**
     * Adds the Gemius tracker at most once, and only when the current site has a script id; app
     * must be non-null at that point. Consent is reapplied on every call.
     */
    fun updateTrackers(context: Context) {

        val consentController = ConsentController

        val statistics = consentController.hasAcceptedStatistics

        /*
         *  Gemius
         */
        val gemiusScriptId = GlobalState.getInstance().getCurrentSite().gemiusScriptId
        if (!gemiusScriptId.isNullOrEmpty()) {
            if (!gemiusTrackerAdded) {
                trackers.add(Gemius(app!!))
                gemiusTrackerAdded = true
            }
            Gemius.initTracking(context)
        }
    }

    /**
     * Like each method below, this loops over a snapshot of the list, so a tracker added during
     * the loop waits for the next call.
     */
    override fun trackStartup() {
        for (tracker in trackers) {
            tracker.trackStartup()
        }
    }

    override fun trackActivityLifecycle(events: Observable<ActivityEvent>) {
        // Starts from false, skips until the first START and drops repeats, so the stream
        // alternates true and false and every false follows a true. CREATE, START, RESUME, PAUSE,
        // STOP yields just true, then false.
        val started = events
            .scan(false) { b, e ->
                when (e) {
                    ActivityEvent.START -> true
                    ActivityEvent.STOP -> false
                    else -> b
                }
            }
            .skipWhile { b -> !b }
            .distinctUntilChanged()
        runningActivities.onNext(started)

        // Trackers still get the raw events, independent of the foreground count.
        for (tracker in trackers) {
            tracker.trackActivityLifecycle(events)
        }
    }

    override fun trackForeground() {
        for (tracker in trackers) {
            tracker.trackForeground()
        }
    }

    override fun trackBackground() {
        for (tracker in trackers) {
            tracker.trackBackground()
        }
    }

    override fun trackScreen(screenName: String) {
        for (tracker in trackers) {
            tracker.trackScreen(screenName)
        }
    }

    override fun trackJobagentCreated() {
        for (tracker in trackers) {
            tracker.trackJobagentCreated()
        }
    }

    override fun trackJobagentUpdated() {
        for (tracker in trackers) {
            tracker.trackJobagentUpdated()
        }
    }

    override fun trackJobagentActivated() {
        for (tracker in trackers) {
            tracker.trackJobagentActivated()
        }
    }

    override fun trackJobagentDeactivated() {
        for (tracker in trackers) {
            tracker.trackJobagentDeactivated()
        }
    }

    override fun trackJobagentDeleted() {
        for (tracker in trackers) {
            tracker.trackJobagentDeleted()
        }
    }

    override fun trackJobAppetizer() {
        for (tracker in trackers) {
            tracker.trackJobAppetizer()
        }
    }

    override fun trackJobViewed() {
        for (tracker in trackers) {
            tracker.trackJobViewed()
        }
    }

    override fun trackJobSaved() {
        for (tracker in trackers) {
            tracker.trackJobSaved()
        }
    }

    override fun trackJobApplied() {
        for (tracker in trackers) {
            tracker.trackJobApplied()
        }
    }

    override fun trackJobRemoved() {
        for (tracker in trackers) {
            tracker.trackJobRemoved()
        }
    }

    override fun trackJobShared() {
        for (tracker in trackers) {
            tracker.trackJobShared()
        }
    }

    override fun trackLogin() {
        for (tracker in trackers) {
            tracker.trackLogin()
        }
    }

    override fun trackLogout() {
        for (tracker in trackers) {
            tracker.trackLogout()
        }
    }

    override fun trackOpenProfile() {
        for (tracker in trackers) {
            tracker.trackOpenProfile()
        }
    }

    override fun trackChangeSite() {
        for (tracker in trackers) {
            tracker.trackChangeSite()
        }
    }

    override fun trackChangeLanguage() {
        for (tracker in trackers) {
            tracker.trackChangeLanguage()
        }
    }

    override fun trackOpenViaUrl(url: String) {
        for (tracker in trackers) {
            tracker.trackOpenViaUrl(url)
        }
    }

    override fun trackRateAppShown() {
        for (tracker in trackers) {
            tracker.trackRateAppShown()
        }
    }

    override fun trackRateAppClicked() {
        for (tracker in trackers) {
            tracker.trackRateAppClicked()
        }
    }

    override fun trackCompanyProfileViewed() {
        for (tracker in trackers) {
            tracker.trackCompanyProfileViewed()
        }
    }
}
