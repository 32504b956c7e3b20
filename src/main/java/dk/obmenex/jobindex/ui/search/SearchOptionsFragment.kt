/*
 * Lets the user edit a job search, and optionally a job agent, through a SearchData model bound to
 * a data-binding layout. Picker dialogs and activities return selections either as fragment
 * results (handled in onCreate) or through onActivityResult; each handler changes data and fires a
 * property-change notification. observeProperty turns those notifications into Rx streams that
 * rebuild the rows of removable chips. Removing a chip changes data and notifies again, which
 * redraws that row. onCreateView must run first, because it creates binding and data. onStart then
 * wires the search button and the chip rows, and the search button turns data into a Query for the
 * host's Actions.performSearch.
 */
package dk.obmenex.jobindex.ui.search

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ScrollView
import android.widget.Spinner

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.ViewCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResultListener

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jakewharton.rxbinding2.view.RxView
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment

import dk.obmenex.jobindex.BR
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.Irrelevant
import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.OptionsState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.SiteState
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.data.ActiveJobsearchParams
import dk.obmenex.jobindex.data.CompanySuggestions
import dk.obmenex.jobindex.data.GeoAreaSuggestion
import dk.obmenex.jobindex.data.JobAgent
import dk.obmenex.jobindex.data.JobagentFrequency
import dk.obmenex.jobindex.data.JobagentTransportation
import dk.obmenex.jobindex.data.JobsearchValue
import dk.obmenex.jobindex.data.OptionsResult
import dk.obmenex.jobindex.databinding.FragmentSearchOptionsBinding
import dk.obmenex.jobindex.databinding.ListItemSuggestionSavedSearchBinding
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.LogoutEvent
import dk.obmenex.jobindex.extensions.setBottomMenuItem
import dk.obmenex.jobindex.model.Query
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.components.JixInputDialogMultiChooser
import dk.obmenex.jobindex.ui.search.EditSearchActivity.SearchData
import dk.obmenex.jobindex.ui.util.ActivityUtils
import dk.obmenex.jobindex.ui.util.Chip

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.sentry.Sentry

import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.TimeUnit

/**
 * Also acts as the item-selected listener for the two job agent spinners, which it tells apart by
 * view id in onItemSelected.
 */
class SearchOptionsFragment : RxFragment(), AdapterView.OnItemSelectedListener {

    /**
     * The host activity, cast in onAttach; it receives every Query this fragment produces, and it
     * is also pushed into the binding for the saved-search rows.
     */
    var handler: Actions? = null
    /**
     * Current search model, created in onCreateView and replaced wholesale on clear and on logout.
     * After a replacement the chip setups must run again, because observeProperty attaches its
     * callback to whichever instance is current at subscribe time.
     */
    var data: SearchData? = null
    /**
     * Created in onCreateView; almost every method dereferences it with !!, so they may only run
     * once the view exists.
     */
    var binding: FragmentSearchOptionsBinding? = null

    /**
     * Read from saved state or arguments in onCreateView; it decides whether the spinners, active
     * switch and agent name are used and which toolbar title is shown.
     */
    private var editAgentMode: Boolean = false

    /**
     * Handles for the category, geo area and company chip streams, disposed before each
     * re-subscribe so two streams never fill the same layout.
     */
    private var categorySubscription: Disposable? = null
    private var geoAreaSubscription: Disposable? = null
    private var companySubscription: Disposable? = null
    private var employmentPlaceChipObservable: Disposable? = null

    /**
     * Implemented by the host activity, which is the only receiver of searches built here and in
     * the saved-search rows.
     */
    interface Actions {
        fun performSearch(query: Query)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads min and max with getInt, which yields 0 for a missing key. Only BR.workHours is
        // notified, because the min and max chips are drawn by the same workHours stream, so one
        // notification redraws them all.
        setFragmentResultListener("working_hours_request_key") { _, bundle ->
            val workingHoursMinResult = bundle.getInt("WorkingHoursMinResult")
            data!!.workingHoursMin = workingHoursMinResult

            val workingHoursMaxResult = bundle.getInt("WorkingHoursMaxResult")
            data!!.workingHoursMax = workingHoursMaxResult

            val workingHoursSelectionResult = bundle
                .getParcelableArray("WorkingHoursSelectionResult") as? Array<JobsearchValue>
            // Requires the selection array to be present and of the expected type; otherwise the
            // !! throws inside the listener.
            data!!.workHours = workingHoursSelectionResult!!.toList()

            data!!.notifyPropertyChanged(BR.workHours)
        }

        // The dialog returns positions, not values, so each index is looked up in the options list
        // whose texts the dialog showed. For example, indices [0, 2] select the first and third
        // employment places.
        setFragmentResultListener("employment_place_request_key") { _, bundle ->
            val resultKeyIndices = bundle.getIntArray("result_key_indices")
            // A null result is logged and leaves the current selection untouched.
            if (resultKeyIndices == null) {
                LogErrorToSentryAction()
                Log.e(TAG, "employment_place_request_key got a null result.")
                return@setFragmentResultListener
            }
            // Clearing before adding makes the result a full replacement of the selection rather
            // than an addition to it.
            data!!.employmentPlaces.clear()
            data!!.employmentPlaces.addAll(resultKeyIndices
                .map { OptionsState.optionsActiveJobsearchParams!!.values!!.employmentPlace[it] })
            data!!.notifyPropertyChanged(BR.employmentPlaces)
        }

