/*
 * Shows the logged-in user's saved jobs on four tabs, loads them from the server one page at a
 * time, and applies the note, deadline and status edits that come back from dialogs. Each load in
 * getMyJobsForTab fetches one page for the current filter and sort order. It puts the saved
 * entries into MyJobs and the ads into Jobs, then has the adapter re-filter and switches between
 * the list and an empty state. Tab changes, sorting, pull-to-refresh and login all start a load,
 * and most of them first reset the page to 1, while loadMore moves one page ahead. Paging, filter
 * and sort state outlive the view: they are saved in onSaveInstanceState and read back in
 * onCreateView, and onViewCreated resets them only for a fresh view.
 */
package dk.obmenex.jobindex.ui.myjobs

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.trello.rxlifecycle3.components.support.RxFragment
import dk.obmenex.jobindex.OptionsState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.data.JobsearchItem
import dk.obmenex.jobindex.data.MyJobSortOption
import dk.obmenex.jobindex.databinding.FragmentMyjobsBinding
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.LoginEvent
import dk.obmenex.jobindex.event.LogoutEvent
import dk.obmenex.jobindex.event.MyJobEvent
import dk.obmenex.jobindex.extensions.dismissKeyboard
import dk.obmenex.jobindex.extensions.setBottomMenuItem
import dk.obmenex.jobindex.helper.DisplaySizeHelper
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IMyJob
import dk.obmenex.jobindex.model.Jobs
import dk.obmenex.jobindex.model.MyJobFilterType
import dk.obmenex.jobindex.model.MyJobs
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.components.JixSpinner
import dk.obmenex.jobindex.ui.job.AdDisplayActivity
import dk.obmenex.jobindex.ui.util.ActivityUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.sentry.Sentry
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashSet
import org.maplibre.android.MapLibre

/**
 * RxFragment supplies bindToLifecycle, which ends the page loads and the MyJobEvent subscription
 * together with this fragment's lifecycle.
 */
class MyJobsFragment : RxFragment() {
    /**
     * Non-null only from onCreateView to onDestroyView; the callbacks that use binding!! rely on
     * running inside that window.
     */
    var binding: FragmentMyjobsBinding? = null
    /**
     * Login/logout subscription, kept by hand because it is not tied to the lifecycle; it is
     * disposed before re-subscribing and in onDestroyView.
     */
    private var eventBusObservable: Disposable? = null
    private var adapter: MyJobsRecyclerViewAdapter? = null
    /**
     * True while a page request is in flight; loadMore returns early while it is set.
     */
    private var isLoading = false
    /**
     * The running page request; starting a new load disposes it, so a superseded response never
     * reaches the list.
     */
    private var loadDisposable: Disposable? = null
    private var currentFilter: MyJobFilterType = MyJobFilterType.NOTAPPLIED
    /**
     * Sort key sent to the server; it is replaced by the key of the option picked in the sorting
     * spinner.
     */
    private var currentSorting: String = "created"
    /**
     * Page number starting at 1, checked against numPages from the last response. For example,
     * with numPages 3 and currentPage 3, loadMore does nothing.
     */
    private var currentPage = 1
    /**
     * The server's hit_count as text, kept so the count label can be restored without a request.
     */
    private var jobCount: String = ""
    private var numPages = 1
    /**
     * Selected tab position from 0 to 3, in the same order as the filters in onTabSelected.
     */
    private var currentTab = 0

    /**
     * Saved and restored as a string array across state saves, and emptied when the view is
     * destroyed.
     */
    var expanded: MutableSet<String> = LinkedHashSet()

