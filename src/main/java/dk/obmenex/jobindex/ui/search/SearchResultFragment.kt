/*
 * Shows the job search results for a Query, either as a plain search or as a saved job agent, and
 * reacts to taps, long clicks, job agent toggles, rating prompts and quick apply requests coming
 * from the list adapter. Loads start from loadResults or from the public loadJobsearch, go through
 * one JobsearchCache request, and end in resultUpdated or resultFailure, which refresh the
 * adapter, error views, toolbar and title. When the inflated layout has an appetizer container, a
 * chosen job goes through the selection subject into a child AppetizerFragment; otherwise it opens
 * AppetizerActivity. The query must be set through arguments or saved state before onCreateView,
 * because later callbacks dereference it without checks. View references and subscriptions are
 * built in onCreateView, onViewCreated and onStart and released in onStop and onDestroyView.
 */
package dk.obmenex.jobindex.ui.search

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.trello.rxlifecycle3.components.support.RxFragment

import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.MainActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.SiteState
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.data.JobAgentResponse
import dk.obmenex.jobindex.data.JobsearchItem
import dk.obmenex.jobindex.data.TravelTimeMode
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.LoginEvent
import dk.obmenex.jobindex.event.LogoutEvent
import dk.obmenex.jobindex.extensions.setBottomMenuItem
import dk.obmenex.jobindex.helper.DisplaySizeHelper
import dk.obmenex.jobindex.model.JobAgentsCache
import dk.obmenex.jobindex.model.Jobs
import dk.obmenex.jobindex.model.Jobsearch
import dk.obmenex.jobindex.model.JobsearchCache
import dk.obmenex.jobindex.model.Query
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.auth.AuthActivity
import dk.obmenex.jobindex.ui.components.BottomSheet
import dk.obmenex.jobindex.ui.components.BottomSheetButton
import dk.obmenex.jobindex.ui.job.AppetizerActivity
import dk.obmenex.jobindex.ui.job.AppetizerFragment
import dk.obmenex.jobindex.ui.quickapply.QuickApplyController
import dk.obmenex.jobindex.ui.util.ActivityUtils
import dk.obmenex.jobindex.ui.util.JobAgentController

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.sentry.Sentry

import retrofit2.Response

import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Implements OnRefreshListener so that the pull-to-refresh gesture and the try-again button both
 * reach onRefresh, which asks for a forced load.
 */
class SearchResultFragment : RxFragment(), SwipeRefreshLayout.OnRefreshListener {
    private var titleResId: Int = 0
    private var showFab: Boolean = false
    /**
     * Holds the job to show in the inline appetizer; being a BehaviorSubject, a new subscriber
     * made in onStart first receives the most recently selected job.
     */
    private val selection: BehaviorSubject<JobsearchItem> = BehaviorSubject.create()
    /**
     * Carries load requests as a force flag, true for site-state arrivals and refreshes; being a
     * BehaviorSubject, it replays its latest flag to the subscription made in each onCreateView.
     */
    private val loadResults: BehaviorSubject<Boolean> = BehaviorSubject.create()

    private var agentResult: Boolean = false
    private var query: Query? = null
    private var scrollToolbar: Boolean = false
    private var jobsearch: Jobsearch? = null
    /**
     * Restored from and written to the instance state bundle, and handed to each new adapter so
     * that list state survives recreation.
     */
    private var recyclerViewAdapterState: SearchResultRecyclerViewAdapterState? = null

    private var container: ConstraintLayout? = null

    private var adapter: SearchResultRecyclerViewAdapter? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var appetizerContainer: View? = null
    private var appetizer: AppetizerFragment? = null
    private var connectionError: View? = null
    private var noResultsError: View? = null
    private var fab: FloatingActionButton? = null

    /**
     * Set at the start of every load and cleared by resultUpdated or resultFailure; the delayed
     * spinner timer in loadJobsearch checks it, so a load that finishes within 500 ms shows no
     * spinner.
     */
    private var isLoading: Boolean = false
    /**
     * Only one result request is kept alive; loadJobsearch disposes the previous one so an older,
     * slower response cannot overwrite a newer result.
     */
    private var loadJobDisposable: Disposable? = null
    private var loginDisposable: Disposable? = null
    private var logoutDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // showFab and titleResId always come from the arguments, because onSaveInstanceState does
        // not store them and Android restores fragment arguments on its own.
        val args = arguments
        if (args != null) {
            showFab = args.getBoolean(ARG_SHOW_FAB)
            titleResId = args.getInt(ARG_TITLE)
        }