        // Same as the place listener, but for employmentTypes.
        setFragmentResultListener("employment_type_request_key") { _, bundle ->
            val resultKeyIndices = bundle.getIntArray("result_key_indices")
            if (resultKeyIndices == null) {
                LogErrorToSentryAction()
                Log.e(TAG, "employment_type_request_key got a null result.")
                return@setFragmentResultListener
            }
            data!!.employmentTypes.clear()
            data!!.employmentTypes.addAll(resultKeyIndices
                .map { OptionsState.optionsActiveJobsearchParams!!.values!!.employmentType[it] })
            data!!.notifyPropertyChanged(BR.employmentTypes)
        }
    }

    /**
     * Sets the default title before editAgentMode is known; onActivityCreated sets the final
     * title. If the view already exists, the handler is also pushed into the binding, since
     * onCreateView only copies it at inflation time.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        ActivityUtils.setActionBarTitle(activity as FragmentActivity?, R.string.searchjobs, null, false, true)
        try {
            handler = activity as Actions
            if (binding != null) {
                binding!!.searchHandler = handler
            }
        } catch (e: ClassCastException) {
            // Rethrown with a message that names the activity, so the failure identifies the host
            // that lacks the interface.
            throw ClassCastException("$activity must implement Actions")
        }
    }

    override fun onStart() {
        super.onStart()
        // Uses a safe call, so the saved-search parameters are bound as null while options are not
        // loaded, even though the setups below assume they are loaded.
        binding!!.activeJobsearchParameters = OptionsState.optionsActiveJobsearchParams?.params

        val searchButton = requireActivity().findViewById<View>(R.id.fab_perform_search) as FloatingActionButton
        // bindToLifecycle called in onStart ends this stream at stop, so each onStart subscribes
        // exactly one click handler.
        RxView.clicks(searchButton)
                .compose(bindToLifecycle())
                .subscribe({
                    // A radius is only meaningful with an address. For example, radius 10 with an
                    // empty address opens the dialog: "add" just closes it so the user can pick an
                    // address, and "continue without" drops the radius and saves.
                    if (data!!.radius != null && (data!!.address == null || data!!.address!!.isEmpty())) {
                        AlertDialog.Builder(requireContext())
                                .setTitle(getString(R.string.missing_address_title))
                                .setMessage(getString(R.string.missing_address_description))
                                .setPositiveButton(R.string.missing_address_add) { _, _ ->
                                    // Do nothing
                                }
                                .setNeutralButton(R.string.missing_address_continue_without) { _, _ ->
                                    // Continue without radius
                                    data!!.radius = null
                                    saveSearch()
                                }
                                .show()
                    } else {
                        saveSearch()
                    }
                }, LogErrorToSentryAction())

        // Init jobagent stuff if this is edit search mode
        if (editAgentMode) {
            // Runs on every start in agent mode, re-creating both adapters and restoring the
            // selections from data.
            setupSpinners()

            // Jobagent active switch
            val active = requireActivity().findViewById<View>(R.id.switch_jobagent_active) as SwitchCompat
            // notifyChange reports property id 0, which matches none of the specific ids the chip
            // streams filter on, so toggling the switch does not redraw chips.
            active.setOnCheckedChangeListener { _, isChecked ->
                data!!.hasJobmail = isChecked
                data!!.notifyChange()
            }
        }

        // Requires the options to be loaded already, since the !! throws otherwise. Each setup
        // below subscribes until STOP, so every onStart rebuilds all chip rows from data.
        val activeJobsearchParams = OptionsState.optionsActiveJobsearchParams!!
        setupWorkingHours(activeJobsearchParams)
        setupEmploymentTypeChips(activeJobsearchParams)
        setupEmploymentPlaceChips(activeJobsearchParams)

        setupCategoryChips(binding!!.categorieschips)
        setupGeoAreaChips(binding!!.geoareachips)
        setupCompanyChips(binding!!.companychips)
        setupJobTitleChips()
    }

    /**
     * The dialog gets the current selection and min/max values; its answer returns under
     * "working_hours_request_key" to the listener registered in onCreate.
     */
    private fun setupWorkingHours(activeJobsearchParams: ActiveJobsearchParams) {
        binding!!.workingHoursButton.setOnClickListener {
            val workingHoursDialogFragment = WorkingHoursDialogFragment(
                activeJobsearchParams.values!!.workinghoursType,
                data!!.workHours,
                data!!.workingHoursMin,
                data!!.workingHoursMax)
            workingHoursDialogFragment
                    .show(parentFragmentManager, TAG)
        }

        // observeProperty emits once at subscribe time, so the chips are drawn immediately and
        // then again after each workHours notification, always into an emptied container.
        observeProperty(BR.workHours).compose(bindUntilEvent(FragmentEvent.STOP)).subscribe({
            binding!!.workingHoursChips.removeAllViews()
            addWorkHoursChips()
        }, LogErrorToSentryAction())
    }

