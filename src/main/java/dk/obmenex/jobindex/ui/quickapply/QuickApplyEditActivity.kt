/*
 * Shows QuickApplyFragment in quickApplyFromJob mode inside a bottom sheet that slides up on entry
 * and slides down and fades out on close. The start type is stored as an ordinal and turned back
 * with QuickApplyType.fromInt. It comes from the extra written by start, or from the saved state
 * after recreation. Back presses go to the fragment's closeAction. The activity itself exits only
 * when handleAction receives "close", which runs both animations and then finishes without a
 * transition.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

import com.jakewharton.rxbinding2.view.RxView

import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.helper.ActionHandler
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.util.ActivityUtils

class QuickApplyEditActivity : BaseActivity(), ActionHandler {
    private var quickApplyFragment: QuickApplyFragment? = null
    /**
     * Stays notSelected until onCreate reads it.
     */
    var startOnType: QuickApplyType = QuickApplyType.notSelected

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quick_apply_edit)

        if (savedInstanceState != null) {
            // Saved as an ordinal in onSaveInstanceState; if the key is missing, 0 is read.
            startOnType =  QuickApplyType.fromInt(savedInstanceState.getInt("startOnType"))
        } else {
            // If the extra is absent, fromInt receives 0.
            startOnType = QuickApplyType.fromInt(intent.getIntExtra("startOnType", 0))
        }

        val quick_apply_edit_container = findViewById<FrameLayout>(R.id.quick_apply_edit_container)

        // On first layout, start the container below the screen and slide it up into place
        RxView.layoutChangeEvents(findViewById<LinearLayout>(R.id.bottom_sheet))
            .compose(bindToLifecycle())
            .subscribe({
                // oldBottom minus oldTop is zero on the first layout, when the sheet had no
                // earlier bounds; the container is then pushed down by its own height so it starts
                // off-screen.
                val heightDiff = it.oldBottom() - it.oldTop()
                if(heightDiff == 0) {
                    quick_apply_edit_container.translationY = quick_apply_edit_container.height.toFloat()
                }
                val bottom = it.bottom()
                val top = it.top()

                // The target y is the laid-out top, so animating y there cancels the offset set
                // above; for example, height 800 and translationY 800 animate back to translationY
                // 0 over 300 ms, and each later layout change runs the animation to the same y.
                val toThisY = quick_apply_edit_container.top

                ViewCompat.animate(quick_apply_edit_container)
                    .setInterpolator(DecelerateInterpolator())
                    .y(toThisY.toFloat())
                    .setDuration(300)
                    .withEndAction {
                    }
            }, {
                LogErrorToSentryAction().accept(it)
            })

        val supportActionBar = ActivityUtils.setActionBar(this, R.id.quick_apply_edit_toolbar, true)
        // The close icon replaces the up arrow, and the title is hidden.
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_action_close_white_24dp)
        supportActionBar.setDisplayHomeAsUpEnabled(true)
        supportActionBar.setDisplayShowTitleEnabled(false)

        // Open quickapply fragment in 'quickApplyFromJob' mode
        val transaction = supportFragmentManager.beginTransaction()

        // A new fragment is created on every onCreate, including after recreation, and replaces
        // whatever the container holds.
        quickApplyFragment = QuickApplyFragment.newInstance(QuickApplyViewMode.quickApplyFromJob, startOnType)
        transaction.replace(R.id.quick_apply_edit_fragment_container, quickApplyFragment!!)
        transaction.commit()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("startOnType", startOnType.ordinal)
    }

    override fun onBackPressed() {
        // Back does not finish the activity directly; the activity closes only through
        // handleAction with "close".
        quickApplyFragment?.closeAction()
    }

    override fun handleAction(actionCode: String) {
        // Any code other than "close" is ignored.
        if (actionCode == "close") {
            val view = findViewById<FrameLayout>(R.id.quick_apply_edit_container)

            // Moving by height minus current translation always ends one height below the layout
            // position; for example, height 800 and translationY 100 move by 700 to reach 800.
            ViewCompat.animate(view)
                .setInterpolator(AccelerateInterpolator())
                .translationYBy(view.height.toFloat() - view.translationY)
                .setDuration(200)
                .withEndAction {
                    // After the slide, the whole coordinator fades out over 200 ms before
                    // finishing.
                    ViewCompat.animate(findViewById<CoordinatorLayout>(R.id.coordinator))
                        .setInterpolator(LinearInterpolator())
                        .alpha(0.0f)
                        .setDuration(200)
                        .withEndAction {
                            finish()
                            // No exit animation is used, since the fade has already hidden the
                            // screen.
                            overridePendingTransition(0, 0)
                        }
                }
        }
    }

    companion object {

        fun start(activity: Activity, startOnType: QuickApplyType?) {
            val intent = Intent(activity, QuickApplyEditActivity::class.java)
            // A null type is stored as notSelected's ordinal, so onCreate always finds the extra.
            if (startOnType != null)
                intent.putExtra("startOnType", startOnType.ordinal)
            else
                intent.putExtra("startOnType", QuickApplyType.notSelected.ordinal)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.fadein_activity, 0)
        }
    }
}