        // Saved state wins over arguments, so a query changed after creation, for example in
        // onActivityResult, survives recreation instead of going back to the one passed to
        // newInstance.
        if (savedInstanceState != null) {
            query = savedInstanceState.getParcelable(ARG_QUERY)
            agentResult = savedInstanceState.getBoolean(ARG_AGENT_MODE, false)
            recyclerViewAdapterState = savedInstanceState.getParcelable(ARG_RECYCLER_VIEW_STATE)
        } else if(args != null) {
            query = args.getParcelable(ARG_QUERY)
            agentResult = args.getBoolean(ARG_AGENT_MODE, false)
            // A fresh default adapter state is used when nothing was saved.
            recyclerViewAdapterState = SearchResultRecyclerViewAdapterState(-1, "")
        } else {
            query = null
            recyclerViewAdapterState = SearchResultRecyclerViewAdapterState(-1, "")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The three values written here are exactly the ones read back in onCreate when
        // savedInstanceState is non-null.
        outState.putParcelable(ARG_QUERY, query)
        outState.putBoolean(ARG_AGENT_MODE, agentResult)
        outState.putParcelable(ARG_RECYCLER_VIEW_STATE, recyclerViewAdapterState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Setup adapter.
        adapter = SearchResultRecyclerViewAdapter(recyclerViewAdapterState)
        // query must be non-null here; hasJobagent mirrors whether the current query has job mail
        // turned on, and the travel time mode is read from the "Category" preferences.
        adapter?.apply {
            hasJobagent = query!!.hasJobmail()
            travelTimeMode = TravelTimeMode.getFromPreferences(
                    this@SearchResultFragment.requireContext().getSharedPreferences("Category", Context.MODE_PRIVATE))
        }

        // Setup flow for taking corrective actions depending on the users account.
        GlobalState.instance.observeUserState()
                .compose(bindToLifecycle<UserState>())
                .subscribe({ state: UserState? ->
                    if (!state!!.isLoggedIn) {
                        // A logged-out user cannot own a job agent, so the library id is removed
                        // from the query and the toggle in the list is switched off.
                        query!!.clearLibraryId()
                        adapter!!.hasJobagent = false
                    }
                }, LogErrorToSentryAction())

        // Request new site-state every time we get this view and load results when it arrives.
        GlobalState.instance.requestSiteState()
                .map { `_`: SiteState? -> true }
                .compose(bindToLifecycle())
                .subscribe(loadResults)

        // Set options menu as needed by the jobagent mode.
        setHasOptionsMenu(agentResult)

        // Setup handling of logouts and reload result.
        if (logoutDisposable != null) {
            // Disposing the previous subscription before subscribing again keeps a repeated
            // onCreateView from adding a second listener that would reload twice for each event.
            logoutDisposable!!.dispose()
        }
        logoutDisposable = EventBus.getInstance().asObservable()
                .compose(bindToLifecycle())
                .ofType(LogoutEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _: LogoutEvent? ->
                    // Clear out the old state when the user logs out
                    JobsearchCache.clear()
                    // Goes through the public loadJobsearch, which forces a fresh request and also
                    // resets the job agent toggle from the same query.
                    loadJobsearch(query)
                }) { e: Throwable -> Sentry.captureException(e) }

        // Setup handling of logins and reload result.
        if (loginDisposable != null) {
            loginDisposable!!.dispose()
        }
        loginDisposable = EventBus.getInstance().asObservable()
                .compose(bindToLifecycle())
                .ofType(LoginEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _: LoginEvent? ->
                    // Clear out the old state when the user logs in
                    JobsearchCache.clear()
                    loadJobsearch(query)
                }) { e: Throwable -> Sentry.captureException(e) }