    /**
     * Draws one chip per selected work-hours value, plus a min chip and a max chip when those are
     * set. Every removal changes data and notifies BR.workHours, which makes the stream in
     * setupWorkingHours clear and redraw everything.
     */
    private fun addWorkHoursChips() {
        for (workHour in data!!.workHours) {
            val chip = Chip(context)
            chip.setData(workHour.text)
            chip.setRemovable(true)
            binding!!.workingHoursChips.addView(chip)
            chip.removeObservable
                    .map {
                        // Removing the part-time entry also resets min and max to -1, the
                        // "unset" value tested below. The list is copied and reassigned rather
                        // than mutated in place.
                        if (workHour.value != null && workHour.value!! == OptionsResult.PART_TIME_ID) {
                            data!!.workingHoursMin = -1
                            data!!.workingHoursMax = -1
                        }
                        val selection = data!!.workHours.toMutableList()
                        selection.remove(workHour)
                        data!!.workHours = selection
                        data!!.notifyPropertyChanged(BR.workHours)
                    }
                    .subscribe()
        }
        // -1 is the unset value, so 0 still gets a chip. For example, min 20 shows the
        // working-hours-minimum label followed by " 20".
        if (data!!.workingHoursMin > -1) {
            val chip = Chip(context)
            chip.setData(getString(R.string.workinghours_min) + " " + data!!.workingHoursMin)
            chip.setRemovable(true)
            binding!!.workingHoursChips.addView(chip)

            chip.removeObservable
                    .map {
                        data!!.workingHoursMin = -1
                        data!!.notifyPropertyChanged(BR.workHours)
                    }
                    .subscribe()
        }
        if (data!!.workingHoursMax > -1) {
            val chip = Chip(context)
            chip.setData(getString(R.string.workinghours_max) + " " + data!!.workingHoursMax)
            chip.setRemovable(true)
            binding!!.workingHoursChips.addView(chip)

            chip.removeObservable
                    .map {
                        data!!.workingHoursMax = -1
                        data!!.notifyPropertyChanged(BR.workHours)
                    }
                    .subscribe()
        }
    }

    /**
     * Pre-checks the dialog by mapping each selected value to its index in the options list; a
     * value not found in that list maps to -1. The answer arrives under
     * "employment_type_request_key" in onCreate.
     */
    private fun setupEmploymentTypeChips(activeJobsearchParams: ActiveJobsearchParams) {
        binding!!.employmentTypeButton.setOnClickListener {
            val employmentTypeTexts = activeJobsearchParams.values!!.getEmploymentTypeTexts()
            val employmentTypeData = ArrayList(employmentTypeTexts)
            val checkedItems = data!!.employmentTypes.map {
                activeJobsearchParams.values!!.employmentType.indexOf(it)
            }
            val dialogFragment = JixInputDialogMultiChooser(
                    getString(R.string.search_filter_employment_type),
                    employmentTypeData,
                    checkedItems,
                    "employment_type_request_key")

            // Open the dialog fragment
            dialogFragment.show(requireActivity().supportFragmentManager, TAG)
        }

        // Each change clears the container and rebuilds one removable chip per employment
        // type. Removing a chip notifies it again, which redraws the rest.
        observeProperty(BR.employmentTypes)
                .flatMap {
                    // Runs before the inner chips are created, so each pass starts from an empty
                    // container.
                    binding!!.employmentTypeChips.removeAllViews()
                    Observable.fromIterable(data!!.employmentTypes).flatMap { employmentType ->
                        val chip = Chip(context)
                        chip.setData(employmentType.text)
                        chip.setRemovable(true)
                        binding!!.employmentTypeChips.addView(chip)
                        chip.removeObservable
                                .map {
                                    // The list is changed in place, and then the notification
                                    // triggers the rebuild through the flatMap above.
                                    data!!.employmentTypes.remove(employmentType)
                                    data!!.notifyPropertyChanged(BR.employmentTypes)
                                }
                    }
                }.compose(bindUntilEvent(FragmentEvent.STOP))
                .subscribe({}, LogErrorToSentryAction())
    }

    /**
     * Mirrors setupEmploymentTypeChips, using the employment-place options, list and request key.
     */
    private fun setupEmploymentPlaceChips(activeJobsearchParams: ActiveJobsearchParams) {
        binding!!.employmentPlaceButton.setOnClickListener {
            val employmentPlaceTexts = activeJobsearchParams.values!!.getEmploymentPlaceTexts()
            val employmentPlaceData = ArrayList(employmentPlaceTexts)
            val checkedItems = data!!.employmentPlaces.map {
                activeJobsearchParams.values!!.employmentPlace.indexOf(it)
            }

            val dialogFragment = JixInputDialogMultiChooser(
                    getString(R.string.search_filter_employment_place),
                    employmentPlaceData,
                    checkedItems,
                    "employment_place_request_key")

            // Open the dialog fragment
            dialogFragment.show(requireActivity().supportFragmentManager, TAG)
        }

        // Same scheme as employment types, for employmentPlaces.
        observeProperty(BR.employmentPlaces)
                .flatMap {
                    binding!!.employmentPlaceChips.removeAllViews()
                    Observable.fromIterable(data!!.employmentPlaces).flatMap { place ->
                        val chip = Chip(context)
                        chip.setData(place.text)
                        chip.setRemovable(true)
                        binding!!.employmentPlaceChips.addView(chip)
                        chip.removeObservable
                                .map {
                                    data!!.employmentPlaces.remove(place)
                                    data!!.notifyPropertyChanged(BR.employmentPlaces)
                                }
                    }
                }.compose(bindUntilEvent(FragmentEvent.STOP))
                .subscribe({}, LogErrorToSentryAction())
    }