    override fun onStart() {
        super.onStart()
        ActivityUtils.setActionBarTitle(activity, R.string.tabbar_saved_jobs, null, false, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The note text arrives under "result_key_string", and the job's tid comes from the extras
        // bundle the dialog was opened with. The local note is changed first so the model matches
        // what is sent, and only the "notes" field is sent. Gson stores a null text as a JSON
        // null.
        setFragmentResultListener(MYJOB_NOTE_REQUEST_KEY) { _, bundle ->
            val result = bundle.getString("result_key_string")
            val extras = bundle.getBundle("jix_input_dialog_extra_key")
            val tid = extras?.getString(MYJOB_TID_RESULT_KEY)
            if (tid != null) {
                val body = JsonObject()
                body.addProperty("notes", result)
                val job = Jobs.getJob(tid)
                val myJob = MyJobs.myJobForTid(tid)
                // Both the ad and the saved entry must be known; otherwise the error is reported
                // and nothing changes.
                if (job != null && myJob != null) {
                    myJob.notes = result
                    job.updateSavedJob(tid, body)
                } else {
                    handleError("Could not find job/myjob with tid $tid")
                }
            } else {
                handleError("Got note fragment result, without tid")
            }
        }
        setFragmentResultListener(MYJOB_DEADLINE_REQUEST_KEY) { _, bundle ->
            val calendar = bundle.getSerializable("result_key_calendar") as? Calendar
            val extras = bundle.getBundle("jix_input_dialog_extra_key")
            val tid = extras?.getString(MYJOB_TID_RESULT_KEY)
            if (tid != null) {
                val body = JsonObject()
                if (calendar != null) {
                    // Formats the date as a four-digit year, two-digit month and two-digit day,
                    // joined by hyphens.
                    val format = SimpleDateFormat("yyyy-MM-dd")
                    body.addProperty("apply_deadline", format.format(calendar.time))
                } else {
                    // An explicit JSON null is sent so the field is cleared on the server instead
                    // of being left out.
                    body.add("apply_deadline", JsonNull.INSTANCE)
                }
                val job = Jobs.getJob(tid)
                // Only the ad is needed here; unlike the note and status results, no local
                // saved-entry field is changed.
                if (job != null) {
                    job.updateSavedJob(tid, body)
                } else {
                    handleError("Could not find job with tid $tid")
                }

            } else {
                handleError("Got deadline result, without tid")
            }
        }
        setFragmentResultListener(MYJOB_STATUS_REQUEST_KEY) { _, bundle ->
            val options = OptionsState.optionsStatusOptions
            val extras = bundle.getBundle("jix_input_dialog_extra_key")
            val tid = extras?.getString(MYJOB_TID_RESULT_KEY)
            if (tid != null) {
                // The index picks from OptionsState.optionsStatusOptions. Bundle.getInt gives 0
                // when the key is missing, which selects the first option.
                val selectedOption = options[bundle.getInt("result_key_index")]
                val job = Jobs.getJob(tid)
                val myJob = MyJobs.myJobForTid(tid)
                if (job != null && myJob != null) {
                    // Picking the status the job already has sends no request.
                    if (myJob.state != selectedOption.key) {
                        myJob.state = selectedOption.key
                        val body = JsonObject()
                        body.addProperty("state", selectedOption.key!!)
                        job.updateSavedJob(job.tid!!, body)
                    }
                } else {
                    handleError("Could not find job/myjob with tid $tid")
                }
            } else {
                handleError("Got status fragment result, without tid")
            }
        }
    }

    /**
     * Logs locally and sends the message to Sentry wrapped in an Exception, so it is recorded as
     * an exception event.
     */
    private fun handleError(errorMessage: String) {
        Log.e(TAG, errorMessage)
        Sentry.captureException(Exception(errorMessage))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // MapLibre has to be initialised before any of its map views are created, so this runs
        // before inflation.
        MapLibre.getInstance(requireContext())
        binding = FragmentMyjobsBinding.inflate(inflater, container, false)
        binding!!.isLoggedIn = UserState.state!!.isLoggedIn
        // Refreshes the bound views at once so the logged-in state shows before the first frame.
        binding!!.notifyChange()

        // If this instance builds its view again, the old subscription is dropped so events are
        // not handled twice.
        eventBusObservable?.dispose()
        eventBusObservable = EventBus.getInstance().asObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event ->
                if (event is LoginEvent) {
                    // Reloads the current tab with the current sort and page. initList = false
                    // scrolls back to the top.
                    getMyJobsForTab(initList = false, clearExpanded = true)
                    binding!!.isLoggedIn = true
                    binding!!.notifyChange()
                } else if (event is LogoutEvent) {
                    // On logout the store is emptied and the adapter re-filtered, so no saved jobs
                    // stay visible.
                    MyJobs.clear()
                    adapter?.filterData(currentFilter, true)
                    binding!!.isLoggedIn = false
                    binding!!.notifyChange()
                }
            }, LogErrorToSentryAction())