        // Inflate the view with the correct layout.
        val view: View = if (DisplaySizeHelper.useTabletLayout()) {
            // The inflated layout decides whether an appetizer_container exists, and that choice
            // drives the inline-versus-activity branches throughout the fragment.
            inflater.inflate(R.layout.fragment_search_result_tablet, container, false)
        } else {
            inflater.inflate(R.layout.fragment_search_result, container, false)
        }

        // Setup view references.
        appetizerContainer = view.findViewById(R.id.appetizer_container)

        refreshLayout = view.findViewById(R.id.searchresult_refreshlayout)
        refreshLayout?.setOnRefreshListener(this)

        recyclerView = view.findViewById(R.id.jobsearch_result_list)
        recyclerView?.adapter = adapter

        connectionError = view.findViewById(R.id.connectionerror)
        // The retry button on the connection error view triggers the same forced load as
        // pull-to-refresh.
        view.findViewById<Button>(R.id.try_again)?.setOnClickListener { onRefresh() }

        noResultsError = view.findViewById(R.id.noresultserror)

        // Load results once now and again on every load request (site state or refresh).
        loadResults.compose(bindToLifecycle())
                .startWith(false)
                .subscribe { force: Boolean -> loadJobsearch(force) }

        // The loadResults subscription above runs one non-forced load as soon as the view exists;
        // after that loadResults replays its latest flag, if any, and each later site-state
        // arrival or refresh emits true, so a rebuilt view can get a non-forced load followed at
        // once by a forced one.
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // updateTitle returns early while the fragment is not visible; resultUpdated calls it
        // again once a result arrives.
        updateTitle()

        // Update rate app status.
        val prefs = requireActivity().getSharedPreferences(PREFS_RATE_APP, Context.MODE_PRIVATE)
        val time = Date().time
        val lastShown = prefs.getLong(PREF_LAST_SHOWN, 0)
        val lastClicked = prefs.getLong(PREF_LAST_CLICKED, 0)
        // A stored click time means the prompt was already followed, so it is never offered again.
        // Without a stored shown time, now minus 53 days (60 minus 7) is saved, so the 60-day
        // check below first passes just over 7 days later.
        if (lastClicked <= 0) {
            // Only evaluate showing if there is no rating yet.
            if (lastShown > 0) {
                // Last time was set. Only schedule a new show if enough time has passed.
                val showAfterIntervalPassed = time - lastShown > SHOW_RATE_APP_INTERVAL
                // Example: a prompt last shown 61 days ago gives a difference above the 60-day
                // interval, so the adapter is told to show it; one shown 30 days ago is not.
                adapter!!.setShowRateApp(showAfterIntervalPassed)
            } else {
                // Schedule a reminder in 1 week, by pretending it was shown one week less than the interval ago.
                prefs.edit().putLong(PREF_LAST_SHOWN, time - (SHOW_RATE_APP_INTERVAL - SHOW_RATE_APP_NEW_DELAY)).apply()
            }
        }

        // Allow the search to be edited from the result list.
        adapter!!.setCanEditSearch(true)