    /**
     * There is no picker here; titles arrive through onActivityResult with
     * REQUEST_SELECT_JOB_TITLE, which notifies BR.jobTitles and triggers this stream.
     */
    private fun setupJobTitleChips() {
        // Update chips when jobtitles has changed.
        observeProperty(BR.jobTitles)
                .flatMap {
                    binding!!.jobTitleChips.removeAllViews()
                    Observable.fromIterable(data!!.jobTitles).flatMap { jt ->
                        val chip = Chip(context)
                        chip.setData(jt.text)
                        chip.setRemovable(true)
                        binding!!.jobTitleChips.addView(chip)
                        chip.removeObservable
                                .map {
                                    data!!.jobTitles.remove(jt)
                                    data!!.notifyPropertyChanged(BR.jobTitles)
                                }
                    }
                }.compose(bindUntilEvent(FragmentEvent.STOP))
                .subscribe({}, LogErrorToSentryAction())
    }

    /**
     * Builds the Query from data, hands it to the host, then replaces the fragment arguments with
     * a bundle that holds only this query. onCreateView reads those arguments when there is no
     * saved state.
     */
    private fun saveSearch() {
        val query = data!!.toQuery()

        // Check if we are creating a jobagent and give it the name provided by the user
        val txt = binding!!.jobagentInputName.text
        // The agent name is only copied in agent mode; in plain search mode the query keeps
        // whatever name toQuery produced.
        if (editAgentMode && txt != null) {
            query.jobagent_name = txt.toString()
        }

        handler!!.performSearch(query)
        val arg = Bundle()
        arg.putParcelable(ARG_QUERY, query)
        arguments = arg
    }

