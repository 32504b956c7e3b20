/*
 * Shows a popup listing which profile fields were filled in when the quick-apply profile was
 * created, and lets the user jump to any field that is missing. onCreate builds the whole screen.
 * It slides the edit container up once the bottom sheet is laid out, sets up a close-style
 * toolbar, and for each of six fields shows either a "- label" line (value present) or a tappable
 * row (value missing). Every tappable row and the review-and-edit button finish the popup and post
 * a QuickApplyToProfileEvent with a QuickApplyType, leaving navigation to EventBus listeners.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.ViewCompat

import com.jakewharton.rxbinding2.view.RxView

import dk.obmenex.jobindex.BaseActivity
import dk.obmenex.jobindex.QuickApplyState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.QuickApplyToProfileEvent
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.auth.views.PrimaryButton
import dk.obmenex.jobindex.ui.util.ActivityUtils

class QuickApplyProfileCreatedActivityPopup : BaseActivity() {

    companion object {
        /**
         * Launches the popup over the given activity; the 0 exit animation keeps the caller still
         * while the popup fades in.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, QuickApplyProfileCreatedActivityPopup::class.java))
            activity.overridePendingTransition(R.anim.fadein_activity, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quick_apply_created_popup)

        val bottomSheet = findViewById<LinearLayout>(R.id.bottom_sheet)

        QuickApplyHelper.adjustPaddingOnTablet(bottomSheet)

        // The layout events come from the bottom sheet, but the view moved is the edit container.
        // Errors go to LogErrorToSentryAction, and the subscription ends with the lifecycle.
        RxView.layoutChangeEvents(findViewById(R.id.bottom_sheet))
                .compose(bindToLifecycle())
                .subscribe({
                    val oldBottomSheetHeight = it.oldBottom() - it.oldTop()

                    // Move off screen (for animation)
                    if (oldBottomSheetHeight == 0)
                        // An old height of zero marks the bottom sheet's first layout pass.
                        // Shifting the container down by its own height parks it just below its
                        // laid-out spot, so a 400 px container starts 400 px lower. Later layout
                        // changes have a non-zero old height and skip this reset.
                        findViewById<FrameLayout>(R.id.quick_apply_edit_container).translationY = findViewById<FrameLayout>(R.id.quick_apply_edit_container).height.toFloat()

                    val bottomSheetHeight = it.bottom() - it.top()

                    // Animating y to the container's own top cancels the translationY, so on the
                    // first pass it slides up 400 px in 300 ms; if the translation is already
                    // zero, nothing moves.
                    val topPos = findViewById<FrameLayout>(R.id.quick_apply_edit_container).top
                    ViewCompat.animate(findViewById(R.id.quick_apply_edit_container))
                            .setInterpolator(DecelerateInterpolator())
                            .y(topPos.toFloat())
                            .setDuration(300L)
                            .withEndAction {

                            }
                }, { LogErrorToSentryAction().accept(it) })

        val actionBar = ActivityUtils.setActionBar(this, R.id.toolbar, true)
        // The !! throws if ActivityUtils.setActionBar returns null. The up button shows a close
        // icon and the bar's own title display is turned off.
        actionBar!!.apply {
            setHomeAsUpIndicator(R.drawable.ic_action_close_white_24dp)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        ActivityUtils.setActionBarTitle(this, R.string.quick_apply_create_profile)

        findViewById<PrimaryButton>(R.id.quick_apply_review_and_edit).isActivated = true
        RxView.clicks(findViewById<PrimaryButton>(R.id.quick_apply_review_and_edit))
                .compose(bindToLifecycle())
                .subscribe {
                    // finish() only marks the activity to close, so the event below is still sent;
                    // this button sends notSelected rather than a field type.
                    finish()
                    EventBus.getInstance().send(QuickApplyToProfileEvent(QuickApplyType.notSelected))
                }

        // Each imported-field line is its label prefixed with "- "; it is shown only when that
        // field has a value, in place of its tappable row.
        findViewById<TextView>(R.id.qap_imported_field_name).text = "- " + getString(R.string.quick_apply_name)
        findViewById<TextView>(R.id.qap_imported_field_contact).text = "- " + getString(R.string.quick_apply_section_header_contact)
        findViewById<TextView>(R.id.qap_imported_field_education_level).text = "- " + getString(R.string.quick_apply_education_level)
        findViewById<TextView>(R.id.qap_imported_field_education_title).text = "- " + getString(R.string.quick_apply_education_title)
        findViewById<TextView>(R.id.qap_imported_field_latest_company).text = "- " + getString(R.string.quick_apply_latest_company)
        findViewById<TextView>(R.id.qap_imported_field_latest_job_title).text = "- " + getString(R.string.quick_apply_latest_jobtitle)

        // Set name_fields
        val userState = UserState.getState()
        // Any non-empty name part counts. A first name "Ann" with null middle and last names gives
        // true. If UserState.getState() returns null, every entry is null and the name row is
        // shown.
        val fullnameImported = listOf(userState?.firstName, userState?.getMiddleName(), userState?.lastName).any { !it.isNullOrEmpty() }
        findViewById<TextView>(R.id.qap_imported_field_name).visibility = if (fullnameImported) View.VISIBLE else View.GONE
        findViewById<FrameLayout>(R.id.qap_field_name).visibility = if (fullnameImported) View.GONE else View.VISIBLE
        RxView.clicks(findViewById(R.id.qap_field_name))
                .compose(bindToLifecycle())
                .subscribe {
                    finish()
                    EventBus.getInstance().send(QuickApplyToProfileEvent(QuickApplyType.fullName))
                }

        // Set rest of fields
        val contactInfoImported = listOf(userState?.addressCity, userState?.addressLine, userState?.addressZipCode, userState?.cellphone).any { !it.isNullOrEmpty() }
        // A cellphone alone is enough to mark contact as imported and hide its row.
        findViewById<TextView>(R.id.qap_imported_field_contact).visibility = if (contactInfoImported) View.VISIBLE else View.GONE
        findViewById<FrameLayout>(R.id.qap_field_contact).visibility = if (contactInfoImported) View.GONE else View.VISIBLE
        RxView.clicks(findViewById(R.id.qap_field_contact))
                .compose(bindToLifecycle())
                .subscribe {
                    finish()
                    EventBus.getInstance().send(QuickApplyToProfileEvent(QuickApplyType.contactInformation))
                }

        // The remaining fields each read one QuickApplyState value; null and "" both count as
        // missing and leave the tappable row visible.
        val educationLevelImported = !QuickApplyState.educationLevel.isNullOrEmpty()
        findViewById<TextView>(R.id.qap_imported_field_education_level).visibility = if (educationLevelImported) View.VISIBLE else View.GONE
        findViewById<FrameLayout>(R.id.qap_field_education_level).visibility = if (educationLevelImported) View.GONE else View.VISIBLE
        RxView.clicks(findViewById(R.id.qap_field_education_level))
                .compose(bindToLifecycle())
                .subscribe{
                    finish()
                    EventBus.getInstance().send(QuickApplyToProfileEvent(QuickApplyType.educationLevel))
                }

        val educationTitleImported = !QuickApplyState.educationTitle.isNullOrEmpty()
        findViewById<TextView>(R.id.qap_imported_field_education_title).visibility = if (educationTitleImported) View.VISIBLE else View.GONE
        findViewById<FrameLayout>(R.id.qap_field_education_title).visibility = if (educationTitleImported) View.GONE else View.VISIBLE
        RxView.clicks(findViewById(R.id.qap_field_education_title))
                .compose(bindToLifecycle())
                .subscribe{
                    finish()
                    EventBus.getInstance().send(QuickApplyToProfileEvent(QuickApplyType.educationTitle))
                }

        val latestCompanyImported = !QuickApplyState.latestCompany.isNullOrEmpty()
        findViewById<TextView>(R.id.qap_imported_field_latest_company).visibility = if (latestCompanyImported) View.VISIBLE else View.GONE
        findViewById<FrameLayout>(R.id.qap_field_latest_company).visibility = if (latestCompanyImported) View.GONE else View.VISIBLE
        RxView.clicks(findViewById(R.id.qap_field_latest_company))
                .compose(bindToLifecycle())
                .subscribe{
                    finish()
                    EventBus.getInstance().send(QuickApplyToProfileEvent(QuickApplyType.latestCompany))
                }

        val latestJobtitleImported = !QuickApplyState.latestJobtitle.isNullOrEmpty()
        findViewById<TextView>(R.id.qap_imported_field_latest_job_title).visibility = if (latestJobtitleImported) View.VISIBLE else View.GONE
        findViewById<FrameLayout>(R.id.qap_field_latest_jobtitle).visibility = if (latestJobtitleImported) View.GONE else View.VISIBLE
        RxView.clicks(findViewById(R.id.qap_field_latest_jobtitle))
                .compose(bindToLifecycle())
                .subscribe{
                    finish()
                    EventBus.getInstance().send(QuickApplyToProfileEvent(QuickApplyType.latestJobtitle))
                }

    }
}
