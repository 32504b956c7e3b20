/*
 * Keeps the contact and application badge counts on two list views in step with the server and
 * with login state. Each Badge subscribes in its constructor to badge, login and logout events on
 * the shared EventBus, and destroy() must run to release those subscriptions and the view
 * references. Counts come from IUser.getBadges() on an IO thread and are handled on the main
 * thread. Results go out through the shared badgeUpdatedObservable, and the instance path also
 * writes them into its own views through setBadges and doSetBadges.
 */
package dk.obmenex.jobindex

import android.view.View
import android.widget.TextView
import dk.obmenex.jobindex.data.Badges
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.LoginEvent
import dk.obmenex.jobindex.event.LogoutEvent
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IUser
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

/**
 * Wrapper to update and display the badge counts in joblisting lists
 *
 */

class Badge(contactsView: View, applicationsView: View) {

    // Event posted on the EventBus to update the badges; without badges they are fetched again
    class BadgeUpdatedEvent {
        /**
         * A null value makes the receiving Badge fetch fresh counts instead of showing these.
         */
        var badges: Badges? = null
    }
    /**
     * The three subscriptions are disposed together in destroy().
     */
    private val badgeUpdatedListener: Disposable
    /**
     * Both views are set to null in destroy(), after which setBadges would throw on their !!
     * access.
     */
    private var contactsView: View? = null
    private var applicationsView: View? = null
    private val loginListener: Disposable
    private val logoutListener: Disposable

    companion object {

        /**
         * Shared by all Badge instances; as a PublishSubject it passes each fetched Badges only to
         * observers already subscribed.
         */
        val badgeUpdatedObservable: PublishSubject<Badges> = PublishSubject.create<Badges>()

        //Forces an update of the badges
        fun updateBadges() {
            // A null user state counts as logged out, so no request is made.
            if (UserState.getState()?.isLoggedIn == true) {
                // This version has no views, so it only publishes the result to
                // badgeUpdatedObservable.
                HTTPClient.service(IUser::class.java).getBadges()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ badges -> Badge.badgeUpdatedObservable.onNext(badges) },
                                   { err -> LogErrorToSentryAction().accept(err) })
            }
        }
    }

    /**
     * Every subscription observes on the main thread because the handlers change views.
     */
    init {
        this.contactsView = contactsView
        this.applicationsView = applicationsView

        //Subscribe to the singleton EventBus.

        //subscribe Badge updated listener
        badgeUpdatedListener = EventBus.getInstance().asObservable()
                .ofType<BadgeUpdatedEvent>(BadgeUpdatedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ badgeUpdatedEvent ->
                    val badges = badgeUpdatedEvent.badges
                    if (badges != null) {
                        setBadges(badges)
                    } else {
                        // Inside the class this call resolves to the instance updateBadges, so
                        // fetched counts also reach these two views.
                        updateBadges()
                    }
                }, { err -> LogErrorToSentryAction().accept(err) })

        //subscribe Login listener
        loginListener = EventBus.getInstance().asObservable()
                .ofType<LoginEvent>(LoginEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ loginEvent -> updateBadges() },
                { err -> LogErrorToSentryAction().accept(err) })

        //subscribe Logout listener
        logoutListener = EventBus.getInstance().asObservable()
                .ofType<LogoutEvent>(LogoutEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ loginEvent ->  setBadges(Badges())},
                { err -> LogErrorToSentryAction().accept(err) })
    }

    /**
     * Disposing first stops events from reaching setBadges before the views are cleared.
     */
    fun destroy() {
        badgeUpdatedListener.dispose()
        loginListener.dispose()
        logoutListener.dispose()
        contactsView = null
        applicationsView = null
    }

    //Forces an update of the badges
    fun updateBadges() {
        if (UserState.getState()?.isLoggedIn == true) {
            HTTPClient.service(IUser::class.java).getBadges()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { badges ->
                                badgeUpdatedObservable.onNext(badges)
                                // Publishing first lets other observers see the same counts this
                                // instance shows.
                                setBadges(badges)
                            },
                            { err -> LogErrorToSentryAction().accept(err) })
        }
    }

    private fun setBadges(badges: Badges) {
        // Set Contact Badge
        var contactCount = badges.cv_contacts
        // Counts are capped for display, so 150 contacts shows as 99.
        if (contactCount > 99) contactCount = 99
        doSetBadges(contactsView!!.findViewById<TextView>(R.id.badge_text), contactsView!!.findViewById(R.id.badge_layout), contactCount)

        // Set Application badge
        val applicationCount = if (badges.applications > 99) 99 else badges.applications
        doSetBadges(applicationsView!!.findViewById(R.id.badge_text), applicationsView!!.findViewById(R.id.badge_layout), applicationCount)
    }

    private fun doSetBadges(badgeText: TextView?, badgeLayout: View?, value: Int) {
        // A view without the badge ids is skipped silently.
        if (badgeLayout == null || badgeText == null) return
        badgeText.text = value.toString()
        // A value of 0 or less hides the badge, and 5 shows it with the text "5".
        badgeLayout.visibility = if (value > 0) View.VISIBLE else View.GONE
        badgeLayout.invalidate()
        badgeText.invalidate()
    }
}