    /**
     * The spinner position maps directly to the enum ordinal, both for the initial setSelection
     * and in onItemSelected. So each getTextList must list its texts in the enum's declaration
     * order; for example, ordinal 2 selects the third text, and picking the third text stores
     * values()[2].
     */
    private fun setupSpinners() {
        // Jobagent frequency spinner
        val spinnerFrequency = requireActivity().findViewById<View>(R.id.spinner_jobagent_frequency) as Spinner
        val adapterFrequency = ArrayAdapter<String>(requireContext(), android.R.layout.simple_spinner_item)
        adapterFrequency.setDropDownViewResource(R.layout.spinner_dropdown_item)
        adapterFrequency.addAll(JobagentFrequency.getTextList(requireContext()))
        spinnerFrequency.adapter = adapterFrequency
        spinnerFrequency.onItemSelectedListener = this
        spinnerFrequency.setSelection(data!!.frequency.ordinal)


        // Jobagent transportation preference spinner
        val spinnerLocation = requireActivity().findViewById<View>(R.id.spinner_jobagent_preferred_transport) as Spinner
        val adapterLocation = ArrayAdapter<String>(requireContext(), android.R.layout.simple_spinner_item)
        adapterLocation.setDropDownViewResource(R.layout.spinner_dropdown_item)
        adapterLocation.addAll(JobagentTransportation.getTextList(requireContext()))
        spinnerLocation.adapter = adapterLocation
        spinnerLocation.onItemSelectedListener = this
        spinnerLocation.setSelection(data!!.transportation.ordinal)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Init layout
        binding = FragmentSearchOptionsBinding.inflate(inflater, container, false)

        // Init query from saved instance state or from arguments
        var query: Query? = null
        // Saved state wins over arguments. With neither present, query stays null and the mode
        // stays false.
        if (savedInstanceState != null) {
            query = savedInstanceState.getParcelable(ARG_QUERY)
            editAgentMode = savedInstanceState.getBoolean(ARG_EDIT_AGENT_MODE)
        } else arguments?.let {
            query = it.getParcelable(ARG_QUERY)
            editAgentMode = it.getBoolean(ARG_EDIT_AGENT_MODE)
        }

        binding!!.editAgentMode = editAgentMode

        // Set jobagent name if it's available
        if (query != null) {
            // Fills the agent name field even outside agent mode, where it is simply not used by
            // saveSearch.
            binding!!.jobagentInputName.setText(query!!.jobagent_name)
        }
        // A null query is passed straight through, leaving SearchData to supply its defaults.
        data = SearchData(query)
        binding!!.search = data
        // Clearing swaps in a fresh SearchData, so every chip setup is rerun to observe the new
        // instance and redraw from it.
        binding!!.clearSearch.setOnClickListener {
            data = SearchData()
            binding!!.search = data
            setupCategoryChips(binding!!.categorieschips)
            setupGeoAreaChips(binding!!.geoareachips)
            setupCompanyChips(binding!!.companychips)
            setupWorkingHours(OptionsState.optionsActiveJobsearchParams!!)
            setupEmploymentTypeChips(OptionsState.optionsActiveJobsearchParams!!)
            setupEmploymentPlaceChips(OptionsState.optionsActiveJobsearchParams!!)
            setupJobTitleChips()
        }

        // Decide whether to open searchwords card
        if (TextUtils.isEmpty(data!!.searchText)
                && (savedInstanceState == null || !savedInstanceState.getBoolean(ARG_SEARCHWORDS_CARD_OPEN))) {
            binding!!.searchwordsBody.visibility = View.GONE
        }

        // Init searchwords card toggle
        binding!!.editAgentMode = editAgentMode
        // RevealListener aligns the arrow with the body's visibility on construction, so this call
        // must come after the visibility decision above.
        binding!!.searchwordsHeader.setOnClickListener(
                RevealListener(binding!!.searchwordsBody, binding!!.searchwordsArrow, binding!!.scrollview))

        binding!!.savedSearchesCollapsed = true


        // Saved searches
        binding!!.searchHandler = handler

        // bindToLifecycle from onCreateView ends this subscription at onDestroyView. observeOn
        // moves the handler to the main thread because it touches views.
        val eventBus = EventBus.getInstance().asObservable()
        eventBus.compose(bindToLifecycle())
                .ofType(LogoutEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _ ->
                    data = SearchData()
                    // The loading flag is derived by comparing the fresh data with
                    // SearchData.MIGRATING.
                    binding!!.isLoading = data == SearchData.MIGRATING
                    binding!!.search = data
                    setupCategoryChips(binding!!.categorieschips)
                    setupGeoAreaChips(binding!!.geoareachips)
                    setupCompanyChips(binding!!.companychips)
                    setupWorkingHours(OptionsState.optionsActiveJobsearchParams!!)
                    setupEmploymentTypeChips(OptionsState.optionsActiveJobsearchParams!!)
                    setupEmploymentPlaceChips(OptionsState.optionsActiveJobsearchParams!!)
                    setupJobTitleChips()
                    // The header click toggles the card, so the card is only toggled when the
                    // reset search still carries search text.
                    if (!TextUtils.isEmpty(data!!.searchText)) {
                        binding!!.searchwordsHeader.performClick()
                    }
                }

        // Automatic layout transitions
        val lt = LayoutTransition()
        // The layout transition is attached only after a 500 ms timer, so view changes made while
        // the fragment first fills in are not animated.
        val delayedLTEnable = Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
        delayedLTEnable.subscribe({ binding!!.cardContainer.layoutTransition = lt }, LogErrorToSentryAction())

        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        JobindexApplication.jixApplication!!.tracker!!.trackScreen("search")

        // Tapping the card and tapping its add button open the same picker, merged into one
        // stream.
        val addCategoryEvent = RxView.clicks(binding!!.categoryCardView)
                .mergeWith(RxView.clicks(binding!!.addCategoryButton))
        // bindToLifecycle from onResume ends at pause, so these handlers are re-subscribed on
        // every resume without duplicates.
        addCategoryEvent.compose(bindToLifecycle())
                .subscribe({ addCategory() }, LogErrorToSentryAction())

        val addGeoAreaEvent = RxView.clicks(binding!!.geoAreaCardView)
                .mergeWith(RxView.clicks(binding!!.addGeoAreaButton))
        addGeoAreaEvent.compose(bindToLifecycle())
                .subscribe({ addGeoArea() }, LogErrorToSentryAction())

        val addCompanyEvent = RxView.clicks(binding!!.companyCardView)
                .mergeWith(RxView.clicks(binding!!.addCompanyButton))
        addCompanyEvent.compose(bindToLifecycle())
                .subscribe({ addCompany() }, LogErrorToSentryAction())

        val addJobTitleEvent = RxView.clicks(binding!!.jobTitleCardView)
                .mergeWith(RxView.clicks(binding!!.addJobTitleButton))
        addJobTitleEvent.compose(bindToLifecycle())
                .subscribe({ addJobTitle() }, LogErrorToSentryAction())

        val addAddressEvent = RxView.clicks(binding!!.searchOptionsRadius.chooseAddress)
        addAddressEvent.compose(bindToLifecycle())
                .subscribe({ addAddress() }, LogErrorToSentryAction())


        requireActivity().setBottomMenuItem(R.id.main_menu_search)
    }

