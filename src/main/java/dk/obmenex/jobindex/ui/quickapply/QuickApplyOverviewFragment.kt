/*
 * Shows a quick-apply profile summary in which each item (photo, latest job title and company,
 * education, CV, name, address, phone) appears either as filled text or as a "missing field"
 * frame. When the view is created, the fragment subscribes to user-state changes and to two
 * event-bus event types, each bound to the lifecycle. Every emission re-runs updateUI, which reads
 * UserState.state and QuickApplyState again. Taps on a field's frame or its filled text go through
 * clickOnMissingField, which opens the editor in a way that depends on the hosting activity. Photo
 * picks come back through onActivityResult and are pushed into imageSubject as a plain path.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jakewharton.rxbinding2.view.RxView

import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.QuickApplyState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.QuickApplyCvUpdateEvent
import dk.obmenex.jobindex.event.QuickApplyUpdateEvent
import dk.obmenex.jobindex.helper.addChildFragment
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.components.JixAvatar

import io.reactivex.android.schedulers.AndroidSchedulers

class QuickApplyOverviewFragment : QuickApplyBaseFragment() {

    /**
     * The three flags default to false and are overwritten in onCreateView from saved state or
     * arguments. updateUI reads showWhatIs and showEditProfile on every call.
     */
    var showDelete: Boolean = false
    var showWhatIs: Boolean = false
    var showEditProfile: Boolean = false

    companion object {
        /**
         * The bundle keys written here must match the keys read in onCreateView and written in
         * onSaveInstanceState, or the flags silently fall back to false.
         */
        fun newInstance(showDelete: Boolean, showWhatIs: Boolean, showEditProfile: Boolean): QuickApplyOverviewFragment =
            QuickApplyOverviewFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("showDelete", showDelete)
                    putBoolean("showWhatIs", showWhatIs)
                    putBoolean("showEditProfile", showEditProfile)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Saved state takes precedence over the arguments, so values changed after creation
        // survive recreation. Bundle.getBoolean returns false for an absent key, so a partial
        // bundle yields false rather than an error.
        if (savedInstanceState != null) {
            showDelete = savedInstanceState.getBoolean("showDelete")
            showWhatIs = savedInstanceState.getBoolean("showWhatIs")
            showEditProfile = savedInstanceState.getBoolean("showEditProfile")
        } else if (arguments != null) {
            // The elvis fallbacks only take effect if arguments is null at the moment of reading.
            // If neither bundle exists, the flags keep their false defaults.
            showDelete = arguments?.getBoolean("showDelete") ?: false
            showWhatIs = arguments?.getBoolean("showWhatIs") ?: false
            showEditProfile = arguments?.getBoolean("showEditProfile") ?: false
        }
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_quick_apply_overview, container, false)
    }

    /**
     * Writing the current field values, not the original arguments, lets onCreateView restore
     * whatever the flags hold at save time.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("showDelete", showDelete)
        outState.putBoolean("showWhatIs", showWhatIs)
        outState.putBoolean("showEditProfile", showEditProfile)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both setup calls run before any click listener below is attached, so they are in place
        // before the avatar can start a photo pick.
        setupImageSubject()
        setupDeleteImageSubject()

        // Renders once from the current state straight away, instead of waiting for the first
        // emission from the subscriptions below.
        updateUI()

        // Each user-state emission triggers a full re-render. An error is handed to
        // LogErrorToSentryAction, and under RxJava rules that ends this subscription, so later
        // changes are no longer observed.
        GlobalState.getInstance().observeUserState()
            .compose(bindToLifecycle())
            .subscribe(
                { updateUI() },
                LogErrorToSentryAction()
            )

        // ofType keeps only QuickApplyUpdateEvent from the shared bus. observeOn moves delivery to
        // the main thread because updateUI changes views.
        EventBus.getInstance().asObservable()
            .compose(bindToLifecycle())
            .ofType(QuickApplyUpdateEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { updateUI() },
                LogErrorToSentryAction()
            )
        // A separate subscription does the same for QuickApplyCvUpdateEvent, so CV changes also
        // refresh the CV row and the missing-fields header.
        EventBus.getInstance().asObservable()
            .compose(bindToLifecycle())
            .ofType(QuickApplyCvUpdateEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { updateUI() },
                LogErrorToSentryAction()
            )

        // A plain listener rather than an RxView stream, so it is not disposed by bindToLifecycle.
        // The picked or captured image returns through onActivityResult.
        view.findViewById<JixAvatar>(R.id.quick_apply_avatar).setOnClickListener {
            captureImageCameraOrGallery()
        }

        // Each field gets one stream for its missing-field frame and, where one exists, one for
        // its filled TextView. Both map to the same QuickApplyType, so tapping either state opens
        // the same editor section. bindToLifecycle disposes each stream with the fragment.
        RxView.clicks(this.requireView().findViewById<FrameLayout>(R.id.qap_field_profile_image))
            .compose(bindToLifecycle())
            .subscribe {
                clickOnMissingField(QuickApplyType.profileImage)
            }

        RxView.clicks(this.requireView().findViewById<FrameLayout>(R.id.qap_field_latest_jobtitle))
            .compose(bindToLifecycle())
            .subscribe { clickOnMissingField(QuickApplyType.latestJobtitle) }

        RxView.clicks(this.requireView().findViewById<TextView>(R.id.quick_apply_latest_jobtitle))
            .compose(bindToLifecycle())
            .subscribe { clickOnMissingField(QuickApplyType.latestJobtitle) }

        RxView.clicks(this.requireView().findViewById<FrameLayout>(R.id.qap_field_latest_company))
            .compose(bindToLifecycle())
            .subscribe { clickOnMissingField(QuickApplyType.latestCompany) }

        RxView.clicks(this.requireView().findViewById<TextView>(R.id.quick_apply_latest_company))
            .compose(bindToLifecycle())
            .subscribe { clickOnMissingField(QuickApplyType.latestCompany) }

        RxView.clicks(this.requireView().findViewById<FrameLayout>(R.id.qap_field_education_level))
            .compose(bindToLifecycle())
            .subscribe { clickOnMissingField(QuickApplyType.educationLevel) }

        RxView.clicks(this.requireView().findViewById<TextView>(R.id.quick_apply_education_level))
            .compose(bindToLifecycle())
            .subscribe { clickOnMissingField(QuickApplyType.educationLevel) }

        RxView.clicks(this.requireView().findViewById<FrameLayout>(R.id.qap_field_education_title))
            .compose(bindToLifecycle())
            .subscribe { clickOnMissingField(QuickApplyType.educationTitle) }

        RxView.clicks(this.requireView().findViewById<TextView>(R.id.quick_apply_education_title))
            .compose(bindToLifecycle())
            .subscribe { clickOnMissingField(QuickApplyType.educationTitle) }

        RxView.clicks(this.requireView().findViewById<FrameLayout>(R.id.qap_field_attach_cv))
            .compose(bindToLifecycle())
            .subscribe { clickOnMissingField(QuickApplyType.cv) }

        // The CV row, when filled, goes to editCV instead of clickOnMissingField. Only the
        // empty-CV frame above uses the field-type route.
        RxView.clicks(this.requireView().findViewById<LinearLayout>(R.id.quick_apply_cv_link_container))
            .compose(bindToLifecycle())
            .subscribe { editCV() }

        RxView.clicks(this.requireView().findViewById<FrameLayout>(R.id.qap_field_name))
            .compose(bindToLifecycle())
            .subscribe { clickOnMissingField(QuickApplyType.fullName) }

        RxView.clicks(this.requireView().findViewById<TextView>(R.id.quick_apply_name))
            .compose(bindToLifecycle())
            .subscribe { clickOnMissingField(QuickApplyType.fullName) }

        RxView.clicks(this.requireView().findViewById<FrameLayout>(R.id.qap_field_address_line))
            .compose(bindToLifecycle())
            .subscribe { clickOnMissingField(QuickApplyType.addressLine) }

        RxView.clicks(this.requireView().findViewById<TextView>(R.id.quick_apply_address_line))
            .compose(bindToLifecycle())
            .subscribe { clickOnMissingField(QuickApplyType.addressLine) }

        RxView.clicks(this.requireView().findViewById<FrameLayout>(R.id.qap_field_address_zipcode))
            .compose(bindToLifecycle())
            .subscribe { clickOnMissingField(QuickApplyType.addressZipcode) }

        RxView.clicks(this.requireView().findViewById<FrameLayout>(R.id.qap_field_address_city))
            .compose(bindToLifecycle())
            .subscribe { clickOnMissingField(QuickApplyType.addressCity) }

        RxView.clicks(this.requireView().findViewById<FrameLayout>(R.id.qap_field_address_zipcode))
            .compose(bindToLifecycle())
            .subscribe { clickOnMissingField(QuickApplyType.addressZipcode) }

        // The combined zip-and-city text maps to addressZipcode, even when only the city part is
        // shown.
        RxView.clicks(this.requireView().findViewById<TextView>(R.id.quick_apply_address_city_zip))
            .compose(bindToLifecycle())
            .subscribe { clickOnMissingField(QuickApplyType.addressZipcode) }

        RxView.clicks(this.requireView().findViewById<FrameLayout>(R.id.qap_field_phone))
            .compose(bindToLifecycle())
            .subscribe { clickOnMissingField(QuickApplyType.phoneNumber) }

        RxView.clicks(this.requireView().findViewById<TextView>(R.id.quick_apply_phone))
            .compose(bindToLifecycle())
            .subscribe { clickOnMissingField(QuickApplyType.phoneNumber) }

        // Opens the editor with null in place of a field type, unlike clickOnMissingField, which
        // always passes one.
        RxView.clicks(this.requireView().findViewById<Button>(R.id.editButtonAndContinue))
            .compose(bindToLifecycle())
            .subscribe {
                QuickApplyEditActivity.start(this.requireActivity(), null)
            }
    }

    /**
     * Follows one pattern per field: an empty or null value hides the text view, shows the missing
     * frame and sets anyMissingFields. Otherwise the value is written into the text view and the
     * frame is hidden. A null user makes every user-based check empty through the safe calls, so
     * all of those frames show.
     */
    fun updateUI() {
        val user = UserState.state
        var anyMissingFields = false

        // The profile photo has no text counterpart, so only its missing frame is toggled.
        if (user?.profilePhoto.isNullOrEmpty()) {
            this.requireView().findViewById<FrameLayout>(R.id.qap_field_profile_image).visibility = View.VISIBLE
            anyMissingFields = true
        } else {
            this.requireView().findViewById<FrameLayout>(R.id.qap_field_profile_image).visibility = View.GONE
        }

        // The four work and education fields come from QuickApplyState, not from the user object.
        // isNullOrEmpty treats "" the same as null.
        if (QuickApplyState.latestJobtitle.isNullOrEmpty()) {
            this.requireView().findViewById<TextView>(R.id.quick_apply_latest_jobtitle).visibility = View.GONE
            this.requireView().findViewById<FrameLayout>(R.id.qap_field_latest_jobtitle).visibility = View.VISIBLE
            anyMissingFields = true
        } else {
            this.requireView().findViewById<TextView>(R.id.quick_apply_latest_jobtitle).text = QuickApplyState.latestJobtitle
            this.requireView().findViewById<TextView>(R.id.quick_apply_latest_jobtitle).visibility = View.VISIBLE
            this.requireView().findViewById<FrameLayout>(R.id.qap_field_latest_jobtitle).visibility = View.GONE
        }

        if (QuickApplyState.latestCompany.isNullOrEmpty()) {
            this.requireView().findViewById<TextView>(R.id.quick_apply_latest_company).visibility = View.GONE
            this.requireView().findViewById<FrameLayout>(R.id.qap_field_latest_company).visibility = View.VISIBLE
            anyMissingFields = true
        } else {
            this.requireView().findViewById<TextView>(R.id.quick_apply_latest_company).text = QuickApplyState.latestCompany
            this.requireView().findViewById<TextView>(R.id.quick_apply_latest_company).visibility = View.VISIBLE
            this.requireView().findViewById<FrameLayout>(R.id.qap_field_latest_company).visibility = View.GONE
        }

        if (QuickApplyState.educationLevel.isNullOrEmpty()) {
            this.requireView().findViewById<TextView>(R.id.quick_apply_education_level).visibility = View.GONE
            this.requireView().findViewById<FrameLayout>(R.id.qap_field_education_level).visibility = View.VISIBLE
            anyMissingFields = true
        } else {
            this.requireView().findViewById<TextView>(R.id.quick_apply_education_level).text = QuickApplyState.educationLevel
            this.requireView().findViewById<TextView>(R.id.quick_apply_education_level).visibility = View.VISIBLE
            this.requireView().findViewById<FrameLayout>(R.id.qap_field_education_level).visibility = View.GONE
        }

        if (QuickApplyState.educationTitle.isNullOrEmpty()) {
            this.requireView().findViewById<TextView>(R.id.quick_apply_education_title).visibility = View.GONE
            this.requireView().findViewById<FrameLayout>(R.id.qap_field_education_title).visibility = View.VISIBLE
            anyMissingFields = true
        } else {
            this.requireView().findViewById<TextView>(R.id.quick_apply_education_title).text = QuickApplyState.educationTitle
            this.requireView().findViewById<TextView>(R.id.quick_apply_education_title).visibility = View.VISIBLE
            this.requireView().findViewById<FrameLayout>(R.id.qap_field_education_title).visibility = View.GONE
        }

        // The CV uses a container row and a separate name view. The file name is the only CV value
        // displayed.
        if (QuickApplyState.cv_file_name.isNullOrEmpty()) {
            this.requireView().findViewById<LinearLayout>(R.id.quick_apply_cv_link_container).visibility = View.GONE
            this.requireView().findViewById<FrameLayout>(R.id.qap_field_attach_cv).visibility = View.VISIBLE

            anyMissingFields = true
        } else {
            this.requireView().findViewById<TextView>(R.id.quick_apply_cv_name).text = QuickApplyState.cv_file_name
            this.requireView().findViewById<LinearLayout>(R.id.quick_apply_cv_link_container).visibility = View.VISIBLE
            this.requireView().findViewById<FrameLayout>(R.id.qap_field_attach_cv).visibility = View.GONE
        }

        if (user?.personName.isNullOrEmpty()) {
            this.requireView().findViewById<TextView>(R.id.quick_apply_name).visibility = View.GONE
            this.requireView().findViewById<FrameLayout>(R.id.qap_field_name).visibility = View.VISIBLE
            anyMissingFields = true
        } else {
            this.requireView().findViewById<TextView>(R.id.quick_apply_name).text = user?.personName
            this.requireView().findViewById<TextView>(R.id.quick_apply_name).visibility = View.VISIBLE
            this.requireView().findViewById<FrameLayout>(R.id.qap_field_name).visibility = View.GONE
        }

        if (user?.addressLine.isNullOrEmpty()) {
            this.requireView().findViewById<TextView>(R.id.quick_apply_address_line).visibility = View.GONE
            this.requireView().findViewById<FrameLayout>(R.id.qap_field_address_line).visibility = View.VISIBLE
            anyMissingFields = true
        } else {
            this.requireView().findViewById<TextView>(R.id.quick_apply_address_line).text = user?.addressLine
            this.requireView().findViewById<TextView>(R.id.quick_apply_address_line).visibility = View.VISIBLE
            this.requireView().findViewById<FrameLayout>(R.id.qap_field_address_line).visibility = View.GONE
        }

        // cityZip builds the combined line from the zip code and city. For zip "1000" and city
        // "City" it becomes "1000 City". With no zip it becomes " City", with a leading space.
        // With neither it stays empty.
        var cityZip = ""

        // The zip code and city each toggle only their own missing frame. The shared text view is
        // decided afterwards from cityZip.
        if (user?.addressZipCode.isNullOrEmpty()) {
            this.requireView().findViewById<FrameLayout>(R.id.qap_field_address_zipcode).visibility = View.VISIBLE
            anyMissingFields = true
        } else {
            cityZip += user?.addressZipCode
            this.requireView().findViewById<FrameLayout>(R.id.qap_field_address_zipcode).visibility = View.GONE
        }
        if (user?.addressCity.isNullOrEmpty()) {
            this.requireView().findViewById<FrameLayout>(R.id.qap_field_address_city).visibility = View.VISIBLE
            anyMissingFields = true
        } else {
            cityZip += " " + user?.addressCity
            this.requireView().findViewById<FrameLayout>(R.id.qap_field_address_city).visibility = View.GONE
        }

        // The combined text shows whenever either part is present, so a missing city still shows
        // the zip alone while its missing frame is also visible.
        if (cityZip.isEmpty()) {
            this.requireView().findViewById<TextView>(R.id.quick_apply_address_city_zip).visibility = View.GONE
        } else {
            this.requireView().findViewById<TextView>(R.id.quick_apply_address_city_zip).text = cityZip
            this.requireView().findViewById<TextView>(R.id.quick_apply_address_city_zip).visibility = View.VISIBLE
        }

        if (user?.cellphone.isNullOrEmpty()) {
            this.requireView().findViewById<TextView>(R.id.quick_apply_phone).visibility = View.GONE
            this.requireView().findViewById<FrameLayout>(R.id.qap_field_phone).visibility = View.VISIBLE
            anyMissingFields = true
        } else {
            this.requireView().findViewById<TextView>(R.id.quick_apply_phone).text = user?.cellphone
            this.requireView().findViewById<TextView>(R.id.quick_apply_phone).visibility = View.VISIBLE
            this.requireView().findViewById<FrameLayout>(R.id.qap_field_phone).visibility = View.GONE
        }

        // The header and the flexbox holding the missing frames are shown only if at least one
        // check above found an empty value. For example, a missing phone number alone is enough to
        // show both.
        if (!anyMissingFields) {
            this.requireView().findViewById<TextView>(R.id.qap_missing_fields_header).visibility = View.GONE
            this.requireView().findViewById<FlexboxLayout>(R.id.qap_flexbox).visibility = View.GONE
        } else {
            this.requireView().findViewById<TextView>(R.id.qap_missing_fields_header).visibility = View.VISIBLE
            this.requireView().findViewById<FlexboxLayout>(R.id.qap_flexbox).visibility = View.VISIBLE
        }

        // The container's visibility follows showWhatIs on each call. The child fragment is
        // created with the argument true and placed in that container.
        if (showWhatIs) {
            val fragment = QuickApplyWhatIsFragment.newInstance(true)
            addChildFragment(
                fragment,
                dk.obmenex.jobindex.R.id.quick_apply_what_is_fragment_container
            )
            this.requireView().findViewById<LinearLayout>(R.id.quick_apply_what_is_fragment_container).visibility = View.VISIBLE
        } else {
            this.requireView().findViewById<LinearLayout>(R.id.quick_apply_what_is_fragment_container).visibility = View.GONE
        }

        if (showEditProfile) {
            // Setting activated and enabled together keeps the button in its active state whenever
            // the flag is on. When the flag is off, the button is removed from the layout.
            this.requireView().findViewById<Button>(R.id.editButtonAndContinue).isActivated = true
            this.requireView().findViewById<Button>(R.id.editButtonAndContinue).isEnabled = true
            this.requireView().findViewById<Button>(R.id.editButtonAndContinue).visibility = View.VISIBLE
        } else {
            this.requireView().findViewById<Button>(R.id.editButtonAndContinue).visibility = View.GONE
        }
    }

    /**
     * Does nothing when the fragment is detached. Otherwise it compares the host activity's
     * localClassName against three fixed strings, and no branch runs if none match. The first two
     * start QuickApplyEditActivity at the given field; the third switches tabs inside the parent
     * fragment.
     */
    private fun clickOnMissingField(type: QuickApplyType) {
        if (activity != null) {
            if (requireActivity().localClassName == "dk.obmenex.jobindex.ui.quickapply.QuickApplyAcceptActivity") {
                QuickApplyEditActivity.start(requireActivity(), type)
            } else if (requireActivity().localClassName == "dk.obmenex.jobindex.ui.quickapply.QuickApplyContainerActivity") {
                QuickApplyEditActivity.start(requireActivity(), type)
            } else if (this.requireActivity().localClassName == "dk.obmenex.jobindex.MainActivity") {

                (this.parentFragment as? QuickApplyTabbarFragment)?.run {
                    // Inside run, the receiver is the parent QuickApplyTabbarFragment, so
                    // showEditProfile, requireView and quickApplyEditFragment all refer to the
                    // parent. The as? cast skips the whole block if the parent is of another type.
                    // The !! throws if quickApplyEditFragment is still null after showEditProfile.
                    showEditProfile()
                    // Checks the first bottom-navigation item, so the tab bar matches the edit
                    // view that showEditProfile brings up.
                    requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.getItem(0).isChecked = true
                    quickApplyEditFragment!!.expandAndShow(type)
                }
            }
        }
    }

    /**
     * Handles three request codes. A successful capture is sent on to cropImage. A successful
     * result for request code 69 yields the cropped image path. Request code 96 only prints a
     * message. Any other code, or a non-OK result for the first two, is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == OPERATION_CAPTURE_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                cropImage()
            }
        } else if (requestCode == 69 && resultCode == Activity.RESULT_OK) {
            // Every "file:" in the crop output URI is stripped to leave a bare path. For example,
            // "file:/data/x.jpg" becomes "/data/x.jpg". The path is pushed only when the result is
            // RESULT_OK.
            val uriString = "$outputCropUri".replace("file:", "")
            // Emits the bare path into imageSubject, which setupImageSubject prepared in
            // onViewCreated.
            imageSubject.onNext(uriString)
        } else if (requestCode == 96) {
            // Runs for request code 96 whatever the result code is. print writes to standard
            // output, not to the Android log or Sentry.
            print("crop error")
        }
    }
}
