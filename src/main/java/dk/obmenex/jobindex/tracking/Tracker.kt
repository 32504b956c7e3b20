/*
 * Defines the tracking hooks the app calls for startup, lifecycle, foreground and background,
 * screens, job agent and job actions, login, profile, site and language changes, URL opens, rating
 * prompts and company profiles. Every hook is an empty open method, so a subclass that overrides
 * none reports nothing.
 */
package dk.obmenex.jobindex.tracking

import com.trello.rxlifecycle3.android.ActivityEvent

import io.reactivex.Observable

/**
 * Base of the app's trackers. Each event does nothing by default, so a tracker overrides only the
 * events it reports.
 */
abstract class Tracker {
    open fun trackStartup() {}
    /**
     * Takes an activity's lifecycle events as one stream, so an override can react to each event
     * itself.
     */
    open fun trackActivityLifecycle(events: Observable<ActivityEvent>) {}
    open fun trackForeground() {}
    open fun trackBackground() {}
    open fun trackScreen(screenName: String) {}
    open fun trackJobagentCreated() {}
    open fun trackJobagentUpdated() {}
    open fun trackJobagentActivated() {}
    open fun trackJobagentDeactivated() {}
    open fun trackJobagentDeleted() {}
    open fun trackJobAppetizer() {}
    open fun trackJobViewed() {}
    open fun trackJobSaved() {}
    open fun trackJobApplied() {}
    open fun trackJobRemoved() {}
    open fun trackJobShared() {}
    open fun trackLogin() {}
    open fun trackLogout() {}
    open fun trackProfileCreated() {}
    open fun trackOpenProfile() {}
    open fun trackChangeSite() {}
    open fun trackChangeLanguage() {}
    open fun trackOpenViaUrl(url: String) {}
    open fun trackRateAppShown() {}
    open fun trackRateAppClicked() {}
    open fun trackCompanyProfileViewed() {}
}