    /**
     * Replaces the provisional title from onAttach now that editAgentMode has been read in
     * onCreateView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set the toolbar text
        if (editAgentMode) {
            ActivityUtils.setActionBarTitle(activity, R.string.jobagent_edit_title, null, false)
        } else {
            ActivityUtils.setActionBarTitle(activity, R.string.searchjobs, null, false, true)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Save current search data
        if (this.data != null) {
            // The search is stored as a Query, the same form onCreateView reads back from the
            // arguments.
            outState.putParcelable(ARG_QUERY, this.data!!.toQuery())
        }

        // Save jobagent mode
        outState.putBoolean(ARG_EDIT_AGENT_MODE, this.editAgentMode)

        // Save state of searchwords card
        if (this.binding != null && this.binding!!.searchwordsBody != null) {
            // Records whether the search-words card is open, so onCreateView can keep it open
            // after recreation even without search text.
            outState.putBoolean(ARG_SEARCHWORDS_CARD_OPEN, this.binding!!.searchwordsBody.visibility == View.VISIBLE)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Consumes the home action so it does nothing.
            android.R.id.home -> true // Home button is disabled
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        when (requestCode) {
            // The category, geo area and company branches do not check resultCode and require a
            // non-null intent with their extra; the address and job title branches act only on
            // RESULT_OK.
            REQUEST_SELECT_CATEGORIES -> {
                @Suppress("UNCHECKED_CAST")
                val selectedSubcats = intent!!.getSerializableExtra("selected_categories") as HashSet<Int>?
                data!!.subids.clear()
                data!!.subids.addAll(selectedSubcats!!)
                // Notifying hasSubcategories is what the category chip stream in
                // setupCategoryChips waits for.
                data!!.notifyPropertyChanged(BR.hasSubcategories)
            }
            REQUEST_SELECT_GEOAREAS -> {
                // Rebuilds the areas from scratch: areas with a positive id are kept, id -1 marks
                // the radius pseudo-area, and any other id is dropped. For example, [id 5, id -1]
                // yields area 5 plus the radius chip with the radius enabled.
                val selectedAreas: List<GeoAreaSuggestion>? = intent!!.getParcelableArrayListExtra("selection_geoarea_id")
                data!!.geoAreas.clear()
                data!!.disableRadius()
                for (area in selectedAreas!!) {
                    if (area.id > 0) {
                        data!!.geoAreas.add(area)
                    } else if (area.id == -1) {
                        addRadiusArea()
                        data!!.enableRadius()

                        // Get address from profile if logged in
                        val userState: UserState = GlobalState.getInstance().userState
                        if (userState.isLoggedIn) {
                            // The radius address comes from the profile when the user is logged
                            // in; otherwise it is set to empty, and the search button then asks
                            // for one.
                            data!!.setAddress(userState.profileAddress)
                        } else {
                            data!!.setAddress("")
                        }
                    }
                }
                data!!.notifyPropertyChanged(BR.hasGeoAreas)
            }
            REQUEST_SELECT_COMPANIES -> {
                // The returned list replaces the companies wholesale.
                data!!.companies = intent!!.getParcelableArrayListExtra<CompanySuggestions.Company>("company_selection")
                data!!.notifyPropertyChanged(BR.hasCompanies)
            }
            REQUEST_SELECT_ADDRESS -> {
                if (resultCode == Activity.RESULT_OK) {
                    val address: String? = intent!!.getStringExtra("address")
                    data!!.setAddress(address)
                }
            }
            REQUEST_SELECT_JOB_TITLE -> {
                if (resultCode == Activity.RESULT_OK) {
                    data!!.jobTitles = intent!!
                        .getParcelableArrayListExtra("jobtitles_selection")
                    data!!.notifyPropertyChanged(BR.jobTitles)
                }
            }
        }
    }

    /**
     * Passes a copy, so the picker cannot change data's set directly; changes come back only
     * through onActivityResult.
     */
    private fun addCategory() {
        @Suppress("UNCHECKED_CAST")
        SelectCategoryDialog.start(this, REQUEST_SELECT_CATEGORIES,
                HashSet(data!!.subids as Collection<Int>))
    }

    /**
     * The picker offers a radius option only when no radius is chosen yet.
     */
    private fun addGeoArea() {
        // Add a radius chip if there not have been a radius
        // chip selected earlier
        val addRadiusChip = !data!!.hasRadius

        SelectGeoAreaDialog.start(
                this,
                REQUEST_SELECT_GEOAREAS,
                ArrayList(data!!.geoAreas as Collection<GeoAreaSuggestion>),
                addRadiusChip)
    }

    private fun addCompany() {
        @Suppress("UNCHECKED_CAST")
        SelectCompanyDialog.start(this, REQUEST_SELECT_COMPANIES,
                ArrayList(data!!.companies as Collection<CompanySuggestions.Company>))
    }

    private fun addJobTitle() {
        SelectJobTitleDialog.start(this, REQUEST_SELECT_JOB_TITLE, data!!.jobTitles)
    }

    private fun addAddress() {
        SelectAddressDialog.start(this, REQUEST_SELECT_ADDRESS, data!!.address)
    }