        adapter = MyJobsRecyclerViewAdapter(this)
        binding!!.myjobsListPart.myjobsRecycler.layoutManager = LinearLayoutManager(context)
        binding!!.myjobsListPart.myjobsRecycler.adapter = adapter

        binding!!.myjobsListPart.myjobsRecycler
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                        // The shadow gradient appears once the list has scrolled more than 20
                        // offset units from the top, and disappears back at the top.
                        if (binding!!.myjobsListPart.myjobsRecycler.computeVerticalScrollOffset() > 20) {
                            binding!!.myjobsShadow.background = ResourcesCompat.getDrawable(
                                resources, R.drawable.divider_gradient_light, null
                            )
                        } else {
                            binding!!.myjobsShadow.background = null
                        }
                }
            })

        binding!!.myjobsListPart.myJobsRefresher.setOnRefreshListener {
            // Starts again from the first page. The refresh spinner is stopped at once rather than
            // when the request finishes.
            currentPage = 1
            getMyJobsForTab(initList = false, clearExpanded = true)
            binding!!.myjobsListPart.myJobsRefresher.isRefreshing = false
        }

        // Restore state
        if (savedInstanceState != null) {
            // A missing array restores as an empty set.
            expanded = setOf(*savedInstanceState.getStringArray("expanded") ?: arrayOf()).toMutableSet()

            currentFilter = MyJobFilterType.valueOf(savedInstanceState.getString("filter")!!)
            currentSorting = savedInstanceState.getString("sorting").toString()
            currentPage = savedInstanceState.getInt("page")
            numPages = savedInstanceState.getInt("numPages")
            currentTab = savedInstanceState.getInt("tab")
            // The tab is selected before the tab listener is added below, so restoring it does not
            // start a load or reset the page.
            binding!!.tabLayout.getTabAt(currentTab)?.select()
            jobCount = savedInstanceState.getString("jobCount", "")
            binding!!.setJobCount(jobCount)
            // Shows what MyJobs already holds, without a request, and passes false so the restored
            // expanded set is kept.
            adapter?.filterData(currentFilter, false)
        }

        binding!!.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Positions 0 to 3 map to the four filters. Any other position keeps the previous
                // filter.
                when (tab.position) {
                    0 -> currentFilter = MyJobFilterType.NOTAPPLIED
                    1 -> currentFilter = MyJobFilterType.APPLIED
                    2 -> currentFilter = MyJobFilterType.EXPIRED
                    3 -> currentFilter = MyJobFilterType.FINISHED
                }
                currentTab = tab.position
                updateEmptyStateTitle(tab.position)
                // Hides both the list and the empty state until the load decides which one to
                // show.
                hideAll()
                currentPage = 1
                getMyJobsForTab(initList = false, clearExpanded = true)
                activity?.dismissKeyboard()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        val titles = OptionsState.optionsSortOptions.mapNotNull { option: MyJobSortOption -> option.label }
        // The chosen index is used to look up optionsSortOptions, so the spinner labels must stay
        // in the same order as that list.
        binding!!.myjobsFilter.myJobSortingSpinner.setupStrings(viewLifecycleOwner, ArrayList(titles), getString(R.string.myjobs_sortoptions_headline), 0, "sorting_result_key") { index: Int ->
                currentSorting = OptionsState.optionsSortOptions[index].key!!
                currentPage = 1
                getMyJobsForTab(initList = false, clearExpanded = true)
            }

        // Ends with the lifecycle through bindToLifecycle. Events with isSaving set are skipped,
        // and each other event refreshes the row for its id.
        EventBus.getInstance().asObservable().compose(bindToLifecycle())
            .ofType(MyJobEvent::class.java)
            .filter { myJobEvent: MyJobEvent -> !myJobEvent.isSaving }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { myJobEvent: MyJobEvent ->
                    val myJob = MyJobs.myJobForTid(myJobEvent.id)
                    adapter?.updateMyJob(myJob)
                },
                LogErrorToSentryAction()
            )

        DisplaySizeHelper.addPaddingOnTablet(binding!!.myjobsContent, requireContext())
        return binding!!.root
    }

    /**
     * Sets the empty-state text, illustration and footer for each tab, in the same 0 to 3 order as
     * the filters.
     */
    private fun updateEmptyStateTitle(tabNumber: Int) {
        when (tabNumber) {
            0 ->
                binding?.myjobsListPart?.noMessages?.setup(
                    R.string.myjobs_description_none_saved,
                    R.drawable.jix_illustration_save_job,
                    R.string.myjobs_description_none_saved_footer
                )

            1 ->
                binding?.myjobsListPart?.noMessages?.setup(
                    R.string.myjobs_description_applied,
                    R.drawable.jix_illustration_apply,
                    R.string.myjobs_description_applied_footer
                )

            2 ->
                binding?.myjobsListPart?.noMessages?.setup(
                    R.string.myjobs_description_expired,
                    R.drawable.jix_illustration_expired,
                    R.string.myjobs_description_expired_footer
                )

            3 ->
                binding?.myjobsListPart?.noMessages?.setup(
                    R.string.myjobs_description_ended,
                    R.drawable.jix_illustration_archived,
                    R.string.myjobs_description_ended_footer
                )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh view loads the first tab, sorted as its spinner shows, from the first page, also
        // when this instance comes back from the back stack with other values. A restored view
        // relies on the state restored in onCreateView.
        if (savedInstanceState == null) {
            currentFilter = MyJobFilterType.NOTAPPLIED
            currentTab = 0
            currentSorting = "created"
            currentPage = 1
            getMyJobsForTab(initList = false, clearExpanded = true)
            // Needed because no tab-selected callback fires for the default first tab.
            updateEmptyStateTitle(0)
        }
    }

    override fun onResume() {
        super.onResume()
        requireActivity().setBottomMenuItem(R.id.main_menu_saved)
    }

    /**
     * Moves to the next page only when no load is running and pages remain. With numPages 3 and
     * currentPage 2, it loads page 3, and later calls return. initList = true keeps the scroll
     * position and the expanded set.
     */
    fun loadMore() {
        if (isLoading) return
        if (currentPage >= numPages) return
        currentPage++
        getMyJobsForTab(initList = true, clearExpanded = false)
    }

    /**
     * Loads currentPage for currentFilter and currentSorting. Callers that reset to page 1 pass
     * initList = false, which scrolls back to the top, and cancel any running load. Does nothing
     * when logged out, or for a next page while a load is running.
     */
    private fun getMyJobsForTab(initList: Boolean, clearExpanded: Boolean) {
        // Assumes UserState.state is set; a logged-out user gets no request, so the list keeps
        // what it shows.
        if (!UserState.state!!.isLoggedIn) return
        if (isLoading && initList) return
        // Nothing from the disposed request is delivered, and isLoading is set again below, so it
        // does not matter that the old callbacks never run.
        loadDisposable?.dispose()
        isLoading = true
        loadDisposable = HTTPClient.service(IMyJob::class.java)
            .getMyJobsV2(1, currentPage, currentSorting, MyJobs.serverNameForFilterType(currentFilter))
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    isLoading = false
                    // Page count and hit count come from every response, so they always describe
                    // the latest page loaded.
                    numPages = it.num_pages
                    jobCount = it.hit_count.toString()
                    binding!!.setJobCount(jobCount)
                    // The store receives the same initList flag this load was started with.
                    MyJobs.addMyJobsFromServer(it.myjobs!!, currentFilter, initList)
                    for (jobEntry in it.jobads!!.entries) {
                        // traveltime is dereferenced only inside the loop, so a response without
                        // ads may leave it out. An ad with no travel-time entry gets null.
                        jobEntry.value.setTravelTime(it.traveltime!![jobEntry.key])
                        Jobs.getOrInsertJob(jobEntry.value)
                    }
                    // The adapter is re-filtered only after both stores are updated, so its rows
                    // find their ads.
                    adapter?.filterData(currentFilter, clearExpanded)

                    if (!initList) {
                        binding?.myjobsListPart?.myjobsRecycler?.scrollToPosition(0)
                    }
                    // The check covers every entry stored for the filter, not only the page just
                    // loaded.
                    if (MyJobs.myJobsForFilter(currentFilter).isEmpty()) {
                        showRecyclerList(false)
                    } else {
                        showRecyclerList(true)
                    }
                },
                {
                    // Cleared on failure too; otherwise loadMore would stay blocked for the rest
                    // of the view's life.
                    isLoading = false
                    LogErrorToSentryAction().accept(it)
                }
            )
    }

    /**
     * A null item is ignored, and a non-null item must have a tid.
     */
    fun showJobAd(jobsearchItem: JobsearchItem?) {
        if (jobsearchItem == null) return
        val jobId = jobsearchItem.tid!!
        AdDisplayActivity.open(requireActivity(), jobId)
    }

    /**
     * Hides the list, the sorting control, the shadow and the empty state together.
     */
    fun hideAll() {
        showRecycler(false)
        showEmptyState(false)
    }

    private fun showRecycler(shouldShow: Boolean) {
        if (shouldShow) {
            binding?.myjobsListPart?.myjobsRecycler?.visibility = View.VISIBLE
            binding?.myjobsFilter?.myJobSortingSpinnerContainer?.visibility = View.VISIBLE
            binding?.myjobsShadow?.visibility = View.VISIBLE
        } else {
            binding?.myjobsListPart?.myjobsRecycler?.visibility = View.GONE
            binding?.myjobsFilter?.myJobSortingSpinnerContainer?.visibility = View.GONE
            binding?.myjobsShadow?.visibility = View.GONE
        }
    }

    private fun showEmptyState(shouldShow: Boolean) {
        if (shouldShow) {
            binding?.myjobsListPart?.noMessages?.visibility = View.VISIBLE
        } else {
            binding?.myjobsListPart?.noMessages?.visibility = View.GONE
        }
    }

    /**
     * Shows exactly one of the list group and the empty state.
     */
    private fun showRecyclerList(shouldShow: Boolean) {
        showRecycler(shouldShow)
        showEmptyState(!shouldShow)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        eventBusObservable?.dispose()
        // Assumes onCreateView created the adapter.
        adapter!!.destroy()
        binding?.myjobsFilter?.myJobSortingSpinner?.findViewById<JixSpinner>(R.id.my_job_sorting_spinner)?.destroy()
        // The fragment can outlive its view, so the paging and sort fields stay while the binding
        // and adapter are dropped.
        binding = null
        adapter = null
        // Entries in expanded are not kept across view re-creation, only across a state save.
        expanded.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read back in onCreateView.
        outState.putInt("tab", currentTab)
        outState.putString("filter", currentFilter.value)
        outState.putString("sorting", currentSorting)
        outState.putInt("page", currentPage)
        outState.putInt("numPages", numPages)
        outState.putStringArray("expanded", expanded.toTypedArray())
        outState.putString("jobCount", jobCount)
    }

    companion object {
        /**
         * Result keys for the note, deadline and status dialogs. Each dialog must return the tid
         * under MYJOB_TID_RESULT_KEY inside its "jix_input_dialog_extra_key" bundle.
         */
        const val MYJOB_NOTE_REQUEST_KEY: String = "MyJobsFragment_note_request_key"
        const val MYJOB_DEADLINE_REQUEST_KEY: String = "MyJobsFragment_deadline_request_key"
        const val MYJOB_STATUS_REQUEST_KEY: String = "MyJobsFragment_status_request_key"
        const val MYJOB_TID_RESULT_KEY: String = "MyJobsFragment_tid_result_key"
        private const val TAG = "MyJobsFragment"
    }
}
