/*
 * Shows the user's application threads on two tabs, active and ended, with an empty-state view for
 * each. The list comes from ApplicationCache: onResume loads it when the user is logged in, and
 * pull-to-refresh forces a reload. Both results go through doUpdate, which recounts both tabs,
 * refreshes the empty state, hands the list to the adapter and stops the refresh spinner. Choosing
 * a tab sends a filter string to the adapter and redraws the empty state from those counts. Login
 * and logout events from the event bus switch the binding's logged-in flag, and logout also clears
 * the cache.
 */
package dk.obmenex.jobindex.ui.applications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.trello.rxlifecycle3.components.support.RxFragment
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.data.Application
import dk.obmenex.jobindex.data.ApplicationThread
import dk.obmenex.jobindex.databinding.ApplicationOverviewFragmentBinding
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.LoginEvent
import dk.obmenex.jobindex.event.LogoutEvent
import dk.obmenex.jobindex.helper.DisplaySizeHelper
import dk.obmenex.jobindex.model.ApplicationCache
import dk.obmenex.jobindex.model.Jobs
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.job.AdDisplayActivity
import dk.obmenex.jobindex.ui.util.ActivityUtils
import io.reactivex.android.schedulers.AndroidSchedulers

class ApplicationOverviewFragment : RxFragment() {
    var binding: ApplicationOverviewFragmentBinding? = null
    var adapter: ApplicationOverviewItemRecyclerViewAdapter? = null

    /**
     * Counts of non-deleted threads, set only by doUpdate and read by updateEmptyText.
     */
    var numActive = 0
    var numInactive = 0

    /**
     * Tab indexes must match the order of tabs in the layout, as they are used both to label tabs
     * and to choose the filter.
     */
    private var TAB_POSITION_ACTIVE = 0
    private val TAB_POSITION_INACTIVE = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bus = EventBus.getInstance()
        // The subscription lasts until DESTROY, so it can outlive the view; binding is therefore
        // accessed with ?. here.
        bus.asObservable()
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event: Any ->
                if (event is LoginEvent) {
                    binding?.isLoggedIn = true
                    binding?.notifyChange()
                } else if (event is LogoutEvent) {
                    binding?.isLoggedIn = false
                    binding?.notifyChange()
                    // Clearing the cache on logout keeps the next user from seeing the previous
                    // user's threads.
                    ApplicationCache.clear()
                }
            }, LogErrorToSentryAction())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = ApplicationOverviewFragmentBinding.inflate(inflater, container, false)
        binding.isLoggedIn = UserState.getState()!!.isLoggedIn
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateEmptyText(tab.position)
                if (tab.position == TAB_POSITION_ACTIVE) {
                    // The active tab sends "false" to the adapter's filter and every other tab
                    // sends "true"; the adapter decides what each string keeps.
                    adapter?.filter?.filter("false")
                } else {
                    adapter?.filter?.filter("true")
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })
        binding.tabLayout.getTabAt(TAB_POSITION_ACTIVE)?.text = getString(R.string.applications_active)
        binding.tabLayout.getTabAt(TAB_POSITION_INACTIVE)?.text = getString(R.string.applications_ended)
        binding.applicationOverviewRefresher.setOnRefreshListener {
            // Passing true asks the cache for a fresh list; doUpdate then also ends the spinner
            // the gesture started.
            ApplicationCache.getApplications(true).subscribe { it: List<ApplicationThread> -> doUpdate(it) }
        }
        adapter = ApplicationOverviewItemRecyclerViewAdapter(this, requireActivity() as RxAppCompatActivity)
        binding.applicationOverviewRecyclerview.layoutManager = LinearLayoutManager(context)
        binding.applicationOverviewRecyclerview.adapter = adapter
        DisplaySizeHelper.addPaddingOnTablet(binding.applicationOverviewRefresher, requireContext())
        this.binding = binding

        // The spinner starts on and is turned off only in doUpdate, once a list arrives.
        this.binding?.applicationOverviewRefresher?.isRefreshing = true

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ActivityUtils.setActionBarTitle(activity, getString(R.string.menu_item_applications), null, true, false)
    }

    override fun onResume() {
        super.onResume()
        if (GlobalState.getInstance().isLoggedIn) {
            ApplicationCache.getApplications().subscribe { list: List<ApplicationThread> -> doUpdate(list) }
        }
    }

    /**
     * Deleted threads are not counted, and isArchived counts as ended only when it is true. For
     * example, the threads [deleted, archived, isArchived null] give numInactive 1 and numActive
     * 1.
     */
    fun doUpdate(applications: List<ApplicationThread>) {
        numActive = 0
        numInactive = 0
        applications.forEach {
            if (!it.deleted) {
                if (it.isArchived == true) {
                    numInactive++
                } else {
                    numActive++
                }
            }
        }
        // The empty state follows the tab that is currently selected; binding!! requires
        // onCreateView to have run first.
        updateEmptyText(binding!!.tabLayout.selectedTabPosition)
        adapter?.setData(applications)
        adapter?.notifyDataSetChanged()
        this.binding?.applicationOverviewRefresher?.isRefreshing = false
    }

    /**
     * Any position other than the active one is treated as the ended tab. Title and illustration
     * are set first, then visibility: with numActive 0 on tab 0, the empty view is shown.
     */
    private fun updateEmptyText(tabPostition: Int) {
        val hasItems = if (tabPostition == TAB_POSITION_ACTIVE) {
            binding?.noMessages?.setup(R.string.applications_active_empty_title, R.drawable.jix_illustration_apply)
            numActive != 0
        } else {
            binding?.noMessages?.setup(R.string.applications_ended_empty_title, R.drawable.jix_illustration_archived)
            numInactive != 0
        }
        if (hasItems) {
            binding?.noMessages?.visibility = View.GONE
        } else {
            binding?.noMessages?.visibility = View.VISIBLE
        }
    }

    /**
     * Looks up the application, then makes sure its job is loaded through Jobs.getOrLoadJob before
     * opening the ad view with the same job id. The outer lookup is bound to the lifecycle and the
     * inner load is kept until DESTROY.
     */
    fun actionViewJob(applicationId: Int) {
        ApplicationCache.getApplication(applicationId, requireActivity())
            .compose(bindToLifecycle())
            .subscribe { application: Application ->
                Jobs.getOrLoadJob(application.applicationThread!!.job!!.tid!!)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe {
                        AdDisplayActivity.open(requireActivity(), application.applicationThread!!.job!!.tid!!)
                    }
            }
    }

    companion object {
        val TAG = "ApplicationOverviewFragment"
    }
}