    /**
     * Cold stream: each subscription registers a callback on the data instance current at that
     * moment and removes it on dispose, and startWith emits once at once so subscribers render the
     * initial state. Only notifications for propertyId pass through; for example, notifying
     * BR.jobTitles reaches only the job-title stream.
     */
    private fun observeProperty(propertyId: Int): Observable<Any> {
        // Create observable checking for changes in a property on data
        return Observable.create(ObservableOnSubscribe<Any> { emitter ->
            val source = data!!
            val callback = object : androidx.databinding.Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: androidx.databinding.Observable, propId: Int) {
                    if (propId == propertyId) {
                        emitter.onNext(Irrelevant)
                    }
                }
            }
            source.addOnPropertyChangedCallback(callback)
            emitter.setCancellable { source.removeOnPropertyChangedCallback(callback) }
        }).startWith(Irrelevant)
    }

    /**
     * Emits nothing until the site state arrives, then emits it again on every change of the
     * property. The stream is disposed at DESTROY at the latest.
     */
    private fun observeSiteState(propertyId: Int): Observable<SiteState> {
        // Utility method for retrieving a SiteState and then update chips when data changes.
        val siteStateObservable = GlobalState.getInstance().requestSiteState()
        val changeObservable = observeProperty(propertyId)
        return Observable.combineLatest(siteStateObservable, changeObservable, { ss: SiteState, _: Any -> ss }).compose(bindUntilEvent(FragmentEvent.DESTROY))
    }

    /**
     * Each emission maps to an inner stream of (id, chip) pairs in subids order. switchMap drops
     * the previous inner stream together with its removal listeners, clears the layout on
     * subscribe and adds chips as they come. A chip removal emits its id; the subscriber then
     * deletes that id and notifies, which starts the next rebuild.
     */
    private fun setupCategoryChips(layout: ViewGroup) {
        // Update chips when subids has changed.
        if (categorySubscription != null) {
            categorySubscription!!.dispose()
        }
        categorySubscription = observeSiteState(BR.hasSubcategories)
                .map { siteState: SiteState ->
                    Observable.fromIterable(data!!.subids).concatMap { subid: Int ->
                        val cat = siteState.getSubCategory(subid)
                        if (cat == null) {
                            // An unknown id gets no chip; ids 115 through 119 are skipped
                            // silently, and any other unknown id is reported to Sentry.
                            if (!(115..119).contains(subid)) {
                                Sentry.captureMessage("Subcategory id not found: $subid")
                            }
                            return@concatMap Observable.empty<Pair<Int, Chip>>()
                        } else {
                            val chip = Chip(layout.context)
                            chip.setData(cat)
                            chip.setRemovable(true)
                            return@concatMap Observable.just(Pair.create(cat.id, chip))
                        }
                    }
                }
                .switchMap {
                    it
                            .doOnSubscribe { layout.removeAllViews() }
                            .doOnNext { layout.addView(it.second) }
                            .flatMap {
                                it.second
                                        .removeObservable
                                        .map { _ -> it.first }
                            }
                }.subscribe({ id: Int ->
                    data!!.subids.remove(id)
                    data!!.notifyPropertyChanged(BR.hasSubcategories)
                }, LogErrorToSentryAction())
    }

    /**
     * The synthetic area with id -1 is the marker that onActivityResult, setupGeoAreaChips and the
     * removal handler test for.
     */
    private fun addRadiusArea() {
        val area = GeoAreaSuggestion()
        area.id = -1
        area.typeid = -1
        area.type = getString(R.string.radius)
        area.text = getString(R.string.near_location)
        data!!.geoAreas.add(area)
    }

    private fun setupGeoAreaChips(layout: ViewGroup) {
        if (geoAreaSubscription != null) {
            geoAreaSubscription!!.dispose()
        }

        // Set radius area
        if (data!!.hasRadius && data!!.geoAreas.none { it.id == -1 }) {
            addRadiusArea()
        }

        // Update chips when geoareas has changed.
        geoAreaSubscription = observeSiteState(BR.hasGeoAreas)
                .map { _: SiteState ->
                    Observable.fromIterable(data!!.geoAreas).concatMap { area: GeoAreaSuggestion ->
                        val chip = Chip(layout.context)
                        chip.setData(area)
                        chip.setRemovable(true)
                        Observable.just(Pair.create(area, chip))
                    }
                }
                .switchMap {
                    it
                            .doOnSubscribe { layout.removeAllViews() }
                            .doOnNext { layout.addView(it.second) }
                            .flatMap {
                                it.second
                                        .removeObservable
                                        .map { _ -> it.first }
                            }
                }.subscribe({ area: GeoAreaSuggestion ->
                    if (area.id == -1) {
                        data!!.disableRadius()
                    }
                    data!!.geoAreas.remove(area)
                    data!!.notifyPropertyChanged(BR.hasGeoAreas)
                }, LogErrorToSentryAction())
    }

    /**
     * Same pipeline as the categories, except the site state only sets the timing and every
     * company gets a chip.
     */
    private fun setupCompanyChips(layout: ViewGroup) {
        // Update chips when companies has changed.
        if (companySubscription != null) {
            companySubscription!!.dispose()
        }
        companySubscription = observeSiteState(BR.hasCompanies)
                .map { siteState: SiteState ->
                    Observable.fromIterable(data!!.companies).concatMap { c: CompanySuggestions.Company ->
                        val chip = Chip(layout.context)
                        chip.setData(c)
                        chip.setRemovable(true)
                        Observable.just(Pair.create(c, chip))
                    }
                }
                .switchMap {
                    it
                            .doOnSubscribe { layout.removeAllViews() }
                            .doOnNext { layout.addView(it.second) }
                            .flatMap {
                                it.second
                                        .removeObservable
                                        .map { _ -> it.first }
                            }
                }
                .subscribe({ c: CompanySuggestions.Company ->
                    data!!.companies.remove(c)
                    data!!.notifyPropertyChanged(BR.hasCompanies)
                }, LogErrorToSentryAction())
    }

    /**
     * Toggles a collapsible card body and rotates its arrow; the arrow reads 0° when collapsed and
     * 180° when expanded.
     */
    class RevealListener(var body: View, var arrow: View, var scrollView: ScrollView) : View.OnClickListener {
        init {
            syncState()
        }

        private fun syncState() {
            if (body.visibility == View.GONE) {
                arrow.rotation = 0f
            } else {
                arrow.rotation = 180f
            }
        }

        override fun onClick(v: View) {
            if (body.visibility == View.GONE) {
                body.visibility = View.VISIBLE
                // Posted so the scroll runs after the now-visible body has been laid out. It asks
                // the scroll view to bring the body's parent rectangle, extended 50 px downward,
                // on screen.
                scrollView.post {
                    val parentView = body.parent as View
                    val view = parentView.parent as View
                    val rect = Rect()
                    parentView.getDrawingRect(rect)
                    rect.bottom += 50
                    scrollView.requestChildRectangleOnScreen(view, rect, false)
                }
                // Resetting the rotation before animating by ±180 makes the animation always end
                // at 180° or 0°, even if an earlier animation was cut short.
                arrow.rotation = 0f
                ViewCompat.animate(arrow).rotationBy(180f).start()
            } else {
                body.visibility = View.GONE
                arrow.rotation = 180f
                ViewCompat.animate(arrow).rotationBy(-180f).start()
            }
        }
    }

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        if (parent.id == R.id.spinner_jobagent_frequency) {
            // The position is taken as an enum ordinal, as set up in setupSpinners.
            data!!.frequency = JobagentFrequency.values()[position]
        } else if (parent.id == R.id.spinner_jobagent_preferred_transport) {
            data!!.transportation = JobagentTransportation.values()[position]
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    companion object {
        @JvmStatic
        fun newInstance(query: Query?, editAgentMode: Boolean): SearchOptionsFragment {
            val fragment = SearchOptionsFragment()
            val arg = Bundle()
            arg.putParcelable(ARG_QUERY, query)
            arg.putBoolean(ARG_EDIT_AGENT_MODE, editAgentMode)
            fragment.arguments = arg
            return fragment
        }

        /**
         * Rebuilds the saved-search rows on each binding change, and a null list leaves the
         * container empty. When collapsed, more than four searches show three rows plus a "show
         * more" item, while four or fewer show all of them. For example, with 6 searches limit
         * starts at 3, the fourth iteration finds limit 0 and breaks, and "show more" is added;
         * with 4 searches limit starts at 4, all four rows fit, and no item is added.
         */
        @BindingAdapter("savedSearchesItems",
                        "listCollapsed",
                        "searchHandler")
        @JvmStatic
        fun updateSavedSearches(
                parent: ViewGroup,
                jobsearches: List<JobAgent>?,
                collapsed: Boolean,
                handler: Actions) {
            parent.removeAllViews()
            if (jobsearches == null) {
                return
            }
            // Looks up the enclosing fragment binding so that "show more" can clear
            // savedSearchesCollapsed, which re-runs this adapter uncollapsed.
            val searchesBinding = DataBindingUtil.findBinding<FragmentSearchOptionsBinding>(parent)
            val context = parent.context as Activity
            val inflater = context.layoutInflater
            var limit = if (jobsearches.size > 4) 3 else 4
            var collapsedItems = false
            for (jobagent in jobsearches) {
                if (collapsed && limit == 0) {
                    collapsedItems = true
                    break
                }
                limit -= 1
                val binding = ListItemSuggestionSavedSearchBinding.inflate(
                        inflater,
                        parent,
                        true)

                // Requires a non-null description and joins its parts with " / ", so ["A", "B"]
                // becomes "A / B".
                if (!jobagent.description!!.isEmpty()) {
                    val description = StringBuilder()
                    for (i in 0 until jobagent.description!!.size) {
                        if (description.isNotEmpty()) {
                            description.append(" / ")
                        }
                        description.append(jobagent.description!!.get(i))
                    }
                    binding.description = description.toString()
                }

                binding.executePendingBindings()
                // Tapping a row runs the saved search through the same handler as the search
                // button.
                binding.root.setOnClickListener {
                    handler.performSearch(Query.getLibraryQuery(jobagent.id,
                                                                jobagent.search_params!!,
                                                                jobagent.enabled))
                }
            }

            // Show "show more" item if collapsed items were found
            if (collapsed && collapsedItems) {
                val item = inflater.inflate(R.layout.list_item_show_more, parent, false)
                parent.addView(item)
                item.setOnClickListener { searchesBinding!!.savedSearchesCollapsed = false }
            }
        }

        private const val TAG = "SearchOptionsFragment"
        /**
         * The request codes let onActivityResult tell the five pickers apart.
         */
        private const val REQUEST_SELECT_CATEGORIES = 1
        private const val REQUEST_SELECT_GEOAREAS = 2
        private const val REQUEST_SELECT_ADDRESS = 3
        private const val REQUEST_SELECT_COMPANIES = 4
        private const val REQUEST_SELECT_JOB_TITLE = 5
        /**
         * These keys are shared between the fragment arguments and the saved instance state.
         */
        private const val ARG_QUERY = "query"
        private const val ARG_SEARCHWORDS_CARD_OPEN = "searchwords-card-open"
        private const val ARG_EDIT_AGENT_MODE = "edit-agent-mode"
    }
}