        // Setup FAB and scrolling to hide it.
        container = requireActivity().findViewById(R.id.container)
        if (showFab && container != null) {
            // The FAB is inflated into the activity's container rather than this fragment's view,
            // anchored to the result list, and kept hidden until onStart adds it.
            fab = requireActivity().layoutInflater.inflate(R.layout.fab_search, container, false) as FloatingActionButton

            val layoutParams = fab!!.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.anchorId = R.id.jobsearch_result_list
            fab!!.layoutParams = layoutParams
            fab!!.hide()
        }
        fab?.setOnClickListener { _: View? -> startSearchOptionsActivity() }
        fab?.let {
            // mScrolled holds the net vertical travel since the listener was added, so the FAB
            // hides on a downward scroll only once that total exceeds the list's height, and shows
            // on any upward step of more than 5 px. Example: with an 800 px list, after 810 px of
            // net downward travel the next downward event hides it; a later event with dy = -6
            // shows it.
            recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                private var mScrolled = 0
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    mScrolled += dy
                    val halfHeight = recyclerView.height
                    if (dy > 0 && mScrolled > halfHeight) {
                        fab!!.hide()
                    } else if (dy < -5) {
                        fab!!.show()
                        fab!!.requestLayout()
                    }
                }
            })
        }
    }

    override fun onStart() {
        super.onStart()

        // Reapplies the toolbar state from the last result when the fragment starts again; onStop
        // resets it.
        setToolbarScrollFlags(scrollToolbar, false)

        fab?.let {
            // The FAB is added on every start and removed in onStop, because it lives in the
            // activity's container and would otherwise stay on screen after this fragment stops.
            container!!.addView(fab)

            // Delay show() by a tick.
            Handler().post { fab!!.show() }
        }

        // throttleFirst drops further taps for 500 ms after one is accepted, so a quick double tap
        // does not open the job twice.
        adapter!!.selectionObservable
                .compose(bindToLifecycle())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe({ jobsearchItem: JobsearchItem ->
                    if (appetizerContainer != null) {
                        // With an inline container the job goes through the selection subject,
                        // whose subscriber further down this method shows it and registers it as
                        // seen.
                        selection.onNext(jobsearchItem)
                    } else {
                        AppetizerActivity.open(activity, jobsearchItem)
                        Jobs.registerJobSeen(jobsearchItem)
                    }
                }, LogErrorToSentryAction())

        // Set up long-click
        adapter!!.longClickObservable
                .compose(bindToLifecycle())
                .filter { `_`: JobsearchItem? -> GlobalState.instance.isLoggedIn }
                .subscribe({ jobsearchItem: JobsearchItem ->
                    jobsearchItem.handleToggleClick(
                            requireActivity())
                }, LogErrorToSentryAction())

        // A tap on the list header relaunches MainActivity with a search action string.
        adapter!!.headerClickObservable
                .compose(bindToLifecycle())
                .subscribe({ MainActivity.launch(requireContext(), "dk.obmenex.Jobindex.SEARCH") }, LogErrorToSentryAction())

        // A toggle takes one of three paths: when not logged in, a login hint is shown and the
        // toggle is reset; an existing library query has its agent's status changed on the server;
        // any other query creates a new job agent.
        adapter!!.toggleJobagentObservable
                .compose(bindToLifecycle())
                .subscribe { enable: Boolean? ->
                    if (!GlobalState.instance.isLoggedIn) {
                        Snackbar.make(recyclerView!!, R.string.login_description_savesearch, Snackbar.LENGTH_LONG).show()
                        adapter!!.hasJobagent = false
                    } else if (query!!.isLibraryQuery()) {
                        // Change status of the existing job agent
                        JobAgentController.changeJobagentStatus(query!!.libraryId!!, enable!!)
                                .compose(bindToLifecycle())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    // The agent cache, the query's job mail flag and the adapter
                                    // are updated only after the server call succeeds.
                                    JobAgentsCache.instance.reload()
                                    query!!.setHasJobmail(enable)
                                    adapter!!.hasJobagent = enable
                                    adapter!!.setSavingJobagent(false)
                                    adapter!!.notifyDataSetChanged()
                                }, LogErrorToSentryAction())
                    } else {
                        // Create new job agent
                        query!!.setHasJobmail(true)
                        // The job mail flag is set before the request so the created agent has
                        // mail turned on; both failure paths below set it back to false and switch
                        // the toggle off.
                        JobAgentController.createJobAgent(this@SearchResultFragment, query!!)
                                .compose(bindToLifecycle())
                                .subscribe({ progress: Response<JobAgentResponse> ->
                                    if (progress.body() != null && progress.isSuccessful) {
                                        JobAgentsCache.instance.reload()
                                        // The returned agent id becomes the query's library id,
                                        // which makes later toggles, edits and the options menu
                                        // treat this query as a library query.
                                        query!!.setLibraryid(progress.body()!!.jobagent!!.id)
                                        adapter!!.hasJobagent = enable!!
                                        adapter!!.setSavingJobagent(false)
                                        adapter!!.notifyDataSetChanged()
                                    } else {
                                        query!!.setHasJobmail(false)
                                        adapter!!.hasJobagent = false
                                        adapter!!.notifyDataSetChanged()
                                    }
                                }, { e: Throwable ->
                                    Sentry.captureException(e)
                                    query!!.setHasJobmail(false)
                                    adapter!!.hasJobagent = false
                                    adapter!!.notifyDataSetChanged()
                                })
                    }
                }

        // Rate app show & click.
        val preferences = requireActivity().getSharedPreferences(PREFS_RATE_APP,
                Context.MODE_PRIVATE)
        // Each click is tracked and its time stored, which stops the prompt for good through the
        // check in onViewCreated, before the store page is opened.
        adapter!!.ratingClickObservable
                .compose(bindToLifecycle())
                .subscribe {
                    JobindexApplication.jixApplication!!
                            .tracker!!
                            .trackRateAppClicked()

                    // Save rating clicked time.
                    preferences.edit().putLong(PREF_LAST_CLICKED, Date().time).apply()

                    // Navigate
                    try {
                        // A market: URI needs a store app to handle it; if none is installed the
                        // exception is caught, and the click stays tracked and recorded.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=dk.obmenex.Jobindex")))
                    } catch (e: ActivityNotFoundException) {
                        // No app on the device can handle the market: scheme.
                    }
                }
        // take(1) records the shown time at most once per start of the fragment, so the 60-day
        // interval counts from the first display.
        adapter!!.rateAppShownObservable
                .compose(bindToLifecycle())
                .take(1)
                .subscribe {
                    // Track event and save timestamp.
                    JobindexApplication.jixApplication!!
                            .tracker!!
                            .trackRateAppShown()

                    preferences.edit().putLong(PREF_LAST_SHOWN, Date().time).apply()
                }

        // Selected job is shown in appetizer container when available.
        appetizerContainer?.let {
            // Subscribed only when the layout has an inline container.
            selection
                    .compose(bindToLifecycle())
                    .subscribe({ jobsearchItem: JobsearchItem? ->
                        if (jobsearchItem != null) {
                            // Example: the first selection creates the AppetizerFragment;
                            // selecting a job with a different tid only swaps its content;
                            // selecting the same tid again leaves it as it is but still registers
                            // the job as seen.
                            if (appetizer == null) {
                                // The selected job is opened for the first time. Add an AppetizerFragment.
                                appetizer = AppetizerFragment.replace(requireContext(), childFragmentManager, R.id.appetizer_container, jobsearchItem)
                            } else if (!TextUtils.equals(jobsearchItem.tid, appetizer!!.jobId)) {
                                // The selected job is not the already opened job. Update content.
                                appetizer!!.setContent(context, jobsearchItem)
                            }
                            Jobs.registerJobSeen(jobsearchItem)
                        } else if (appetizer != null) {
                            // Clear the selected job, by removing the appetizer fragment. This happens when the list becomes empty.
                            childFragmentManager.beginTransaction().remove(appetizer!!).commit()
                            // Clearing the reference lets the next selection create a new
                            // fragment.
                            appetizer = null
                        }
                    }, LogErrorToSentryAction())
        }

        // Quick apply button.
        adapter!!.quickApplyObservable
                .compose(bindToLifecycle())
                .subscribe(
                        { jobsearchItem: JobsearchItem ->
                            QuickApplyController.pressedQuickApply(
                                    jobsearchItem,
                                    requireActivity(),
                                    true)
                        })
    }

    override fun onResume() {
        super.onResume()

        // The screen is tracked under the job agent name whenever the query carries a library id,
        // which is checked apart from agentResult.
        JobindexApplication.jixApplication!!.tracker!!.trackScreen(
                if (query!!.libraryId != null) "search-results-jobagent" else "search-results")

        val activity: Activity = requireActivity()
        // Marks the search item as the selected one in the activity's bottom menu.
        activity.setBottomMenuItem(R.id.main_menu_search)
    }

    override fun onStop() {
        super.onStop()

        // Leaves the toolbar without scroll flags for the next screen.
        setToolbarScrollFlags(false, false)

        if (fab != null) {
            // Paired with the addView in onStart.
            container!!.removeView(fab)
            fab!!.hide()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The fragment can outlive its view, so the running load and the login and logout
        // listeners are stopped here and every view reference is dropped.
        if (loadJobDisposable != null) {
            loadJobDisposable!!.dispose()
        }
        if (loginDisposable != null) {
            loginDisposable!!.dispose()
        }
        if (logoutDisposable != null) {
            logoutDisposable!!.dispose()
        }

        // The query is kept across view rebuilds, but the last result is not.
        jobsearch = null

        if (adapter != null) {
            // The adapter's data is cleared before the reference is dropped.
            adapter!!.setData(null)
        }
        adapter = null

        appetizerContainer = null
        container = null

        if (refreshLayout != null) {
            refreshLayout!!.setOnRefreshListener(null)
        }
        refreshLayout = null

        if (recyclerView != null) {
            recyclerView!!.adapter = null
        }
        recyclerView = null
        appetizerContainer = null
        appetizer = null
        connectionError = null
        noResultsError = null
        fab = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result other than RESULT_OK is ignored in every branch.
        if (resultCode != Activity.RESULT_OK) return

        // A login result re-triggers enabling the job agent, but only while a view and adapter
        // exist.
        if (requestCode == AuthActivity.REQUEST_CODE && adapter != null) {
            // After a successful login the adapter is asked to turn the job agent on again; the
            // toggle handler in onStart now sees the user as logged in.
            adapter?.triggerJobAgent(true)
        } else if (requestCode == EditSearchActivity.REQUEST_CODE && query!!.isLibraryQuery()) {
            // Return from EditSearchActivity with edited query. Apply changes.
            val newQuery: Query? = data!!.getParcelableExtra("dk.obmenex.Jobindex.query")
            // The edited criteria keep the existing library id and take the job mail flag from the
            // edited query.
            val libraryQuery = Query.getLibraryQuery(query!!.libraryId!!, newQuery!!, newQuery.hasJobmail())

            // The server's copy of the agent then replaces the local query and is loaded with
            // force; if no agent comes back, nothing changes.
            JobAgentController.editJobagent(this@SearchResultFragment, libraryQuery)
                    .compose(bindToLifecycle())
                    .subscribe({ progress: JobAgentResponse? ->
                        if (progress!!.jobagent != null) {
                            query = progress.jobagent!!.libraryQuery
                            loadJobsearch(query)
                            JobAgentsCache.instance.reload()
                        }
                    }, LogErrorToSentryAction())
        } else {
            // Apply the returned query if there is one.
            val returndata = data!!.getParcelableExtra<Query>("dk.obmenex.Jobindex.query")
            // Reached for any other OK result, including an edit of a query that is not a library
            // query; without a query extra nothing happens.
            if (returndata != null) {
                query = returndata
                val sharedPreferences = requireContext().getSharedPreferences("LastSearch", Context.MODE_PRIVATE)
                val editor = sharedPreferences.edit()
                // The new query is written to the "LastSearch" preferences.
                query!!.fillPreferences(editor)
                editor.apply()

                // Update menu, title and reload result.
                requireActivity().invalidateOptionsMenu()
                updateTitle()
                // Unlike the agent edit branch, this load passes force = false to
                // JobsearchCache.getResult.
                loadJobsearch(false)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Inflate the menu.
        inflater.inflate(R.menu.searchmenu, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // The edit item is hidden unless the query is a library query and the user is logged in;
        // when shown, it is disabled while the query is indeterminate.
        if (query == null || !query!!.isLibraryQuery() || !GlobalState.instance.isLoggedIn) {
            menu.findItem(R.id.edit).isVisible = false
        } else {
            menu.findItem(R.id.edit).isEnabled = !query!!.isIndeterminate
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.edit) {
            // The same indeterminate check guards the click itself.
            if (query!!.isIndeterminate) return true

            val context: Context = requireActivity()
            // Builds a bottom sheet with three buttons: edit criteria, delete agent and cancel;
            // each one dismisses the sheet first.
            val editBottomSheet = BottomSheet(context)

            // Edit job agent
            (editBottomSheet.getCustomView().findViewById<View>(R.id.edit_criteria) as BottomSheetButton).apply {
                setText(R.string.job_agent_edit_search_criteria)
                setClickListener {
                    editBottomSheet.dismiss()
                    startSearchOptionsActivity()
                }
            }

            // Delete job agent
            (editBottomSheet.getCustomView().findViewById<View>(R.id.delete_agent) as BottomSheetButton).apply {
                setText(R.string.job_action_delete)
                setTextColor(Color.RED)
                setClickListener {
                    editBottomSheet.dismiss()
                    // Passed to deleteJobagent to switch the toggle off and refresh the menu and
                    // the list.
                    val action = Runnable {
                        adapter!!.hasJobagent = false
                        requireActivity().invalidateOptionsMenu()
                        adapter!!.notifyDataSetChanged()
                    }
                    JobAgentController.deleteJobagent(this@SearchResultFragment, query!!, action)
                }
            }

            (editBottomSheet.getCustomView().findViewById<View>(R.id.cancel) as BottomSheetButton).apply {
                setText(R.string.action_cancel)
                setClickListener { editBottomSheet.dismiss() }
            }
            editBottomSheet.show()

            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onRefresh() {
        // Emits a forced load through loadResults, which the subscription made in onCreateView
        // turns into loadJobsearch(true).
        loadResults.onNext(true)
    }

    /**
     * Stores the new query and updates results.
     *
     * @param query The new query.
     */
    fun loadJobsearch(query: Query?) {
        // The field is set before the load because the private overload reads this.query.
        this.query = query
        loadJobsearch(true)
        if (adapter != null) {
            // query must be non-null when an adapter exists; the toggle then follows the new
            // query's job mail flag.
            adapter!!.hasJobagent = query!!.hasJobmail()
        }
    }

    private fun loadJobsearch(force: Boolean) {
        isLoading = true
        // The spinner appears only if the load is still running after 500 ms. Example: a result
        // that arrives after 200 ms clears isLoading first, so the timer does nothing.
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe { `_`: Long ->
                    if (refreshLayout != null && isLoading) {
                        refreshLayout!!.isRefreshing = true
                    }
                }

        if (loadJobDisposable != null) {
            loadJobDisposable!!.dispose()
        }

        // Both results and failures come back through this single subscription.
        loadJobDisposable = JobsearchCache.getResult(query, force).subscribe({ jobsearch ->
            this.jobsearch = jobsearch
            resultUpdated()
        }) { resultFailure() }
    }

    private fun resultUpdated() {
        // Dereferences view fields without checks; onDestroyView disposes the running load before
        // those fields are cleared.
        isLoading = false
        refreshLayout!!.isRefreshing = false
        adapter!!.setData(jobsearch)
        // Example: on a layout without an appetizer container, a successful result with 12 items
        // sets scrollToolbar to true, and onStart reapplies it; on a layout with an appetizer
        // container, or with 0 items, it stays false.
        scrollToolbar = appetizerContainer == null && jobsearch!!.isSuccess && jobsearch!!.itemCount > 0
        setToolbarScrollFlags(scrollToolbar, true)

        fab?.show()

        connectionError!!.visibility = View.GONE
        // The no-results view depends on totalItemCount, while scrollToolbar uses itemCount.
        noResultsError!!.visibility = if (jobsearch!!.totalItemCount == 0) View.VISIBLE else View.GONE

        // Show default selection for tablets. Select if not null. Remove if empty.
        if (appetizerContainer != null) {
            // With an inline container the first job is selected when nothing is, and the current
            // selection is pushed to the appetizer.
            if (adapter!!.currentSelection == null) adapter!!.selectFirstJob()
            if (adapter!!.currentSelection != null) selection.onNext(adapter!!.currentSelection!!)
        }

        updateTitle()
    }

    private fun resultFailure() {
        isLoading = false
        refreshLayout!!.isRefreshing = false
        // Shows the connection error view and leaves the adapter's previous data as it was.
        connectionError!!.visibility = View.VISIBLE
        scrollToolbar = false
        setToolbarScrollFlags(false, true)

        fab?.show()
    }

    private fun startSearchOptionsActivity() {
        // The current query goes out as an extra and comes back edited in onActivityResult.
        val intent = Intent(context, EditSearchActivity::class.java)
        intent.putExtra("dk.obmenex.Jobindex.query", query)
        // The edited query comes back through the REQUEST_CODE branch of onActivityResult.
        startActivityForResult(intent, EditSearchActivity.REQUEST_CODE)
    }

    private fun updateTitle() {
        if (!isVisible) return // Not visible. Abort.

        // Update the title of the parent Activity Action Bar.
        if (agentResult) {
            // In agent mode the title is the agent's name, or the generic job agent string when
            // the name is null or empty, and the job count is added as a subtitle once data
            // exists.
            var title: String? = query!!.jobagent_name
            if (title == null || title.isEmpty()) title = getString(R.string.jobagent)
            var jobs: String? = null
            if (jobsearch != null && jobsearch!!.hasData()) {
                val num: Int = jobsearch!!.totalItemCount
                // The count picks the plural form of numjobs and is also filled into it, so 1 and
                // 25 results each get their own wording.
                jobs = resources.getQuantityString(R.plurals.numjobs, num, num)
            }

            ActivityUtils.setActionBarTitle(activity, title, jobs)
        } else {
            // Outside agent mode the title resource passed to newInstance is used, and the title
            // changes only once a result has data.
            if (jobsearch != null && jobsearch!!.hasData()) {
                val num: Int = jobsearch!!.totalItemCount
                val jobs: String = resources.getQuantityString(R.plurals.numjobs, num, num)
                ActivityUtils.setActionBarTitle(activity, titleResId, jobs, false, true)
            }
        }
    }

    private fun setToolbarScrollFlags(scroll: Boolean, expand: Boolean) {
        // The toolbar is kept from scrolling; optionally the app bar is expanded.
        if (activity != null) {
            // Needs a toolbar in the activity layout whose layout params belong to an
            // AppBarLayout; otherwise the casts throw.
            val toolbar = activity!!.findViewById<Toolbar>(R.id.toolbar)
            val params: AppBarLayout.LayoutParams = toolbar.layoutParams as AppBarLayout.LayoutParams
            params.scrollFlags = 0
            // Expanding brings the app bar back into view after each result or failure.
            if (expand) {
                (toolbar.parent as AppBarLayout).setExpanded(true)
            }
        }
    }

    companion object {
        /* SharedPreferences keys. */
        const val PREFS_RATE_APP: String = "rate-app"
        /**
         * Both keys hold millisecond timestamps in the rate-app preferences.
         */
        const val PREF_LAST_SHOWN: String = "last-shown"
        const val PREF_LAST_CLICKED: String = "last-clicked"

        /* We guarantee to show the rate-us a maximum of 1 time per 2 months. */
        private const val SHOW_RATE_APP_INTERVAL: Long = 86400000L * 60
        /**
         * 86400000 ms is one day, so the interval is 60 days and the delay before a first prompt
         * is 7 days.
         */
        private const val SHOW_RATE_APP_NEW_DELAY: Long = 86400000L * 7

        /* Arguments passed in bundle. */
        private const val ARG_QUERY: String = "query"
        private const val ARG_AGENT_MODE: String = "agent_mode"
        private const val ARG_SHOW_FAB: String = "show_fab"
        private const val ARG_TITLE: String = "title"
        private const val ARG_RECYCLER_VIEW_STATE: String = "recyler_view_state"

        /**
         * Creates a new instance of a SearchResult, wrapped in a fragment.
         *
         * @param showFab True to show a fab on the search-page.
         * @param query The query for the new search.
         * @return A new instance of fragment SearchResultFragment.
         */
        @JvmStatic
        fun newInstance(query: Query?, showFab: Boolean, titleResId: Int): SearchResultFragment {
            // Delegates with agent mode turned off.
            return newInstance(query, showFab, titleResId, false)
        }

        /**
         * Creates a new instance of a SearchResult, wrapped in a fragment providing the new search's jobagent-mode.
         *
         * @param showFab True to show a fab on the search-page.
         * @param query The query for the new search.
         * @param agentMode Set to true to present as jobagent.
         * @return A new instance of fragment SearchResultFragment.
         */
        @JvmStatic
        fun newInstance(query: Query?, showFab: Boolean, titleResId: Int, agentMode: Boolean): SearchResultFragment {
            // Create fragment and pass arguments in bundle.
            val fragment = SearchResultFragment()
            // onCreate reads these keys back. The bundle accepts a null query, but onCreateView
            // needs a non-null one.
            val args = Bundle()
            args.putParcelable(ARG_QUERY, query)
            args.putBoolean(ARG_AGENT_MODE, agentMode)
            args.putBoolean(ARG_SHOW_FAB, showFab)
            args.putInt(ARG_TITLE, titleResId)
            fragment.arguments = args
            return fragment
        }
    }
}
