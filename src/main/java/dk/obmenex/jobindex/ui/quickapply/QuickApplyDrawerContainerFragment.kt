/*
 * Hosts the quick-apply screen in a container that can show a child-fragment area, a
 * login-required area or a progress bar. When the view is created it hides both areas. It then
 * listens to two streams bound to the fragment lifecycle: quick-apply events from the event bus,
 * and user state changes. On a fresh start, a logged-in user triggers a profile fetch whose result
 * is stored in QuickApplyState before refreshUI runs, while a logged-out user goes straight to
 * refreshUI. refreshUI picks the next child from the event type, the login state and
 * currentFragmentTag, which is saved across recreation.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.trello.rxlifecycle3.components.support.RxFragment

import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.QuickApplyState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.QuickApplyBaseEvent
import dk.obmenex.jobindex.event.QuickApplyCreateEvent
import dk.obmenex.jobindex.event.QuickApplyToProfileEvent
import dk.obmenex.jobindex.event.QuickApplyUpdateEvent
import dk.obmenex.jobindex.helper.addChildFragment
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IQuickApply
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.ErrorHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_quick_apply_container.*

class QuickApplyDrawerContainerFragment : RxFragment() {

    companion object {
        val TAG = "QuickApplyDrawerContainerFragment"
    }

    // Tag of the child last chosen by refreshUI, empty until one is chosen; it decides whether an
    // update event adds the tab bar again and whether the profile-created popup is shown.
    var currentFragmentTag: String = ""
    // After recreation this is looked up from the child fragment manager rather than built again.
    var currentFragment: Fragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_quick_apply_container, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After recreation the child fragment manager already holds the restored child, so only
        // the references are recovered and no fragment is added.
        if (savedInstanceState != null) {
            currentFragment = childFragmentManager.findFragmentById(dk.obmenex.jobindex.R.id.quick_apply_fragment_container)
            currentFragmentTag = savedInstanceState.getString("currentFragmentTag", "")
        }

        // Both areas start hidden until a user state or an event decides which one to show.
        quick_apply_fragment_container.visibility = View.GONE
        login_required_fragment_container.visibility = View.GONE

        // Every QuickApplyBaseEvent posted on the bus runs refreshUI again on the main thread,
        // until the fragment lifecycle ends the subscription.
        EventBus.getInstance().asObservable()
            .compose(this.bindToLifecycle<Any>())
            .ofType(QuickApplyBaseEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { refreshUI(it) }

        GlobalState.getInstance()
            .observeUserState()
            .compose(this.bindToLifecycle<UserState>())
            .subscribe({
                // Only a fresh creation loads data and picks a child; a restored instance just
                // toggles visibility, since its child and tag were restored above.
                if (savedInstanceState == null) {
                    if (it?.isLoggedIn!!) {
                        fetchQuickApply()
                    } else {
                        // Logged out, refreshUI shows the login-required area and adds no child.
                        refreshUI(QuickApplyUpdateEvent())
                    }
                } else {
                    if (it?.isLoggedIn!!) {
                        quick_apply_fragment_container.visibility = View.VISIBLE
                        login_required_fragment_container.visibility = View.GONE
                        waiting_progressbar.visibility = View.GONE
                    } else {

                        quick_apply_fragment_container.visibility = View.GONE
                        login_required_fragment_container.visibility = View.VISIBLE
                        waiting_progressbar.visibility = View.GONE
                    }
                }
            }, LogErrorToSentryAction())
    }

    // Loads the profile on the io scheduler and stores it with QuickApplyState.fromServer before
    // refreshing, so refreshUI reads existing_profile after it has been set.
    private fun fetchQuickApply() {
        HTTPClient.service(IQuickApply::class.java)
            .quickApplyProfile
            .compose(this.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                QuickApplyState.fromServer(it)

                refreshUI(QuickApplyUpdateEvent())
            }, {
                // On failure the error is logged and shown; the containers keep their current
                // visibility.
                LogErrorToSentryAction().accept(it)
                // Once the fragment is detached, context is null and the error is only logged.
                context?.let { context -> ErrorHelper.handleError(it, context) }
            })
    }

    // Rebuilds visibility from scratch: all three views are hidden and then exactly one area is
    // shown by login state, so the progress bar always ends up hidden here.
    private fun refreshUI(quickApplyEvent: QuickApplyBaseEvent) {
        quick_apply_fragment_container.visibility = View.GONE
        login_required_fragment_container.visibility = View.GONE
        waiting_progressbar.visibility = View.GONE

        var nextFragment: Fragment? = null
        // Example: logged in, update event, existing_profile true, tag "" gives a new tab bar and
        // sets the tab bar tag; a second identical update adds nothing because the tag already
        // matches.
        if (GlobalState.getInstance().isLoggedIn) {
            // A create event always adds a new tab bar, even when one is already shown.
            if (quickApplyEvent is QuickApplyCreateEvent) {
                nextFragment = QuickApplyTabbarFragment.newInstance(QuickApplyViewMode.quickApply, null)

                // The popup appears only when moving from the create screen to the tab bar, that
                // is, right after a profile was created.
                if (currentFragmentTag == QuickApplyCreateFragment.TAG) {
                    QuickApplyProfileCreatedActivityPopup.start(requireActivity())
                }

                currentFragmentTag = QuickApplyTabbarFragment.TAG
            } else if (quickApplyEvent is QuickApplyUpdateEvent) {
                if (QuickApplyState.existing_profile) {
                    if (currentFragmentTag != QuickApplyTabbarFragment.TAG) {
                        nextFragment = QuickApplyTabbarFragment.newInstance(QuickApplyViewMode.quickApply, null)

                        if (currentFragmentTag == QuickApplyCreateFragment.TAG) {
                            QuickApplyProfileCreatedActivityPopup.start(requireActivity())
                        }

                        currentFragmentTag = QuickApplyTabbarFragment.TAG
                    }
                } else {
                    // With no profile, the create fragment is added on every update event, because
                    // this branch does not check the tag.
                    val createFromMenuString = getString(R.string.quick_apply_create_from_menu)
                    nextFragment = QuickApplyCreateFragment.newInstance("", createFromMenuString)
                    currentFragmentTag = QuickApplyCreateFragment.TAG
                }
            } else if (quickApplyEvent is QuickApplyToProfileEvent) {
                // Opens the tab bar at the event's quickApplyType; currentFragmentTag is left
                // unchanged here.
                nextFragment = QuickApplyTabbarFragment.newInstance(QuickApplyViewMode.quickApply, quickApplyEvent.quickApplyType)
            }

            // The fragment area is shown whenever the user is logged in, even when no new child is
            // chosen.
            quick_apply_fragment_container.visibility = View.VISIBLE
        } else {
            login_required_fragment_container.visibility = View.VISIBLE
        }

        // The existing child stays in place unless a new one was chosen above.
        if (nextFragment != null) {
            currentFragment = nextFragment
            addChildFragment(nextFragment, dk.obmenex.jobindex.R.id.quick_apply_fragment_container)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onViewCreated under the same key.
        outState.putString("currentFragmentTag", currentFragmentTag)
    }
}
