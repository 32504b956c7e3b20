/*
 * Shows the profile dashboard. Buttons lead to job agents, CV contacts and applications, and each
 * is labelled with counts fetched from the server. A latest-search button shows the stored last
 * search and switches to the search tab. refreshView either loads the counts or, when logged out,
 * shows a login message. It runs once when the view is created and again on every EventBus event,
 * while badge updates put notification markers on the contacts and applications buttons. The
 * binding exists only between onCreateView and onDestroyView, and every handler dereferences it
 * with !!.
 */
package dk.obmenex.jobindex.ui.profile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.trello.rxlifecycle3.components.support.RxFragment
import dk.obmenex.jobindex.Badge
import dk.obmenex.jobindex.FeatureFlagType
import dk.obmenex.jobindex.FeatureFlags
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.MainActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.ApplicationStats
import dk.obmenex.jobindex.data.Badges
import dk.obmenex.jobindex.data.CvContactStats
import dk.obmenex.jobindex.data.JobAgentStats
import dk.obmenex.jobindex.databinding.FrontPageFragmentBinding
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.extensions.setBottomMenuItem
import dk.obmenex.jobindex.helper.DisplaySizeHelper
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IJobAgent
import dk.obmenex.jobindex.model.Query
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.applications.IApplications
import dk.obmenex.jobindex.ui.auth.AuthActivity
import dk.obmenex.jobindex.ui.cvcontact.ICvContact
import dk.obmenex.jobindex.ui.util.ActivityUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FrontPageFragment : RxFragment() {
    /**
     * Nullable because the fragment outlives its view: it is set in onCreateView and cleared in
     * onDestroyView, and any access outside that window throws.
     */
    var binding: FrontPageFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FrontPageFragmentBinding.inflate(inflater, container, false)
        DisplaySizeHelper.addPaddingOnTablet(binding!!.container, requireContext())
        binding!!.userDashboard.setup(this)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val categoryPreferences = JobindexApplication.application.applicationContext.getSharedPreferences("Category", Context.MODE_PRIVATE)
        val testsiteuser = categoryPreferences.getString("testsite_user", null)
        // The flag is true when no testsite user is stored. In that case the title gets no suffix:
        // empty or null gives "Profile", while a stored value gives "Profile - testsite".
        var withTestsiteUserSuffix = testsiteuser.isNullOrEmpty()

        val profileTitle = getString(R.string.auth_nav_profile_title) + (if (withTestsiteUserSuffix) "" else " - testsite")
        ActivityUtils.setActionBarTitle(activity, profileTitle, null, false, true)

        binding!!.jobagentButton.setOnClickListener {
            MainActivity.launch(requireContext(), "dk.obmenex.Jobindex.SAVED_SEARCHES")
        }
        binding!!.contactsButton.setOnClickListener {
            MainActivity.launch(requireContext(), "dk.obmenex.Jobindex.CV_CONTACTS")
        }
        // Only the button is hidden when the flag is off; its listener and its stats request in
        // refreshView still run.
        if (!FeatureFlags.enabled(FeatureFlagType.applications)) {
            binding!!.applicationsButton.visibility = View.GONE
        }
        binding!!.applicationsButton.setOnClickListener {
            MainActivity.launch(requireContext(), "dk.obmenex.Jobindex.APPLICATIONS")
        }
        binding!!.latestSearchButton.setOnClickListener {
            // Setting selectedItemId switches tabs just as a user tap on the search item would.
            requireActivity().findViewById<BottomNavigationView>(R.id.bottom_navigation_menu).selectedItemId = R.id.main_menu_search
        }

        // Any event on the bus, whatever its type, triggers a full refresh. observeOn moves it to
        // the main thread because refreshView touches views, and bindToLifecycle ends the
        // subscription with the fragment's lifecycle.
        EventBus.getInstance()
            .asObservable()
            .compose(bindToLifecycle<Any>())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ refreshView() }, LogErrorToSentryAction())

        // Badge counts are shown as notification markers; job agents get none.
        Badge.badgeUpdatedObservable
            .compose(bindToLifecycle<Badges>())
            .subscribe { badges: Badges ->
                binding!!.contactsButton.setNotification(badges.cv_contacts)
                binding!!.applicationsButton.setNotification(badges.applications)
            }

        // Tying the provider to viewLifecycleOwner with RESUMED adds the menu only while the view
        // is resumed and removes it afterwards. A new provider is added each time the view is
        // recreated. Returning false for other items lets other handlers process them.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.front_page_menu, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return if (menuItem.itemId == R.id.settings_button) {
                    MainActivity.launch(requireContext(), "dk.obmenex.Jobindex.SETTINGS")
                    true
                } else {
                    false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // The initial refresh covers the state before any bus event arrives. The last search is
        // loaded only here, not on later refreshes.
        refreshView()
        getLatestSearchString()
    }

    override fun onResume() {
        super.onResume()
        // Re-selects the profile item each time this screen resumes, so the bottom bar matches it
        // after returning from another tab or activity.
        requireActivity().setBottomMenuItem(R.id.main_menu_profile)
    }

    private fun refreshView() {
        if (GlobalState.instance.userState.isLoggedIn) {
            // Badge updates arrive later through badgeUpdatedObservable, handled above.
            Badge.updateBadges()
            binding!!.loginMessage.visibility = View.GONE
            // The three requests run independently on the io scheduler and deliver to the main
            // thread. Each updates one button; a failure is logged and leaves that button's text
            // unchanged. The !! on the binding assumes the lifecycle binding disposes the
            // subscription before onDestroyView clears the binding.
            HTTPClient.service(IJobAgent::class.java, false).getStats()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({ stats: JobAgentStats ->
                    binding!!.jobagentButton.setText(getJobAgentsString(stats.byStatus!!.enabled, stats.byStatus!!.disabled))
                }, LogErrorToSentryAction())
            HTTPClient.service(ICvContact::class.java, false).getStats()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({ stats: CvContactStats ->
                    binding!!.contactsButton.setText(getContactsString(stats.byState!!.active, stats.byState!!.archived))
                }, LogErrorToSentryAction())
            HTTPClient.service(IApplications::class.java, false).getStats()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({ stats: ApplicationStats ->
                    binding!!.applicationsButton.setText(getApplicationsString(stats.active, stats.inactive))
                }, LogErrorToSentryAction())
        } else {
            binding!!.loginMessage.visibility = View.VISIBLE
            // The secondary button starts the create-profile flow, with this fragment passed as
            // the caller.
            binding!!.loginMessage.setSecondaryButtonOnClick { v: View? -> AuthActivity.startCreateProfile(this) }
        }
    }

    private fun getLatestSearchString() {
        val lastSearch = requireContext().getSharedPreferences("LastSearch", Context.MODE_PRIVATE)
        // Builds the query from whatever the LastSearch preferences hold and renders it with
        // buildQueryHtml(false, false) for the button text.
        val query = Query.fromPreferences(lastSearch)
        val lastSearchString = query.buildQueryHtml(false, false)
        binding!!.latestSearchButton.setText(lastSearchString)
    }

    /**
     * Only job agents pass a default message, so zero enabled and zero disabled agents show the
     * create prompt instead of counts.
     */
    private fun getJobAgentsString(active: Int?, inactive: Int?): String = getStringHelper(
        active, inactive,
        R.plurals.status_active, R.plurals.status_inactive,
        R.string.jobagent_create_title
    )

    private fun getContactsString(current: Int?, archived: Int?): String = getStringHelper(
        current, archived,
        R.plurals.status_current, R.plurals.status_archived
    )

    private fun getApplicationsString(current: Int?, finished: Int?): String =
        getStringHelper(current, finished, R.plurals.status_current, R.plurals.status_finished)

    /**
     * Each count gets its own plural form. For example, 3 and null give "3 <plural of 3> • 0
     * <plural of 0>", with null treated as 0.
     */
    private fun getStringHelper(numActive: Int?, numInactive: Int?,
                                activeStringId: Int, inactiveStringId: Int,
                                defaultMessage: Int? = null,
    ): String {
        // The check uses == 0, so null counts never select the default: a null/null pair falls
        // through to "0 … • 0 …".
        if (numActive == 0 && numInactive == 0 && defaultMessage != null) {
            return getString(defaultMessage)
        }
        val activeString = resources.getQuantityString(activeStringId, numActive ?: 0)
        val inactiveString = resources.getQuantityString(inactiveStringId, numInactive ?: 0)
        return "${numActive ?: 0} $activeString • ${numInactive ?: 0} $inactiveString"
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold a destroyed view.
        binding = null
    }

    companion object {
        const val PORTRAIT_URL_KEY = "portrait_url_key"
    }
}
