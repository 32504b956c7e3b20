/*
 * Shows the user's CV contacts in a list, split into Active and Archived tabs, with an empty-state
 * view and a notification-settings link. getCvContacts fetches the list through ICvContact, counts
 * active and archived entries, hands the list to the adapter and then recomputes which views are
 * visible for the current tab. Login and logout events from the EventBus reload or clear the list
 * for the fragment's whole life. The view binding exists only between onCreateView and
 * onDestroyView, so callbacks check it for null. A launcher in the companion object lets other
 * code start activities whose result triggers a reload.
 */
package dk.obmenex.jobindex.ui.cvcontact

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.tabs.TabLayout
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment

import dk.obmenex.jobindex.Badge
import dk.obmenex.jobindex.PushNotifications
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.data.CvContact
import dk.obmenex.jobindex.data.CvContacts
import dk.obmenex.jobindex.databinding.FragmentCvContactDrawerContainerBinding
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.LoginEvent
import dk.obmenex.jobindex.event.LogoutEvent
import dk.obmenex.jobindex.helper.DisplaySizeHelper
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.util.ActivityUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CvContactDrawerContainerFragment : RxFragment() {

    /**
     * Created in onCreateView; while it is null, getCvContacts does nothing.
     */
    var adapter: MyItemRecyclerViewAdapter? = null
    private var _binding: FragmentCvContactDrawerContainerBinding? = null

    /**
     * Null before onCreateView publishes the binding and again after onDestroyView.
     */
    private val binding get() = _binding

    /**
     * Both counts are recomputed from each successful fetch and decide whether the empty state
     * shows on each tab. For example, 3 contacts with one archived give numActive 2 and
     * numArchived 1.
     */
    var numActive = 0
    var numArchived = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This subscription lasts until onDestroy, which can outlive the view, hence the binding?.
        // A login reloads the list, and a logout hands the adapter an empty list.
        EventBus.getInstance().asObservable()
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event ->
                if (event is LoginEvent) {
                    binding?.setIsLoggedIn(true)
                    binding?.notifyChange()
                    getCvContacts()
                } else if (event is LogoutEvent) {
                    binding?.setIsLoggedIn(false)
                    binding?.notifyChange()
                    adapter?.setData(listOf<CvContact>())
                }
            }, LogErrorToSentryAction())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared launcher so it does not outlive this fragment; onCreateView assigns it
        // again.
        activityResultLauncer = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ActivityUtils.setActionBarTitle(activity, R.string.tabbar_messages)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = FragmentCvContactDrawerContainerBinding.inflate(inflater, container, false)
        // UserState.getState() must be non-null, or the !! throws while the view is created.
        binding.setIsLoggedIn(UserState.getState()!!.isLoggedIn)
        binding.notifyChange()
        adapter = MyItemRecyclerViewAdapter()
        binding.cvContactRecycler.setLayoutManager(LinearLayoutManager(context))
        binding.cvContactRecycler.setAdapter(adapter)
        binding.cvContactRefresher.setOnRefreshListener({
            getCvContacts()
            // The spinner is hidden right away, because the fetch is asynchronous and does not
            // signal completion here.
            binding.cvContactRefresher.setRefreshing(false)
        })

        binding.noMessages.setup(R.string.messages_active_empty_title, R.drawable.jix_illustration_apply)

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 0 passes "false" to the adapter's filter and any other position passes
                // "true". The empty-state text and image switch with it, and
                // updateVisibilityStatus then applies the counts for that position.
                if (tab.getPosition() == 0) {
                    // Active
                    binding.noMessages.setup(
                        R.string.messages_active_empty_title,
                        R.drawable.jix_illustration_apply
                    )
                    if (adapter != null && adapter!!.getFilter() != null) {
                        adapter!!.getFilter()!!.filter("false")
                    }
                } else {
                    // Archived
                    binding.noMessages.setup(
                        R.string.messages_archive_empty_title,
                        R.drawable.jix_illustration_archived
                    )

                    if (adapter != null && adapter!!.getFilter() != null) {
                        adapter!!.getFilter()!!.filter("true")
                    }
                }
                updateVisibilityStatus(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Tab labels are set in code, and only for tabs that exist in the layout.
        if (binding.tabLayout.getTabAt(0) != null) {
            binding.tabLayout.getTabAt(0)!!.setText(getString(R.string.messages_active))
        }
        if (binding.tabLayout.getTabAt(1) != null) {
            binding.tabLayout.getTabAt(1)!!.setText(getString(R.string.messages_archive))
        }


        // Restores the tab saved in onSaveInstanceState; getInt gives 0 when the key is absent.
        // Selecting a different tab fires onTabSelected, so the filter and empty state follow it.
        if (savedInstanceState != null) {
            val idx = savedInstanceState.getInt("tab")
            val tab = binding.tabLayout.getTabAt(idx)
            tab?.select()
        }

        // The launcher is registered also when logged out, as the user can log in from this view
        // (it can be registered only before the fragment is created). Any result from a launch
        // triggers a reload.
        activityResultLauncer = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult? -> getCvContacts() }

        // The push-enabled flag is also refreshed in onResume, in updateVisibilityStatus and after
        // each fetch, so a change made in system settings is picked up.
        binding.setPushEnabled(NotificationManagerCompat.from(requireContext()).areNotificationsEnabled())

        val notificationSettings : TextView = binding.notificationSettings
        notificationSettings.setOnClickListener(View.OnClickListener { view : View ->
            PushNotifications.openNotificationSettings(requireContext())
        })
        DisplaySizeHelper.addPaddingOnTablet(binding.cvContactRefresher, requireContext())

        // The fragment's binding is only published once the view is fully set up
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first fetch runs here, after onCreateView has created the adapter that getCvContacts
        // requires.
        getCvContacts()
    }

    override fun onResume() {
        super.onResume()

        if (binding != null) {
            binding!!.setPushEnabled(NotificationManagerCompat.from(requireContext()).areNotificationsEnabled())
        }
        if (binding != null) {
            binding!!.notifyChange()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The tab is saved only while a view exists; otherwise the restore in onCreateView falls
        // back to tab 0.
        if (binding != null) {
            outState.putInt("tab", binding!!.tabLayout.getSelectedTabPosition())
        }
    }

    /**
     * Tab 0 uses numActive and any other tab uses numArchived. The empty state shows only when
     * that count is 0, the recycler takes the opposite visibility, and the notification-settings
     * link copies the recycler. For example, on tab 1 with numArchived 0 the empty state is
     * VISIBLE and both the recycler and the link are GONE.
     */
    private fun updateVisibilityStatus(tab: Int) {
        if (tab == 0) {
            if (binding != null && binding!!.noMessages != null) {
                binding!!.noMessages.visibility = if ((numActive == 0)) View.VISIBLE else View.GONE
            }
            if (binding != null && binding!!.cvContactRecycler != null) {
                binding!!.cvContactRecycler.visibility =
                    if (binding != null && binding!!.noMessages != null && binding!!.noMessages.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            if (binding != null && binding!!.notificationSettings != null) {
                binding!!.notificationSettings.visibility =
                    if (binding != null) binding!!.cvContactRecycler.visibility else View.GONE
            }
        } else {
            if (binding != null && binding!!.noMessages != null) {
                binding!!.noMessages.visibility =
                    if ((numArchived == 0)) View.VISIBLE else View.GONE
            }
            if (binding != null && binding!!.cvContactRecycler != null) {
                binding!!.cvContactRecycler.visibility =
                    if (binding != null && binding!!.noMessages != null && binding!!.noMessages.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            if (binding != null && binding!!.notificationSettings != null) {
                binding!!.notificationSettings.visibility =
                    if (binding != null) binding!!.cvContactRecycler.visibility else View.GONE
            }
        }
        if (binding != null) {
            binding!!.setPushEnabled(NotificationManagerCompat.from(requireContext()).areNotificationsEnabled())
        }
    }

    /**
     * The returned Disposable is not kept, and the subscription is not bound to the fragment
     * lifecycle.
     */
    @SuppressLint("CheckResult")
    fun getCvContacts() {
        // A call with no adapter, or while logged out, sends no request and leaves the list as it
        // is.
        if (adapter == null) return
        if (!UserState.getState()!!.isLoggedIn) {
            return
        }
        // The request runs on the io scheduler, and results arrive on the main thread, where views
        // and the adapter are touched.
        HTTPClient.service(ICvContact::class.java).getCvContacts()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { cvContacts: CvContacts ->
                    if (cvContacts.contacts == null) return@subscribe

                    // The counts are reset before counting so they reflect only this response.
                    numActive = 0
                    numArchived = 0
                    run {
                        for (c in cvContacts.contacts) {
                            if (c.is_archived) {
                                numArchived++
                            } else {
                                numActive++
                            }
                        }
                    }
                    adapter!!.setData(cvContacts.contacts)
                    // The visibility follows the adapter's showArchived flag rather than the tab
                    // layout's selection.
                    updateVisibilityStatus(if (adapter!!.showArchived) 1 else 0)

                    // A BadgeUpdatedEvent is sent after every successful load.
                    EventBus.getInstance().send(Badge.BadgeUpdatedEvent())
                    if (binding != null) {
                        binding!!.setPushEnabled(NotificationManagerCompat.from(requireContext()).areNotificationsEnabled())
                    }
                    if (adapter != null) {
                        adapter!!.notifyDataSetChanged()
                    }
                }
            ) { throwable: Throwable -> LogErrorToSentryAction().accept(throwable) }
    }

    companion object {
        /**
         * A single launcher shared by all instances. It is set in each onCreateView, cleared in
         * onDestroy and writable only inside this class, so callers must handle null.
         */
        var activityResultLauncer: ActivityResultLauncher<Intent>? = null
            private set

    }
}
