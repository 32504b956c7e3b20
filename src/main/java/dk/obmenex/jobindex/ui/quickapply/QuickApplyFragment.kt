/*
 * Shows and edits a signed-in user's profile as accordion sections. The two quick apply modes add
 * a career and CV section, plus two switches that save as soon as they are tapped. Fields are
 * filled from UserState and QuickApplyState, and each edit revalidates its field and recomputes
 * button state. checkChanges compares the fields with that state to build the map of values to
 * send. Saves go through two PublishSubjects, one for sections 0 and 1 and one for sections 2 and
 * 3, whose success handlers write the reply back into state, refill the fields and collapse the
 * open section. Section indices 0 to 3 are shared by sections, sectionExpanded, checkChanges,
 * validateSection and save, so they must stay in step.
 */
package dk.obmenex.jobindex.ui.quickapply

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.trello.rxlifecycle3.android.FragmentEvent
import com.yalantis.ucrop.UCrop

import dk.obmenex.jobindex.FeatureFlagType
import dk.obmenex.jobindex.FeatureFlags
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.OptionsState
import dk.obmenex.jobindex.QuickApplyState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.data.LoginResult
import dk.obmenex.jobindex.data.QuickApplyResult
import dk.obmenex.jobindex.data.RadioButtonData
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.LogoutEvent
import dk.obmenex.jobindex.event.QuickApplyCvUpdateEvent
import dk.obmenex.jobindex.event.QuickApplyToApplicationEvent
import dk.obmenex.jobindex.event.QuickApplyUpdateEvent
import dk.obmenex.jobindex.extensions.dismissKeyboard
import dk.obmenex.jobindex.helper.ActionHandler
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IOptions
import dk.obmenex.jobindex.json.ressources.IQuickApply
import dk.obmenex.jobindex.json.ressources.IUser
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.auth.PasswordActivity
import dk.obmenex.jobindex.ui.auth.helpers.InputValidator
import dk.obmenex.jobindex.ui.components.JixAvatar
import dk.obmenex.jobindex.ui.components.JixIllustratedMessage
import dk.obmenex.jobindex.ui.util.ActivityUtils
import dk.obmenex.jobindex.ui.util.JIXString

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class QuickApplyFragment : QuickApplyBaseFragment() {

    /**
     * Ordinals are used as item positions in the inflated menu through getItem, so the menu
     * resource must list delete, change password and save in this order.
     */
    private enum class MenuItems {
        DELETE,
        CHANGE_PASSWORD,
        SAVE
    }

    /**
     * Read from the arguments or saved state in onCreateView. Profile mode shows only sections 0
     * and 1, while quickApply and quickApplyFromJob also show the career section and the two
     * switches.
     */
    var viewMode: QuickApplyViewMode = QuickApplyViewMode.profile
    /**
     * Field type whose section opens at start; notSelected leaves every section closed.
     */
    var startOnType: QuickApplyType = QuickApplyType.notSelected
    /**
     * Set to true by saveAll and set back to false only in the success handlers of the two save
     * subjects.
     */
    var isSaving: Boolean = false

    /**
     * Null until onCreateOptionsMenu runs, so any menu update before that is skipped by the safe
     * calls.
     */
    private var saveMenu: Menu? = null
    /**
     * Holds the error text of the quick apply request in flight so the doOnError handler in
     * setupQapSubject can show it; doFinally clears it.
     */
    private var updateQapErrorMessage: String? = null
    private var updateUserErrorMessage: String? = null

    /**
     * Each emission is a map of changed fields plus an optional error text; save pushes sections 0
     * and 1 here, and setupUserSubject turns each one into an update request.
     */
    private val userSubject = PublishSubject.create<Pair<HashMap<String, Any?>, String?>>()
    /**
     * Same shape as userSubject, carrying the career fields and the switches from save for
     * sections 2 and 3.
     */
    private val qapSubject = PublishSubject.create<Pair<HashMap<String, Any?>, String?>>()

    /**
     * One SectionInfo per section index. It starts with two entries for profile mode and is
     * replaced with four in onViewCreated for the quick apply modes.
     */
    private var sections = arrayOf(SectionInfo(), SectionInfo())
    /**
     * Index of the open section, or -1 when all are closed; at most one section is open at a time.
     */
    private var sectionExpanded = -1

    /**
     * Saved state wins over the arguments, so a recreated fragment keeps its mode and open
     * section. Both stores hold enum ordinals that fromInt turns back. sectionExpanded is only
     * restored here; onViewCreated reopens it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        savedInstanceState?.let {
            viewMode = QuickApplyViewMode.fromInt(savedInstanceState.getInt("viewMode"))
            startOnType = QuickApplyType.fromInt(savedInstanceState.getInt("startOnType"))
            sectionExpanded = savedInstanceState.getInt("sectionExpanded")

        } ?: run {
            arguments?.let {
                viewMode = QuickApplyViewMode.fromInt(it.getInt("viewMode"))
                startOnType = QuickApplyType.fromInt(it.getInt("startOnType"))
            }
        }

        // Without this, onCreateOptionsMenu is not called and the save menu never appears.
        setHasOptionsMenu(true)

        return inflater.inflate(R.layout.fragment_quick_apply, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Profile mode gets the view title, and both quick apply modes get the other string.
        val titleId =
            if (viewMode == QuickApplyViewMode.profile) {
                R.string.quick_apply_view_title
            } else
                R.string.quick_apply_your_profile

        ActivityUtils.setActionBarTitle(activity, titleId)
    }

    /**
     * Writes the same keys onCreateView reads back, with viewMode and startOnType stored as
     * ordinals.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("viewMode", viewMode.ordinal)
        outState.putInt("startOnType", startOnType.ordinal)
        outState.putInt("sectionExpanded", sectionExpanded)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.savemenu, menu)
        // Kept so updateButtonState, showSaveMenu and the logout handler can change the items
        // later; updateButtonState then applies the current state to the new menu.
        saveMenu = menu
        updateButtonState()
    }

    /**
     * Group 0 is hidden when neither save nor delete is wanted. Change password is set visible
     * every time and shows whenever the group does.
     */
    fun showSaveMenu(showSave: Boolean, showDelete: Boolean) {
        saveMenu?.setGroupVisible(0, showSave || showDelete)
        saveMenu?.findItem(R.id.action_save)?.setVisible(showSave)
        saveMenu?.findItem(R.id.action_delete)?.setVisible(showDelete)
        saveMenu?.findItem(R.id.action_change_password)?.setVisible(true)
    }

    /**
     * Delete targets the user profile in profile mode and the quick apply profile in both other
     * modes. The superclass result is returned even when the item was handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == R.id.action_save -> {
                saveAll()
            }
            item.itemId == R.id.action_change_password -> {
                requireActivity().let {
                    PasswordActivity.start(it, false)
                }
            }
            item.itemId == R.id.action_delete -> {
                if(viewMode == QuickApplyViewMode.profile) {
                    deleteUserProfile()
                } else {
                    deleteQuickApplyProfile()
                }
            }
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Sends QuickApplyToApplicationEvent before closing. If the host activity is not an
     * ActionHandler, the cast throws and is caught, so the fragment stays open although the event
     * has already gone out.
     */
    internal fun closeSelf() {
        EventBus.getInstance().send(QuickApplyToApplicationEvent())
        try {
            (activity as ActionHandler).handleAction("close")
        } catch (e: ClassCastException) {
            print("")
        }
    }

    /**
     * Order matters here. The sections array must be resized before the setup methods fill it, and
     * every setup must run before closeAllSections and updateSectionCheckmarks read the
     * SectionInfo views. The restored open section is reopened only after everything has been
     * collapsed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        QuickApplyHelper.adjustPaddingOnTablet(view.findViewById(R.id.quick_apply_edit_linear))

        // The reply is passed to the site state's handleUserPatch; nothing in this screen is
        // refilled directly by this call.
        fetchUser() // Silent update
        val userState = UserState.state

        // User
        view.findViewById<TextView>(R.id.quick_apply_email).text = userState?.email

        // Shows the form or the login message depending on the login state; UserState.state must
        // not be null at this point.
        refreshViewState()

        // Profile pic
        view.findViewById<JixAvatar>(R.id.quick_apply_avatar)
                .setOnClickListener { captureImageCameraOrGallery() }


        // Four slots are needed in the quick apply modes: 0 about you, 1 contact, 2 career and 3
        // the switches. This must happen before setupAboutYou writes into sections[0], or those
        // writes would land in the discarded array.
        if (viewMode == QuickApplyViewMode.quickApply || viewMode == QuickApplyViewMode.quickApplyFromJob) {
            sections = arrayOf(SectionInfo(), SectionInfo(), SectionInfo(), SectionInfo())
        }

        // About you
        resetAboutYou()
        setupAboutYou()

        // Contact information
        resetContact()
        setupContact()

        if (viewMode == QuickApplyViewMode.quickApply || viewMode == QuickApplyViewMode.quickApplyFromJob) {
            view.findViewById<TextView>(R.id.quick_apply_sync_description).visibility = View.VISIBLE
        } else {
            view.findViewById<TextView>(R.id.quick_apply_sync_description).visibility = View.GONE
        }

        // With CV sync enabled, users who have a CV get the CV sync description
        if (FeatureFlags.enabled(FeatureFlagType.cvQapSync)) {
            if (userState?.user?.has_cv == true) {
                view.findViewById<TextView>(R.id.quick_apply_sync_description).text =
                    JIXString.insertCompanyName(
                        resources.getString(R.string.quick_apply_cv_sync_description)
                    )
            } else {
                view.findViewById<TextView>(R.id.quick_apply_sync_description).text =
                resources.getString(R.string.quick_apply_profile_sync_description)
            }
        } else {
                view.findViewById<TextView>(R.id.quick_apply_sync_description).text =
                    resources.getString(R.string.quick_apply_profile_sync_description)
        }

        // The job link button returns to the job. With valid unsaved changes the dialog either
        // resets all fields or saves all, and neither choice closes the fragment; only the
        // no-change path calls closeSelf.
        if (viewMode == QuickApplyViewMode.quickApplyFromJob) {
            view.findViewById<Button>(R.id.quick_apply_job_link_button).visibility = View.VISIBLE
            view.findViewById<Button>(R.id.quick_apply_job_link_button).isActivated = true

            RxView.clicks(view.findViewById<Button>(R.id.quick_apply_job_link_button)).compose(bindToLifecycle()).subscribe {
                if (viewModelChanged()) {
                    showSavePopup(::resetAll, ::saveAll)
                }
                else {
                    this.closeSelf()
                }
            }
        } else {
            view.findViewById<Button>(R.id.quick_apply_job_link_button).visibility = View.GONE
        }

        // Your career & CV
        if (viewMode == QuickApplyViewMode.quickApply || viewMode == QuickApplyViewMode.quickApplyFromJob) {
            // Fetched only on first creation. On recreation the fields are refilled from the
            // QuickApplyState already held.
            if (savedInstanceState == null) {
                fetchQuickApply() // Silent update
            }

            resetYourCareer()
            setupYourCareer()
            setupCheckMarks()
        } else {
            // In profile mode the career section and switches are hidden and sections keeps only
            // two entries, so code that touches indices 2 and 3 checks the mode first.
            view.findViewById<FrameLayout>(R.id.quick_apply_your_career_section_header).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.quick_apply_your_career_container).visibility = View.GONE
            view.findViewById<TextView>(R.id.quick_apply_your_career_divider).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.quick_apply_check_marks_container).visibility = View.GONE
        }

        // closeAllSections resets sectionExpanded to -1, so the restored value is kept first.
        // toggleSection then reopens it without a dialog, because the fields were just reset.
        // Example: rotating with contact open restores 1, everything collapses, then section 1
        // expands again.
        val preSectionExpanded = sectionExpanded
        closeAllSections()
        updateSectionCheckmarks()
        updateButtonState()
        if (preSectionExpanded >= 0) {
            toggleSection(preSectionExpanded)
            sectionExpanded = preSectionExpanded
        }

        // Hides the keyboard 100 ms after the view is set up.
        dismissKeyboardDelayed()

        // Opens the section holding the requested field; expandAndShow collapses any section
        // restored just above first.
        if (startOnType != QuickApplyType.notSelected) {
            expandAndShow(startOnType)
        }

        // Subjects
        setupUserSubject()
        setupQapSubject()
        setupImageSubject()
        setupDeleteImageSubject()

        // Any user state change rewrites all fields from state, which also drops unsaved edits,
        // and then recomputes checkmarks and buttons.
        GlobalState.getInstance().observeUserState()
                .compose(bindToLifecycle())
                .subscribe({
                    refreshViewState()
                    resetAll()
                    updateSectionCheckmarks()
                    updateButtonState()
                }, LogErrorToSentryAction())

        // Update subscribe
        EventBus.getInstance().asObservable()
                .compose(bindToLifecycle())
                .ofType(QuickApplyUpdateEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    refreshViewState()
                    updateSectionCheckmarks()
                    updateButtonState()
                }

        // A CV change refreshes the CV row and the checkmarks; the career text fields keep what
        // was typed.
        EventBus.getInstance().asObservable()
            .compose(bindToLifecycle())
            .ofType(QuickApplyCvUpdateEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                resetCV()
                updateSectionCheckmarks()
            }

        // Bound until DESTROY rather than to the view lifecycle. On logout all three menu items
        // are disabled by position, and they stay that way until updateButtonState enables delete
        // and change password again.
        EventBus.getInstance().asObservable()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ event ->
                    if (event is LogoutEvent) {
                        saveMenu?.getItem(MenuItems.DELETE.ordinal)?.setEnabled(false)
                        saveMenu?.getItem(MenuItems.CHANGE_PASSWORD.ordinal)?.setEnabled(false)
                        saveMenu?.getItem(MenuItems.SAVE.ordinal)?.setEnabled(false)
                    }
                }, LogErrorToSentryAction())
    }

    /**
     * Refills every field from state, then runs the post-save refresh, which collapses the open
     * section.
     */
    fun resetAndRefreshAll() {
        resetAll()
        refreshAfterSave()
    }


    /**
     * resetSection skips section 2 in profile mode. The switches of section 3 are reset only
     * through resetYourCareer.
     */
    private fun resetAll() {
        resetSection(0)
        resetSection(1)
        resetSection(2)
    }

    /**
     * Indices other than 0 to 2 do nothing, including -1 and 3.
     */
    private fun resetSection(section: Int) {
        if (section == 0) {
            resetAboutYou()
        } else if (section == 1) {
            resetContact()
        } else if (section == 2 && (viewMode == QuickApplyViewMode.quickApply || viewMode == QuickApplyViewMode.quickApplyFromJob)) {
            resetYourCareer()
        }
    }

    /**
     * Both views are hidden first so that exactly one ends up visible. The !! on view and state
     * means this may run only while the view exists and UserState.state is set.
     */
    private fun refreshViewState() {
        val userState = UserState.state

        view!!.findViewById<ScrollView>(R.id.quick_apply_scrollview).visibility = View.GONE
        view!!.findViewById<JixIllustratedMessage>(R.id.quick_apply_login_required).visibility =  View.GONE

        if (userState!!.isLoggedIn) {
            view!!.findViewById<ScrollView>(R.id.quick_apply_scrollview).visibility =  View.VISIBLE
        } else {
            view!!.findViewById<JixIllustratedMessage>(R.id.quick_apply_login_required).visibility = View.VISIBLE
        }
    }

    /**
     * ERROR swaps in the error background and shows the localized message; any other state
     * restores the normal background and hides the message.
     */
    private fun updateError(validation: InputValidator.Result, field: View, error: TextView) {
        if (validation.state == InputValidator.FieldState.ERROR) {
            field.setBackgroundResource(R.drawable.background_auth_input)
            error.text = validation.localizedMessage
            error.visibility = View.VISIBLE
        } else {
            field.setBackgroundResource(R.drawable.background_quick_apply_input)
            error.visibility = View.GONE
        }
    }


    // region SECTION About you

    private fun setupAboutYou() {
        // Wires section 0: tapping the header toggles it, each name edit revalidates that field
        // and refreshes the buttons, and the save button sends section 0. It then records the
        // section's views, measured height and field types in sections[0].
        RxView.clicks(view!!.findViewById<TextView>(R.id.quick_apply_about_you_section))
                .compose(bindToLifecycle())
                .subscribe {
                    toggleSection(0)
                }

        RxTextView.textChanges(view!!.findViewById<EditText>(R.id.quick_apply_firstname_field))
                .compose(bindToLifecycle())
                .skip(1) // Skip first textChanged on overview opening
                .subscribe {
                    // Validates the live field text rather than UserState, so the error follows
                    // typing; the middle and last name fields below repeat the same steps.
                    val validation = InputValidator.validateName(requireContext(),
                        view!!.findViewById<EditText>(R.id.quick_apply_firstname_field).text.toString())
                    updateError(validation, view!!.findViewById(R.id.quick_apply_firstname_field),
                        view!!.findViewById(R.id.quick_apply_firstname_error))
                    updateButtonState()
                }

        RxTextView.textChanges(view!!.findViewById<EditText>(R.id.quick_apply_middlename_field))
                .compose(bindToLifecycle())
                .skip(1)
                .subscribe {
                    val validation = InputValidator.validateName(requireContext(),
                        view!!.findViewById<EditText>(R.id.quick_apply_middlename_field).text.toString())
                    updateError(validation, view!!.findViewById(R.id.quick_apply_middlename_field),
                        view!!.findViewById(R.id.quick_apply_middlename_error))
                    updateButtonState()
                }

        RxTextView.textChanges(view!!.findViewById<EditText>(R.id.quick_apply_lastname_field))
                .compose(bindToLifecycle())
                .skip(1)
                .subscribe {
                    val validation = InputValidator.validateName(requireContext(),
                        view!!.findViewById<EditText>(R.id.quick_apply_lastname_field).text.toString())
                    updateError(validation, view!!.findViewById(R.id.quick_apply_lastname_field),
                        view!!.findViewById(R.id.quick_apply_lastname_error))
                    updateButtonState()
                }

        RxView.clicks(view!!.findViewById<Button>(R.id.quick_apply_about_you_save_button))
                .compose(bindToLifecycle())
                .subscribe {
                    save(0)
                }

        sections[0].sectionContainer = view!!.findViewById<LinearLayout>(R.id.quick_apply_about_you_container)
        sections[0].sectionIcon = view!!.findViewById<ImageView>(R.id.quick_apply_about_you_container_icon)
        sections[0].sectionBackground = view!!.findViewById<TextView>(R.id.quick_apply_about_you_section)
        // Height is measured once at setup, and expandSection animates up to this stored value.
        view!!.findViewById<LinearLayout>(R.id.quick_apply_about_you_container).measure(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        sections[0].sectionHeight = view!!.findViewById<LinearLayout>(R.id.quick_apply_about_you_container).measuredHeight
        sections[0].sectionCheckmark = view!!.findViewById<ImageView>(R.id.quick_apply_about_you_section_checkmark)
        sections[0].sectionSave = view!!.findViewById<Button>(R.id.quick_apply_about_you_save_button)
        sections[0].sectionFields = arrayOf(QuickApplyType.firstName,
                                            QuickApplyType.middleName,
                                            QuickApplyType.lastName)
    }

    /**
     * Overwrites the name fields with UserState values; a null state empties them. setText fires
     * the textChanges streams, so validation and button updates run as well.
     */
    private fun resetAboutYou() {
        val userState = UserState.state

        view!!.findViewById<EditText>(R.id.quick_apply_firstname_field).setText(userState?.firstName)
        view!!.findViewById<EditText>(R.id.quick_apply_middlename_field).setText(userState?.getMiddleName())
        view!!.findViewById<EditText>(R.id.quick_apply_lastname_field).setText(userState?.lastName)
    }

    //endregion




    // region SECTION Contact information

    private fun setupContact() {
        // Same wiring as section 0, for contact information. Only the zip code is validated;
        // address, city and phone edits just refresh the buttons.
        RxView.clicks(view!!.findViewById<TextView>(R.id.quick_apply_contact_information_section))
                .compose(bindToLifecycle())
                .subscribe {
                    toggleSection(1)
                }

        RxTextView.textChanges(view!!.findViewById<EditText>(R.id.quick_apply_address_line_field))
                .compose(bindToLifecycle())
                .skip(1)
                .subscribe {
                    updateButtonState()
                }

        RxTextView.textChanges(view!!.findViewById<EditText>(R.id.quick_apply_address_zipcode_field))
                .compose(bindToLifecycle())
                .skip(1)
                .subscribe {
                    val validation = InputValidator.validateZipCode(requireContext(),
                        view!!.findViewById<EditText>(R.id.quick_apply_address_zipcode_field).text.toString())
                    updateError(validation, view!!.findViewById(R.id.quick_apply_address_zipcode_field),
                        view!!.findViewById(R.id.quick_apply_address_zipcode_error))
                    updateButtonState()
                }

        RxTextView.textChanges(view!!.findViewById<EditText>(R.id.quick_apply_address_city_field))
                .compose(bindToLifecycle())
                .skip(1)
                .subscribe {
                    updateButtonState()
                }

        RxTextView.textChanges(view!!.findViewById<EditText>(R.id.quick_apply_phone_number_field))
                .compose(bindToLifecycle())
                .skip(1)
                .subscribe {
                    updateButtonState()
                }

        RxView.clicks(view!!.findViewById<Button>(R.id.quick_apply_contact_information_save_button))
                .compose(bindToLifecycle())
                .subscribe {
                    save(1)
                }

        sections[1].sectionContainer = view!!.findViewById(R.id.quick_apply_contact_information_container)
        sections[1].sectionIcon = view!!.findViewById(R.id.quick_apply_contact_information_container_icon)
        sections[1].sectionBackground = view!!.findViewById(R.id.quick_apply_contact_information_section)
        view!!.findViewById<LinearLayout>(R.id.quick_apply_contact_information_container).measure(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        sections[1].sectionHeight = view!!.findViewById<LinearLayout>(R.id.quick_apply_contact_information_container).measuredHeight
        sections[1].sectionCheckmark = view!!.findViewById(R.id.quick_apply_contact_information_section_checkmark)
        sections[1].sectionSave = view!!.findViewById(R.id.quick_apply_contact_information_save_button)
        sections[1].sectionFields = arrayOf(QuickApplyType.addressLine,
                                            QuickApplyType.addressCity,
                                            QuickApplyType.addressZipcode,
                                            QuickApplyType.phoneNumber)
    }

    /**
     * Refills the contact fields from UserState, with the phone field taking cellphone.
     */
    private fun resetContact() {
        val userState = UserState.state

        view!!.findViewById<EditText>(R.id.quick_apply_address_line_field).setText(userState?.addressLine)
        view!!.findViewById<EditText>(R.id.quick_apply_address_zipcode_field).setText(userState?.addressZipCode)
        view!!.findViewById<EditText>(R.id.quick_apply_address_city_field).setText(userState?.addressCity)
        view!!.findViewById<EditText>(R.id.quick_apply_phone_number_field).setText(userState?.cellphone)
    }

    //endregion




    // region SECTION Your career

    private fun setupYourCareer() {
        // The career text fields each open a SuggestionDialog on tap, and education level opens a
        // RadioButtonDialog; every dialog returns through onActivityResult under its own request
        // code.
        RxView.clicks(view!!.findViewById<TextView>(R.id.quick_apply_your_career_section))
                .compose(bindToLifecycle())
                .subscribe {
                    toggleSection(2)
                }

        RxTextView.textChanges(view!!.findViewById<EditText>(R.id.quick_apply_latest_jobtitle_field))
                .compose(bindToLifecycle())
                .skip(1)
                .subscribe {
                    val validation = InputValidator.validateCvAttribute(requireContext(),
                        view!!.findViewById<EditText>(R.id.quick_apply_latest_jobtitle_field).text.toString())
                    updateError(validation, view!!.findViewById(R.id.quick_apply_latest_jobtitle_field),
                        view!!.findViewById(R.id.quick_apply_latest_jobtitle_error))
                    updateButtonState()
                }

        // The dialog is seeded with the current text, and the picked suggestion comes back under
        // SUGGESTION_LATEST_JOBTITLE.
        RxView.clicks(view!!.findViewById<EditText>(R.id.quick_apply_latest_jobtitle_field))
                .compose(bindToLifecycle())
                .subscribe {
                    val dialog = SuggestionDialog.newInstance(SuggestionType.latestJobtitle,
                            view!!.findViewById<EditText>(R.id.quick_apply_latest_jobtitle_field).text.toString())
                    dialog.setTargetFragment(this@QuickApplyFragment, SUGGESTION_LATEST_JOBTITLE)
                    fragmentManager?.let {
                        dialog.show(it, SuggestionDialog.TAG)
                    }
                }

        RxTextView.textChanges(view!!.findViewById<EditText>(R.id.quick_apply_latest_company_field))
                .compose(bindToLifecycle())
                .skip(1)
                .subscribe {
                    val validation = InputValidator.validateCvAttribute(requireContext(),
                        view!!.findViewById<EditText>(R.id.quick_apply_latest_company_field).text.toString())
                    updateError(validation, view!!.findViewById(R.id.quick_apply_latest_company_field),
                        view!!.findViewById(R.id.quick_apply_latest_company_error))
                    updateButtonState()
                }

        RxView.clicks(view!!.findViewById<EditText>(R.id.quick_apply_latest_company_field))
                .compose(bindToLifecycle())
                .subscribe {
                    val dialog = SuggestionDialog.newInstance(SuggestionType.latestCompany,
                            view!!.findViewById<EditText>(R.id.quick_apply_latest_company_field).text.toString())
                    dialog.setTargetFragment(this@QuickApplyFragment, SUGGESTION_LATEST_COMPANY)
                    fragmentManager?.let {
                        dialog.show(it, SuggestionDialog.TAG)
                    }
                }

        RxView.clicks(view!!.findViewById<EditText>(R.id.quick_apply_education_level_field))
                .compose(bindToLifecycle())
                .subscribe {
                    // If no options are loaded yet, fetchOptions fills OptionsState and no dialog
                    // opens this time; a later tap shows it.
                    val radioButtonDataList = OptionsState.getEducationLevelOptionsAsRadioButtonData()
                    if (radioButtonDataList.size > 0) {
                        var selectedId = 0

                        // An entry with id 0 is put first as the unspecified choice;
                        // onActivityResult turns id 0 back into an empty field.
                        val unspecified = RadioButtonData()
                        unspecified.id = 0
                        unspecified.text = getString(R.string.gender_unspecified)
                        radioButtonDataList.add(0, unspecified)

                        // Preselects the entry whose text equals the field, with the last match
                        // winning; with no match or an empty field the id stays 0. Example: a
                        // field equal to the text of the entry with id 4 preselects 4.
                        for (data in radioButtonDataList) {
                            if (data.text == view!!.findViewById<EditText>(R.id.quick_apply_education_level_field).text.toString()) {
                                selectedId = data.id
                            }
                        }

                        val title = getString(R.string.quick_apply_education_level)
                        val dialog = RadioButtonDialog.newInstance(
                                radioButtonDataList,
                                selectedId,
                                title)
                        dialog.setTargetFragment(this@QuickApplyFragment, QUICK_APPLY_EDUCATION_LEVEL)
                        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.JobindexDialog_HideKeyboard)
                        fragmentManager?.let {
                            dialog.show(it, SuggestionDialog.TAG)
                        }
                    } else {
                        fetchOptions()
                    }
                }

        RxTextView.textChanges(view!!.findViewById<EditText>(R.id.quick_apply_education_title_field))
                .compose(bindToLifecycle())
                .skip(1)
                .subscribe {
                    val validation = InputValidator.validateCvAttribute(requireContext(),
                        view!!.findViewById<EditText>(R.id.quick_apply_education_title_field).text.toString())
                    updateError(validation, view!!.findViewById(R.id.quick_apply_education_title_field),
                        view!!.findViewById(R.id.quick_apply_education_title_error))
                    updateButtonState()
                }

        RxView.clicks(view!!.findViewById<EditText>(R.id.quick_apply_education_title_field))
                .compose(bindToLifecycle())
                .subscribe {
                    val dialog = SuggestionDialog.newInstance(SuggestionType.educationTitle,
                            view!!.findViewById<EditText>(R.id.quick_apply_education_title_field).text.toString())
                    dialog.setTargetFragment(this@QuickApplyFragment, SUGGESTION_EDUCATION_TITLE)
                    fragmentManager?.let {
                        dialog.show(it, SuggestionDialog.TAG)
                    }
                }

        RxView.clicks(view!!.findViewById<TextView>(R.id.quick_apply_import_cv_button))
                .compose(bindToLifecycle())
                .subscribe {
                    importCV()
                }

        RxView.clicks(view!!.findViewById<TextView>(R.id.quick_apply_attach_cv_button))
                .compose(bindToLifecycle())
                .subscribe {
                    pickCV()
                }

        // Both the CV link row and the edit icon call editCV.
        RxView.clicks(view!!.findViewById<LinearLayout>(R.id.quick_apply_cv_link))
            .compose(bindToLifecycle())
            .subscribe {
                editCV()
            }

        RxView.clicks(view!!.findViewById<ImageView>(R.id.quick_apply_edit_cv))
            .compose(bindToLifecycle())
            .subscribe {
                editCV()
            }

        RxView.clicks(view!!.findViewById<Button>(R.id.quick_apply_your_career_save_button))
                .compose(bindToLifecycle())
                .subscribe {
                    save(2)
                }

        sections[2].sectionContainer = view!!.findViewById(R.id.quick_apply_your_career_container)
        sections[2].sectionIcon = view!!.findViewById(R.id.quick_apply_your_career_container_icon)
        sections[2].sectionBackground = view!!.findViewById(R.id.quick_apply_your_career_section)
        view!!.findViewById<LinearLayout>(R.id.quick_apply_your_career_container).measure(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        sections[2].sectionHeight = view!!.findViewById<LinearLayout>(R.id.quick_apply_your_career_container).measuredHeight
        sections[2].sectionCheckmark = view!!.findViewById(R.id.quick_apply_your_career_section_checkmark)
        sections[2].sectionSave = view!!.findViewById(R.id.quick_apply_your_career_save_button)
        sections[2].sectionFields = arrayOf(QuickApplyType.latestJobtitle,
                                            QuickApplyType.latestCompany,
                                            QuickApplyType.educationLevel,
                                            QuickApplyType.educationTitle,
                                            QuickApplyType.cv)
    }

    /**
     * Refills the career fields and both switches from QuickApplyState, then the CV row. Because
     * the switches are reset here too, saveSwitch saves and restores them around resetAll.
     */
    private fun resetYourCareer() {
        view!!.findViewById<EditText>(R.id.quick_apply_latest_jobtitle_field).setText(QuickApplyState.latestJobtitle)
        view!!.findViewById<EditText>(R.id.quick_apply_latest_company_field).setText(QuickApplyState.latestCompany)
        view!!.findViewById<EditText>(R.id.quick_apply_education_level_field).setText(QuickApplyState.educationLevel)
        view!!.findViewById<EditText>(R.id.quick_apply_education_title_field).setText(QuickApplyState.educationTitle)
        view!!.findViewById<Switch>(R.id.quick_apply_toggle_handicap).isChecked = QuickApplyState.handicap
        view!!.findViewById<Switch>(R.id.quick_apply_toggle_allow_search).isChecked = QuickApplyState.allow_search

        resetCV()
    }

    /**
     * A null or empty file name shows the import and attach buttons; otherwise the CV link and
     * edit icon replace them.
     */
    private fun resetCV() {
        view!!.findViewById<TextView>(R.id.quick_apply_cv_attachment_name).text = QuickApplyState.cv_file_name

        if (QuickApplyState.cv_file_name.isNullOrEmpty()) {
            view!!.findViewById<RelativeLayout>(R.id.quick_apply_import_or_attach_container).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.quick_apply_cv_link).visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.quick_apply_edit_cv).visibility = View.GONE
        } else {
            view!!.findViewById<RelativeLayout>(R.id.quick_apply_import_or_attach_container).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.quick_apply_cv_link).visibility = View.VISIBLE
            view!!.findViewById<ImageView>(R.id.quick_apply_edit_cv).visibility = View.VISIBLE
        }
    }

    /**
     * Runs after a switch tap, when the Switch has already toggled. With no section open,
     * checkChanges(-1) is empty and the switches are saved at once.
     */
    private fun saveSwitch() {
        if (checkChanges(sectionExpanded).size > 0) {
            showSavePopup(
                {
                    val handicap = view!!.findViewById<Switch>(R.id.quick_apply_toggle_handicap).isChecked
                    val allowSearch = view!!.findViewById<Switch>(R.id.quick_apply_toggle_allow_search).isChecked
                    resetAll()
                    view!!.findViewById<Switch>(R.id.quick_apply_toggle_handicap).isChecked = handicap
                    view!!.findViewById<Switch>(R.id.quick_apply_toggle_allow_search).isChecked = allowSearch
                    collapseSection(sectionExpanded)
                    save(3)
                },
                {
                    // Save: the open section and the switches go out as two separate requests.
                    save(sectionExpanded)
                    save(3)
                })
        } else {
            save(3)
        }
    }

    /**
     * The switches save on every tap instead of through a save button. Section 3 has no header,
     * container or checkmark, so its SectionInfo views are null and the loops over sections pass
     * over it through safe calls.
     */
    private fun setupCheckMarks() {
        RxView.clicks(view!!.findViewById<Switch>(R.id.quick_apply_toggle_handicap))
                .compose(bindToLifecycle())
                .subscribe {
                    saveSwitch()
                }

        RxView.clicks(view!!.findViewById<ImageView>(R.id.quick_apply_handicap_explanation))
                .compose(bindToLifecycle())
                .subscribe {
                    QuickApplyHandicapActivity.start(requireActivity())
                }

        RxView.clicks(view!!.findViewById<Switch>(R.id.quick_apply_toggle_allow_search))
                .compose(bindToLifecycle())
                .subscribe {
                    saveSwitch()
                }

        sections[3].sectionContainer = null
        sections[3].sectionIcon = null
        sections[3].sectionBackground = null
        sections[3].sectionHeight = 0
        sections[3].sectionCheckmark = null
        sections[3].sectionSave = null
    }

    //endregion




    // region SECTION Interface

    fun expandAndShow(type: QuickApplyType) {
        // Collapses everything without animation, then animates open the section that owns the
        // field type. Types outside the three lists leave all sections closed.
        closeAllSections()

        when(type) {
            QuickApplyType.firstName,
            QuickApplyType.middleName,
            QuickApplyType.lastName,
            QuickApplyType.fullName -> {
                expandSection(0)
            }

            QuickApplyType.contactInformation,
            QuickApplyType.addressLine,
            QuickApplyType.addressCity,
            QuickApplyType.addressZipcode,
            QuickApplyType.phoneNumber -> {
                expandSection(1)
            }

            QuickApplyType.latestJobtitle,
            QuickApplyType.latestCompany,
            QuickApplyType.educationLevel,
            QuickApplyType.educationTitle,
            QuickApplyType.cv -> {
                expandSection(2)
            }

            else -> {
                return
            }
        }

        for (s in sections) {
            for (f in s.sectionFields) {
                if (type == f) {
                    return
                }
            }
        }
    }

    /**
     * Returns an empty string for any index other than 0 to 2.
     */
    private fun headerTextForSection(section: Int): String {
        return when(section) {
            0 -> getString(R.string.quick_apply_section_header_about)
            1 -> getString(R.string.quick_apply_section_header_contact)
            2 -> getString(R.string.quick_apply_section_header_career)
            else -> ""
        }
    }

    //endregion




    // region SECTION Subjects


    private fun setupUserSubject() {

        // Each emission stores its error text and runs one updateUser request on the io scheduler,
        // with results on the main thread. An error ends the chain: doOnError shows the stored
        // text when there is one, or passes the error to handleError. doFinally then clears the
        // text, and retry resubscribes to the subject so later saves still go through.
        userSubject
            .compose(bindToLifecycle())
            .retry()
            .flatMap<Any> { callInfo ->
                updateUserErrorMessage = callInfo.second
                return@flatMap HTTPClient
                    .service(IUser::class.java)
                    .updateUser(callInfo.first)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { e ->
                val errorMessage = updateUserErrorMessage
                if (!errorMessage.isNullOrEmpty()) {
                    showError(errorMessage, null)
                } else {
                    handleError(e)
                }
            }
            .doFinally {
                updateUserErrorMessage = null
            }
            .retry()
            .subscribe { loginResult ->
                GlobalState.getInstance().siteState.handleUserPatch(loginResult as LoginResult)
                // After the reply is cast to LoginResult and patched into the site state, the name
                // and contact fields are refilled from it and refreshAfterSave collapses the open
                // section.
                resetAboutYou()
                resetContact()
                refreshAfterSave()
                isSaving = false
            }


    }


    private fun setupQapSubject() {

        // Same pipeline as setupUserSubject, for the career fields and switches, calling
        // updateQuickApplyProfile. On success the reply is loaded into QuickApplyState and the
        // career fields, switches and CV row are refilled.
        qapSubject
            .compose(bindToLifecycle())
            .retry()
            .flatMap<Any> { callInfo ->
                updateQapErrorMessage = callInfo.second
                return@flatMap HTTPClient
                    .service(IQuickApply::class.java)
                    .updateQuickApplyProfile(callInfo.first)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { e ->
                val errorMessage = updateQapErrorMessage
                if (!errorMessage.isNullOrEmpty()) {
                    showError(errorMessage, null)
                } else {
                    handleError(e)
                }
            }
            .doFinally {
                updateQapErrorMessage = null
            }
            .retry()
            .subscribe { qapResult ->
                QuickApplyState.fromServer(qapResult as QuickApplyResult)
                resetYourCareer()
                refreshAfterSave()
                isSaving = false
            }

    }

    override fun startProfileProgress() {
        view!!.findViewById<ProgressBar>(R.id.quick_apply_profile_photo_progress).visibility = View.VISIBLE
    }

    override fun stopProfileProgress() {
        // INVISIBLE rather than GONE keeps the spinner's space in the layout.
        view!!.findViewById<ProgressBar>(R.id.quick_apply_profile_photo_progress).visibility = View.INVISIBLE
    }


    // endregion




    // region Support

    private fun refreshAfterSave() {
        // After a save the open section is the one just saved, so expandOrCollapse takes its
        // close-current branch. Example: saving contact with sectionExpanded 1 collapses section 1
        // and sets sectionExpanded to -1.
        if (sectionExpanded != -1) {
            expandOrCollapse(sectionExpanded)
        }

        updateSectionCheckmarks()
        updateButtonState()
    }

    private fun dismissKeyboardDelayed() {
        // Handler() posts to the current thread's looper. The activity may be gone 100 ms later,
        // hence the safe call.
        Handler().postDelayed({
            activity?.dismissKeyboard()
        }, 100)
    }

    // endregion




    // region SECTION Activity Results & checkmarks

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes match the dialog or activity that was started. Radio and suggestion
        // results are read with the keys written by radioButtonIntent and suggestionIntent in the
        // companion.
        if (requestCode == QUICK_APPLY_EDUCATION_LEVEL) {
            if (Activity.RESULT_OK == resultCode && data != null) {
                val radioButtonText = data.getStringExtra("dk.obmenex.Jobindex.radio_button_intent_text")
                val radioButtonId = data.getIntExtra("dk.obmenex.Jobindex.radio_button_intent_id", 0)
                // Id 0 is the unspecified entry added before the dialog opened, so it clears the
                // field. Example: id 0 gives an empty field, and id 3 gives that entry's text.
                val result = if (radioButtonId == 0) "" else radioButtonText
                view!!.findViewById<EditText>(R.id.quick_apply_education_level_field).setText(result)
                updateButtonState()
            }
        } else if (requestCode == OPERATION_CAPTURE_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                // A captured photo goes on to cropping, and the crop result returns under
                // UCrop.REQUEST_CROP below.
                cropImage()
            }
        } else if (requestCode == OPERATION_CHOOSE_CV) {
            if (resultCode == Activity.RESULT_OK) {
                // On RESULT_OK this requires a result Intent carrying a data Uri, which is handed
                // to uploadCV.
                val uri: Uri = data!!.data!!
                uploadCV(uri)
            }
        } else if (requestCode == SUGGESTION_LATEST_JOBTITLE) {
            if (Activity.RESULT_OK == resultCode && data != null) {
                val suggestionText = data.getStringExtra("dk.obmenex.Jobindex.extra_info")
                view!!.findViewById<EditText>(R.id.quick_apply_latest_jobtitle_field).setText(suggestionText)
                updateButtonState()
            }
            // Runs for every result code, including a cancelled dialog.
            dismissKeyboardDelayed()
        } else if (requestCode == SUGGESTION_LATEST_COMPANY) {
            if (Activity.RESULT_OK == resultCode && data != null) {
                val suggestionText = data.getStringExtra("dk.obmenex.Jobindex.extra_info")
                view!!.findViewById<EditText>(R.id.quick_apply_latest_company_field).setText(suggestionText)
                updateButtonState()
            }
            dismissKeyboardDelayed()
        } else if (requestCode == SUGGESTION_EDUCATION_TITLE) {
            if (Activity.RESULT_OK == resultCode && data != null) {
                val suggestionText = data.getStringExtra("dk.obmenex.Jobindex.extra_info")
                view!!.findViewById<EditText>(R.id.quick_apply_education_title_field).setText(suggestionText)
                updateButtonState()
            }
            dismissKeyboardDelayed()
        } else if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                // The crop output Uri with "file:" removed is emitted to imageSubject. Example:
                // "file:/data/x.jpg" becomes "/data/x.jpg".
                val uri = outputCropUri.toString().replace("file:", "")
                imageSubject.onNext(uri)
            } else if (resultCode == UCrop.RESULT_ERROR) {
                print("crop error")
            }
        } else if (requestCode == UCrop.RESULT_ERROR) {
            print("crop error")
        }

    }


    /**
     * Section checkmarks level on having any data. Not whether it is valid or not.
     */
    private fun updateSectionCheckmarks() {
        // Section 0 needs first and last name non-empty; middle name is not required. Example:
        // "Ann", "" and "Lee" show the checkmark.
        val firstNameLength = view!!.findViewById<EditText>(R.id.quick_apply_firstname_field).text.length
        val lastNameLength = view!!.findViewById<EditText>(R.id.quick_apply_lastname_field).text.length
        sections[0].showCheckmark = firstNameLength > 0 && lastNameLength > 0

        val addressLineLength = view!!.findViewById<EditText>(R.id.quick_apply_address_line_field).text.length
        val addressZipCodeLength = view!!.findViewById<EditText>(R.id.quick_apply_address_zipcode_field).text.length
        val addressCityLength = view!!.findViewById<EditText>(R.id.quick_apply_address_city_field).text.length
        val phoneNumberLength = view!!.findViewById<EditText>(R.id.quick_apply_phone_number_field).text.length
        // All four contact fields must be non-empty.
        sections[1].showCheckmark = addressLineLength > 0 && addressZipCodeLength > 0 && addressCityLength > 0 && phoneNumberLength > 0

        if (viewMode == QuickApplyViewMode.quickApply || viewMode == QuickApplyViewMode.quickApplyFromJob) {
            val jobtitleLength = view!!.findViewById<EditText>(R.id.quick_apply_latest_jobtitle_field).text.length
            val companyLength = view!!.findViewById<EditText>(R.id.quick_apply_latest_company_field).text.length
            val educationLength = view!!.findViewById<EditText>(R.id.quick_apply_education_level_field).text.length
            val educationTitleLength = view!!.findViewById<EditText>(R.id.quick_apply_education_title_field).text.length
            // Career also needs a CV file name in QuickApplyState. Education level counts here
            // even though validateSection(2) does not check it.
            val hasCvInfo = (jobtitleLength > 0
                    && companyLength > 0
                    && educationLength > 0
                    && educationTitleLength > 0
                    && !QuickApplyState.cv_file_name.isNullOrEmpty())
            sections[2].showCheckmark = hasCvInfo
        }

        // Section 3 has a null checkmark, so its flag has no visible effect.
        for(section in sections) {
            if (section.showCheckmark) {
                section.sectionCheckmark?.visibility = View.VISIBLE
            } else {
                section.sectionCheckmark?.visibility = View.INVISIBLE
            }
        }
    }

    private fun closeAllSections() {
        // Collapses immediately with no animation and clears sectionExpanded; null views of
        // section 3 or of sections not yet set up are skipped.
        sections.forEach { section ->
            section.sectionContainer?.layoutParams?.height = 0
            section.sectionIcon?.setImageResource(R.drawable.ic_expand)
            section.sectionBackground?.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.quick_apply_section_collapsed))
        }
        sectionExpanded = -1
    }

    /**
     * Animates the layout height from initialHeight to finalHeight over duration milliseconds, 300
     * by default, eased by FastOutSlowInInterpolator. requestLayout on each frame makes the parent
     * reflow.
     */
    private fun animate(tv: LinearLayout, initialHeight: Int, finalHeight: Int, duration: Long = 300) {
        val valueAnimator = ValueAnimator.ofInt(initialHeight, finalHeight)
        valueAnimator.duration = duration
        valueAnimator.addUpdateListener { animation ->
            tv.layoutParams.height = animation.animatedValue as Int
            tv.requestLayout()
        }
        val animatorSet = AnimatorSet()
        animatorSet.play(valueAnimator)
        animatorSet.interpolator = FastOutSlowInInterpolator()
        animatorSet.start()
    }

    private fun expandSection(section: Int) {
        // The !! calls require that this index's setup method has run; index 3 has null views and
        // must not be passed here.
        animate(sections[section].sectionContainer!!, 0, sections[section].sectionHeight)
        sections[section].sectionIcon!!.setImageResource(R.drawable.ic_collapse)
        sections[section].sectionBackground!!.setBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.quick_apply_section_expanded))
        sectionExpanded = section
    }

    private fun collapseSection(section: Int) {
        animate(sections[section].sectionContainer!!, sections[section].sectionHeight, 0)
        sections[section].sectionIcon!!.setImageResource(R.drawable.ic_expand)
        sections[section].sectionBackground!!.setBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.quick_apply_section_collapsed))
        // Collapsing a section that is not the open one leaves sectionExpanded unchanged.
        if (sectionExpanded == section) {
            sectionExpanded = -1
        }
    }

    private fun expandOrCollapse(section: Int) {
        activity?.dismissKeyboard()

        // Example: with 0 open, tapping 1 collapses 0 and expands 1, leaving sectionExpanded at 1;
        // tapping 1 again collapses it back to -1.
        if (sectionExpanded == -1) { // Nothing open, open selected
            expandSection(section)
        } else if (sectionExpanded == section) { // Close current, open nothing
            collapseSection(section)
        } else { // Close current, open selected
            collapseSection(sectionExpanded)
            expandSection(section)
        }

        updateButtonState()
    }

    fun showSavePopup(negativeAction: ()->Unit, positiveAction: ()->Unit) {
        // With no section open, validateSection(-1) is empty, so the save variant shows. Invalid
        // input swaps save for a cancel button, so positiveAction never runs while the open
        // section has errors; don't save always runs negativeAction.
        val isValid = validateSection(sectionExpanded).isEmpty()

        val builder = AlertDialog.Builder(requireContext())
        if (isValid) {
            builder.setTitle(R.string.quick_apply_save_title)
            builder.setPositiveButton(R.string.save) { dialogInterface, _ ->
                positiveAction.invoke()
            }
        } else {
            builder.setTitle(requireContext().getText(R.string.quick_apply_unsaved_changes))
            builder.setPositiveButton(requireContext().getText(R.string.action_cancel)) {dialogInterface, _ ->
                dialogInterface.dismiss()
            }
        }
        builder.setMessage(R.string.quick_apply_save_description)
        builder.setNegativeButton(R.string.quick_apply_dont_save) { _, _ -> negativeAction.invoke() }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    fun closeAction() {
        // The save branch calls saveAll and closes straight after, without waiting for the
        // requests to finish.
        if (viewModelChanged()) {
            showSavePopup(
                {
                    resetAll()
                    acceptCloseAction()
                },
                {
                    saveAll()
                    acceptCloseAction()
                })
        } else {
            acceptCloseAction()
        }
    }

    private fun acceptCloseAction() {
        // Same host cast as closeSelf, but without sending QuickApplyToApplicationEvent.
        try {
            (activity as ActionHandler).handleAction("close")
        } catch (e: ClassCastException) {
            print("")
        }
    }

    private fun toggleSection(section: Int) {
        // Only the open section is checked for changes. Save sends that section and does not open
        // the tapped one; the reply then collapses it through refreshAfterSave. Don't save resets
        // the open section first so the toggle starts from stored values.
        if (sectionExpanded != -1 && checkChanges(sectionExpanded).size > 0) {
            // Ask to save
            showSavePopup(
                {
                    resetSection(sectionExpanded)
                    expandOrCollapse(section)
                },
                {
                    save(sectionExpanded)
                })
        } else {
            expandOrCollapse(section)
        }
    }

    fun viewModelChanged(): Boolean {
        // Changes count only when their section also validates, so closing with only invalid edits
        // skips the dialog. Example: a first name that fails validateName makes aboutYouDirty
        // false even though checkChanges(0) has an entry.
        val showCareerSection = viewMode == QuickApplyViewMode.quickApply || viewMode == QuickApplyViewMode.quickApplyFromJob

        val aboutYouDirty = checkChanges(0).size > 0 && validateSection(0).isEmpty()
        val contactDirty = checkChanges(1).size > 0 && validateSection(1).isEmpty()
        val careerDirty = showCareerSection && checkChanges(2).size > 0 && validateSection(2).isEmpty()
        val checkmarksDirty = showCareerSection && checkChanges(3).size > 0 && validateSection(3).isEmpty()

        return aboutYouDirty || contactDirty || careerDirty || checkmarksDirty
    }

    private fun updateButtonState() {

        // A section's save button is activated only when it has changes that all validate; section
        // 3 is visited too, but its button is null. The menu save item is enabled whenever a
        // section is open, even unchanged, or when a switch differs from state in the quick apply
        // modes.
        sections.forEachIndexed { index, section ->
            section.sectionSave?.isActivated = checkChanges(index).size > 0 && validateSection(index).isEmpty()
        }

        val showCareerSection = viewMode == QuickApplyViewMode.quickApply || viewMode == QuickApplyViewMode.quickApplyFromJob
        val saveActive = sectionExpanded != -1 || (showCareerSection && checkChanges(3).isNotEmpty())
        saveMenu?.getItem(MenuItems.DELETE.ordinal)?.isEnabled = true
        saveMenu?.getItem(MenuItems.CHANGE_PASSWORD.ordinal)?.isEnabled = true
        saveMenu?.getItem(MenuItems.SAVE.ordinal)?.isEnabled = saveActive
    }

    // endregion




    // region SECTION Backend

    // region SUPPORT

    private fun stringChanged(first: String?, second: String?) : Boolean {
        // True only when the strings differ and at least one is non-empty, so null and an empty
        // field count as equal. Example: (null, "") is false, ("Ann", "Ann") is false, ("Ann", "")
        // is true.
        return first != second && ((first?.length ?: 0) > 0 || (second?.length ?: 0) > 0)
    }

    private fun checkChanges(section: Int) : HashMap<String, Any?> {
        // Builds the request map for one section by comparing each field with the stored value;
        // the keys are the field names sent in the update. Any index outside 0 to 3, such as -1,
        // returns an empty map, which callers treat as no changes.
        val updateFields = hashMapOf<String, Any?>()
        val userState = UserState.state

        if (section == 0) {
            if (stringChanged(userState?.firstName, view!!.findViewById<EditText>(R.id.quick_apply_firstname_field).text.toString())) {
                updateFields["firstname"] = view!!.findViewById<EditText>(R.id.quick_apply_firstname_field).text
            }
            if (stringChanged(userState?.getMiddleName(), view!!.findViewById<EditText>(R.id.quick_apply_middlename_field).text.toString())) {
                updateFields["middlename"] = view!!.findViewById<EditText>(R.id.quick_apply_middlename_field).text
            }
            if (stringChanged(userState?.lastName, view!!.findViewById<EditText>(R.id.quick_apply_lastname_field).text.toString())) {
                updateFields["lastname"] = view!!.findViewById<EditText>(R.id.quick_apply_lastname_field).text
            }
        } else if (section == 1) {
            if (stringChanged(userState?.addressLine, view!!.findViewById<EditText>(R.id.quick_apply_address_line_field).text.toString())) {
                updateFields["address_line"] = view!!.findViewById<EditText>(R.id.quick_apply_address_line_field).text
            }
            if (stringChanged(userState?.addressZipCode, view!!.findViewById<EditText>(R.id.quick_apply_address_zipcode_field).text.toString())) {
                updateFields["address_zipcode"] = view!!.findViewById<EditText>(R.id.quick_apply_address_zipcode_field).text
            }
            if (stringChanged(userState?.addressCity, view!!.findViewById<EditText>(R.id.quick_apply_address_city_field).text.toString())) {
                updateFields["address_city"] = view!!.findViewById<EditText>(R.id.quick_apply_address_city_field).text
            }
            if (stringChanged(userState?.cellphone,  view!!.findViewById<EditText>(R.id.quick_apply_phone_number_field).text.toString())) {
                updateFields["cellphone"] = view!!.findViewById<EditText>(R.id.quick_apply_phone_number_field).text.toString()
            }
        } else if (section == 2) {
            if (stringChanged(QuickApplyState.latestJobtitle,  view!!.findViewById<EditText>(R.id.quick_apply_latest_jobtitle_field).text.toString())) {
                updateFields["latest_jobtitle"] = view!!.findViewById<EditText>(R.id.quick_apply_latest_jobtitle_field).text
            }
            if (stringChanged(QuickApplyState.latestCompany,  view!!.findViewById<EditText>(R.id.quick_apply_latest_company_field).text.toString())) {
                updateFields["latest_company"] = view!!.findViewById<EditText>(R.id.quick_apply_latest_company_field).text
            }
            if (stringChanged(QuickApplyState.educationLevel,  view!!.findViewById<EditText>(R.id.quick_apply_education_level_field).text.toString())) {
                updateFields["education_level"] = view!!.findViewById<EditText>(R.id.quick_apply_education_level_field).text
            }
            if (stringChanged(QuickApplyState.educationTitle,  view!!.findViewById<EditText>(R.id.quick_apply_education_title_field).text.toString())) {
                updateFields["education_title"] = view!!.findViewById<EditText>(R.id.quick_apply_education_title_field).text
            }
        } else if (section == 3) { // Live save
            // Switches are compared with QuickApplyState and sent as 1 or 0. Example: handicap
            // stored as false with the switch now on gives handicap = 1.
            if (QuickApplyState.handicap != view!!.findViewById<Switch>(R.id.quick_apply_toggle_handicap).isChecked) {
                if (view!!.findViewById<Switch>(R.id.quick_apply_toggle_handicap).isChecked) {
                    updateFields["handicap"] = 1
                } else {
                    updateFields["handicap"] = 0
                }
            }
            if (QuickApplyState.allow_search != view!!.findViewById<Switch>(R.id.quick_apply_toggle_allow_search).isChecked) {
                if (view!!.findViewById<Switch>(R.id.quick_apply_toggle_allow_search).isChecked) {
                    updateFields["allow_search"] = 1
                } else {
                    updateFields["allow_search"] = 0
                }
            }
        }

        return updateFields
    }

    private fun validateSection(section: Int) : Array<String> {
        // Collects the localized messages of failed checks, so an empty result means valid.
        // Section 1 checks only the zip code, section 2 skips education level, and sections 3 and
        // -1 have no checks, so they always pass.
        val errors = ArrayList<String>()

        when (section) {
            0 -> {
                val validations = arrayOf(
                    InputValidator.validateName(requireContext(),
                        view!!.findViewById<EditText>(R.id.quick_apply_firstname_field).text.toString()),
                    InputValidator.validateName(requireContext(),
                        view!!.findViewById<EditText>(R.id.quick_apply_middlename_field).text.toString()),
                    InputValidator.validateName(requireContext(),
                        view!!.findViewById<EditText>(R.id.quick_apply_lastname_field).text.toString())
                )
                for (validation in validations) {
                    if (validation.state == InputValidator.FieldState.ERROR) {
                        errors.add(validation.localizedMessage)
                    }
                }
            }
            1 -> {
                val validation = InputValidator.validateZipCode(
                    requireContext(),
                    view!!.findViewById<EditText>(R.id.quick_apply_address_zipcode_field).text.toString())
                if (validation.state == InputValidator.FieldState.ERROR) {
                    errors.add(validation.localizedMessage)
                }
            }
            2 -> {
                val validations = arrayOf(
                    InputValidator.validateCvAttribute(requireContext(),
                        view!!.findViewById<EditText>(R.id.quick_apply_latest_jobtitle_field).text.toString()),
                    InputValidator.validateCvAttribute(requireContext(),
                        view!!.findViewById<EditText>(R.id.quick_apply_latest_company_field).text.toString()),
                    InputValidator.validateCvAttribute(requireContext(),
                        view!!.findViewById<EditText>(R.id.quick_apply_education_title_field).text.toString())
                )
                for (validation in validations) {
                    if (validation.state == InputValidator.FieldState.ERROR) {
                        errors.add(validation.localizedMessage)
                    }
                }
            }
        }

        return errors.toTypedArray()
    }

    // endregion


    fun saveAll() {
        // Each section is saved on its own, so up to four requests go out. A section that fails
        // validation shows its error while the others still save.
        isSaving = true
        save(0)
        save(1)
        if (viewMode == QuickApplyViewMode.quickApply || viewMode == QuickApplyViewMode.quickApplyFromJob) {
            save(2)
            save(3)
        }

        dismissKeyboardDelayed()
    }

    private fun save(section: Int, errorText: String? = null) {
        // Validation runs before change detection, so an invalid section shows only its first
        // error and sends nothing. Sections 0 and 1 go to userSubject, 2 and 3 to qapSubject. When
        // nothing changed, the open section collapses at once through refreshAfterSave. A non-null
        // errorText is shown instead of handleError if the request fails.
        val validation = validateSection(section)
        if (validation.isNotEmpty()) {
            // Show error
            showError(validation.first())
        } else {
            // Read new values
            val checks = checkChanges(section)
            if (checks.size > 0) {
                // Save
                val updateInfo = Pair(checks, errorText)
                if(section == 0 || section == 1)
                    userSubject.onNext(updateInfo)
                else
                    qapSubject.onNext(updateInfo)
            } else {
                // Nothing changed
                refreshAfterSave()
            }
        }
    }

    private fun importCV() {
        // The reply sets the CV name and file URL in QuickApplyState; a null URL is taken as a
        // failed import and shows a dialog.
        val importCV = HTTPClient.service(IQuickApply::class.java).importCV()

        importCV.compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({ cvImportResult ->
                    QuickApplyState.cv_file_name = cvImportResult.extra?.cv_data?.name
                    QuickApplyState.cv_file_uri = cvImportResult.file_url
                    if (QuickApplyState.cv_file_uri == null) { // Import failed
                        val builder = AlertDialog.Builder(requireContext())
                        builder.setMessage(getString(R.string.quick_apply_cv_import_failed))
                        builder.setPositiveButton(R.string.action_ok) { _, _ -> }
                        val dialog: AlertDialog = builder.create()
                        dialog.show()
                    }
                }, { e ->
                    val errorTransformer = LogErrorToSentryAction()
                    handleError(e)
                })
    }

    private fun fetchOptions() {
        // Fills OptionsState so that the next tap on education level can show the dialog.
        HTTPClient
                .service(IOptions::class.java)
                .getOptions()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({ optionsResult ->
                    OptionsState.fromServer(optionsResult)
                }, { e ->
                    val errorTransformer = LogErrorToSentryAction()
                    handleError(e)
                })
    }

    private fun fetchUser() {
        // Fetches the current user and passes the reply to handleUserPatch; the fields are not
        // refilled here.
        HTTPClient
                .service(IUser::class.java)
                .getUser()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({ loginResult ->
                    GlobalState.getInstance().siteState.handleUserPatch(loginResult)
                }, { e ->
                    val errorTransformer = LogErrorToSentryAction()
                    handleError(e)
                })
    }

    private fun fetchQuickApply() {
        // Loads the quick apply profile into QuickApplyState and refills the career fields, then
        // re-runs the login visibility check.
        HTTPClient
                .service(IQuickApply::class.java)
                .quickApplyProfile
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({ qapResult ->
                    QuickApplyState.fromServer(qapResult)
                    resetYourCareer()
                    refreshViewState()
                }, { e ->
                    val errorTransformer = LogErrorToSentryAction()
                    handleError(e)
                })
    }

    // endregion

    companion object {
        val TAG: String = "QuickApplyFragment"

        /**
         * Stores both values as ordinals under the keys onCreateView reads; a null startOnType is
         * stored as notSelected.
         */
        fun newInstance(viewMode: QuickApplyViewMode, startOnType: QuickApplyType?): QuickApplyFragment {
            val fragment = QuickApplyFragment()

            val args = Bundle()
            args.putInt("viewMode", viewMode.ordinal)
            if (startOnType != null) {
                args.putInt("startOnType", startOnType.ordinal)
            } else {
                args.putInt("startOnType", QuickApplyType.notSelected.ordinal)
            }
            fragment.arguments = args

            return fragment
        }

        /**
         * Builds the result Intent that onActivityResult reads for QUICK_APPLY_EDUCATION_LEVEL;
         * the extra keys must match the ones read there.
         */
        fun radioButtonIntent(radioButtonId: Int, radioButtonText: String) : Intent {
            val intent = Intent()
            intent.putExtra("dk.obmenex.Jobindex.radio_button_intent_id", radioButtonId)
            intent.putExtra("dk.obmenex.Jobindex.radio_button_intent_text", radioButtonText)

            return intent
        }

        /**
         * Result Intent for the suggestion dialogs, read under the three SUGGESTION request codes
         * with the same extra key.
         */
        fun suggestionIntent(suggestion: String) : Intent {
            val intent = Intent()
            intent.putExtra("dk.obmenex.Jobindex.extra_info", suggestion)

            return intent
        }
    }

}
