/*
 * Shows the screen reached after a quick-apply profile is created. It embeds a
 * QuickApplyOverviewFragment and offers two buttons that post QuickApplyToApplicationEvent or
 * QuickApplyToProfileEvent(notSelected) on the EventBus. It can also open
 * QuickApplyProfileCreatedActivityPopup. initialStart is read in onCreateView and checked at the
 * end of onViewCreated, so the popup opens only on a first start.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import com.jakewharton.rxbinding2.view.RxView
import com.trello.rxlifecycle3.components.support.RxFragment

import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.QuickApplyToApplicationEvent
import dk.obmenex.jobindex.event.QuickApplyToProfileEvent
import dk.obmenex.jobindex.helper.addChildFragment
import dk.obmenex.jobindex.ui.auth.views.PrimaryButton

class QuickApplyProfileCreatedFragment: RxFragment() {
    
    /**
     * Whether to launch the popup when the view is created; stays true when neither saved state
     * nor arguments set it.
     */
    private var initialStart = true

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Always saves false, so a fragment restored after recreation never reopens the popup.
        outState.putBoolean("initialStart", false)
    }
    
    override  fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if(savedInstanceState != null) {
            initialStart = savedInstanceState.getBoolean("initialStart")
        }
        else {
            // On a fresh start the caller can pass "initialStart" = false in the arguments to skip
            // the popup; a missing key gives true.
            arguments?.let {
                initialStart = it.getBoolean("initialStart", true)
            }
        }

        return inflater.inflate(R.layout.fragment_quick_apply_profile_created, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val scrollView = requireView().findViewById<ScrollView>(R.id.scrollview)
        QuickApplyHelper.adjustPaddingOnTablet(scrollView)

        requireView().findViewById<PrimaryButton>(R.id.quick_apply_to_application).isActivated = true
        RxView.clicks(requireView().findViewById<PrimaryButton>(R.id.quick_apply_to_application))
                .compose(bindToLifecycle())
                .subscribe {
                    EventBus.getInstance().send(QuickApplyToApplicationEvent())
                }

        requireView().findViewById<PrimaryButton>(R.id.quick_apply_to_profile).isActivated = true
        RxView.clicks(requireView().findViewById<PrimaryButton>(R.id.quick_apply_to_profile))
                .compose(bindToLifecycle())
                .subscribe {
                    EventBus.getInstance().send(QuickApplyToProfileEvent(QuickApplyType.notSelected))
                }

        val quickApplyApprovalFragment = QuickApplyOverviewFragment()
        addChildFragment(this, quickApplyApprovalFragment, R.id.quick_apply_overview_container)

        // With initialStart true, for example on first creation without arguments, the popup opens
        // over the host activity.
        if(initialStart)
            QuickApplyProfileCreatedActivityPopup.start(requireActivity())

    }
}
