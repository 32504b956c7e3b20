/*
 * Shows the signed-in user's job agents as a list fed by the JobAgentsCache stream. Each emission
 * is logged out, started, successful or failed, and each one updates the adapter's list and the
 * binding's layout flags. Swiping a row left deletes its agent. The row's agent button toggles it
 * on or off after a confirmation dialog, and the edit button and the floating button open the
 * search editor for a result. onActivityResult then edits or creates the agent. After these
 * changes the cache is reloaded, so the same subscription redraws the list.
 */
package dk.obmenex.jobindex.ui.main

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment

import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.JobAgent
import dk.obmenex.jobindex.data.JobAgents
import dk.obmenex.jobindex.databinding.FragmentSavedSearchesBinding
import dk.obmenex.jobindex.databinding.ListItemSavedSearchBinding
import dk.obmenex.jobindex.model.JobAgentsCache
import dk.obmenex.jobindex.model.Query
import dk.obmenex.jobindex.model.RequestProgress
import dk.obmenex.jobindex.model.UserData
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.components.DividerItemDecoration
import dk.obmenex.jobindex.ui.search.EditSearchActivity
import dk.obmenex.jobindex.ui.search.SearchResultActivity
import dk.obmenex.jobindex.ui.util.ActivityUtils
import dk.obmenex.jobindex.ui.util.JobAgentController

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import it.xabaras.android.recyclerview.swipedecorator.RecyclerViewSwipeDecorator

import kotlin.NoWhenBranchMatchedException

class SavedSearchesFragment : RxFragment(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set only in onCreateView; every later use dereferences it with !!, so these paths must run
     * after the view exists.
     */
    var binding: FragmentSavedSearchesBinding? = null
    /**
     * One adapter per fragment instance, reused if the view is recreated; the cache subscription
     * replaces its list.
     */
    var adapter = SavedSearchAdapter()

    /**
     * This class is responsible for keeping and displaying a list of searches, as well as
     * removing/activating/deactivating them.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentSavedSearchesBinding.inflate(inflater, container, false)
        binding!!.savedSearches.addItemDecoration(DividerItemDecoration(requireActivity(), R.drawable.divider))
        binding!!.savedSearches.setHasFixedSize(true)
        binding!!.savedSearches.layoutManager = LinearLayoutManager(context)
        binding!!.savedSearches.adapter = adapter
        // Drag directions are 0 and the only swipe direction is LEFT, so rows can be swiped away
        // but not reordered.
        val itemTouchHelperCallback = object: ItemTouchHelper.SimpleCallback(
            0,
            ItemTouchHelper.LEFT
        ){
            override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
            ): Boolean {
                // Moves are refused; with no drag directions this is not reached by user drags.
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Swiping left deletes the job agent
                if (direction == ItemTouchHelper.LEFT) {
                    // The swiped row's current adapter position indexes searches; rows exist only
                    // when searches is non-null, because getItemCount returns 0 for null.
                    val position = viewHolder.adapterPosition;
                    JobAgentController.deleteJobagent(this@SavedSearchesFragment, adapter.searches!![position].libraryQuery, null)
                }
            }

            // Paints a red background, delete icon and label under the row being swiped left.
            override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
                val red = ContextCompat.getColor(requireContext(), android.R.color.holo_red_dark);
                RecyclerViewSwipeDecorator.Builder(context, c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                    .addSwipeLeftBackgroundColor(red)
                    .addSwipeLeftActionIcon(R.drawable.ic_delete_white_24dp)
                    .addSwipeLeftLabel(getString(R.string.job_action_delete))
                    .setSwipeLeftLabelColor(Color.WHITE)
                    .create()
                    .decorate()
                    .also {
                        // Runs after decorate(), so the decoration is drawn first and the default
                        // handling then translates the row by dX over it.
                        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                    }
            }
        }
        ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(binding!!.savedSearches)
        binding!!.refreshLayout.setOnRefreshListener(this@SavedSearchesFragment)
        // The connection error's retry button reuses onRefresh, which reloads the cache.
        binding!!.connectionError.tryAgain.setOnClickListener { onRefresh() }
        setHasOptionsMenu(true)
        // Starts in the logged-in state; the first emission from the cache sets the real state.
        binding!!.isLoggedIn = true

        // Subscribe to saved searches
        JobAgentsCache.instance
            .cacheOrFetch
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(Consumer<UserData<*>> {
                // Logged out: the list is cleared and the error layout hidden, so only the
                // not-logged-in layout remains.
                if (it.isLoggedOut()) {
                    // Show the not logged in layout
                    adapter.searches = null
                    adapter.notifyDataSetChanged()
                    binding!!.isLoggedIn = false
                    binding!!.hasError = false
                } else {
                    binding!!.isLoggedIn = true
                    // For a logged-in user the payload is a RequestProgress, and its state selects
                    // the branch.
                    when ((it.data!! as RequestProgress<*>).state) {
                        // STARTED only shows the spinner; the previous list stays visible until a
                        // result arrives.
                        RequestProgress.State.STARTED -> binding!!.refreshLayout.isRefreshing =
                            true
                        RequestProgress.State.SUCCESSFUL -> {
                            // A null or empty jobagents list both make isEmpty true; for example,
                            // 0 agents shows the empty layout and 3 agents shows the list.
                            adapter.searches = ((it.data as RequestProgress<*>).data!! as JobAgents).jobagents
                            adapter.notifyDataSetChanged()
                            binding!!.isEmpty = adapter.searches == null || adapter.searches!!.isEmpty()
                            binding!!.isLoggedIn = true
                            binding!!.hasError = false
                            binding!!.refreshLayout.isRefreshing = false
                            // Update options menu
                            activity?.invalidateOptionsMenu()
                        }
                        // On failure the list is emptied and the connection-error layout shown,
                        // and the spinner is stopped.
                        RequestProgress.State.FAILURE -> {
                            adapter.searches = null
                            adapter.notifyDataSetChanged()
                            binding!!.hasError = true
                            binding!!.refreshLayout.isRefreshing = false
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }, Consumer { t -> throw OnErrorNotImplementedException(t) })
        // Opens the editor with a new Query(true); the edited query comes back through
        // onActivityResult under QUERY_ACTIVITY_REQUEST.
        binding!!.fabAddJobagent.setOnClickListener {
            val query = Query(true)
            val intent = Intent(activity, EditSearchActivity::class.java).apply {
                // The same extra key is read back in onActivityResult and also used by the row's
                // edit and open actions.
                putExtra("dk.obmenex.Jobindex.query", query)
            }
            startActivityForResult(intent, QUERY_ACTIVITY_REQUEST)
        }
        return binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ActivityUtils.setActionBarTitle(activity, R.string.savedsearches)
    }

    override fun onResume() {
        super.onResume()
        // Both the application instance and its tracker are dereferenced with !!, so they must be
        // set before the fragment resumes.
        val tracker = JobindexApplication.jixApplication!!.tracker
        tracker!!.trackScreen("jobagents")
    }

    /**
     * Called by pull-to-refresh and the retry button; reload makes the cache emit again, and the
     * subscription in onCreateView handles that.
     */
    override fun onRefresh() {
        JobAgentsCache.instance.reload()
    }

    /**
     * The dialog text and positive button follow the agent's current enabled flag, and confirming
     * sends the inverted flag to the server.
     */
    private fun toggleJobmailStatus(jobsearch: JobAgent) {
        AlertDialog.Builder(requireContext(), R.style.JobindexDialog)
                .setTitle(R.string.jobagent)
                .setIcon(R.drawable.ic_jobagent_black_32dp)
                .setMessage((if (jobsearch.enabled) R.string.jobagent_active else R.string.jobagent_not_active))
                .setNeutralButton(R.string.cancel, null)
                .setPositiveButton(if (jobsearch.enabled) R.string.jobagent_deactivate else R.string.jobagent_activate,
                        DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                            JobAgentController
                                    .changeJobagentStatus(jobsearch.id, !jobsearch.enabled)
                                    .compose(this@SavedSearchesFragment.bindToLifecycle())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({
                                        // The local flag is flipped only after the server call
                                        // succeeds, and notifyDataSetChanged redraws the row
                                        // before the reload's result arrives.
                                        jobsearch.enabled = !jobsearch.enabled
                                        // Reload data from server.
                                        JobAgentsCache.instance.reload()
                                        adapter.notifyDataSetChanged()
                                    }, LogErrorToSentryAction())
                        })
                .create()
                .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result from the editor that carries data is handled; all other results just
        // reach super.
        if (requestCode == QUERY_ACTIVITY_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            // A query that reports isLibraryQuery updates its existing agent; any other query
            // creates a new agent. Either way the cache is reloaded on success.
            val query: Query = data.getParcelableExtra("dk.obmenex.Jobindex.query")!!
            (if (query.isLibraryQuery()) JobAgentController.editJobagent(this@SavedSearchesFragment, query)
            else JobAgentController.createJobAgent(this@SavedSearchesFragment, query))
                    .subscribe({
                        // Reload data from server.
                        JobAgentsCache.instance.reload()
                    }) { LogErrorToSentryAction().accept(it) }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * This class is responsible for keeping track of saved searches.
     */
    inner class SavedSearchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Null while logged out or after a failed load; getItemCount treats null as 0 rows.
         */
        var searches: List<JobAgent>? = null

        /**
         * {@inheritDoc}
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            return ItemViewHolder.create(layoutInflater, parent)
        }

        /**
         * {@inheritDoc}
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ItemViewHolder) {
                // The !! holds because getItemCount is 0 when searches is null, so no row is bound
                // then.
                holder.bindTo(this@SavedSearchesFragment, searches!![position])
            }
        }

        /**
         * {@inheritDoc}
         */
        override fun getItemCount(): Int = searches?.size ?: 0

        /**
         * {@inheritDoc}
         */
        override fun getItemId(position: Int): Long {
            // Uses the agent's id as the row's item id.
            return searches!![position].id.toLong()
        }
    }

    /**
     * This class is used to describe content and actions connected to a JobAgent.
     */
    private class ItemViewHolder private constructor(
            private val binding: ListItemSavedSearchBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * This method specifies the behaviour of what to do when clicking edit, the job search,
         * or when enabling/disabling the search.
         * @param search holds the information used to create the jobAgent card.
         */
        fun bindTo(frag: SavedSearchesFragment, search: JobAgent) {
            val overviewAllAds = frag.getString(R.string.overview_all_job_ads)
            // The description is a list of lines. When it is null or empty, it becomes a one-line
            // list holding the "all job ads" text.
            val description = if (!search.description.isNullOrEmpty()) search.description!! else listOf(overviewAllAds)
            // With a name, the name is the title and all description lines go below it. Without a
            // name, the first line becomes the title and the rest go below. For example,
            // ["A","B","C"] gives title "A" with ["B","C"], and a missing description gives the
            // "all job ads" title with an empty list.
            if (search.name != "" && search.name != null) {
                binding.name = search.name
                binding.description = description
            } else {
                binding.name = description[0]
                binding.description = description.subList(1, description.size)
            }
            // Marks the row as having an active job agent when the agent is enabled.
            binding.hasJobagent = search.enabled
            binding.actionJobagent.setImageResource(R.drawable.ic_jobagent_black_32dp)
            // Shows the toggle confirmation dialog for this row's agent.
            binding.actionJobagent.setOnClickListener { v: View? -> frag.toggleJobmailStatus(search) }
            // Opens the editor on the agent's library query; the result goes through
            // onActivityResult, where the query picks edit or create.
            binding.actionEditJobagent.setOnClickListener { v: View? ->
                val query = search.libraryQuery
                val intent = Intent(frag.activity, EditSearchActivity::class.java).apply {
                    putExtra("dk.obmenex.Jobindex.query", query)
                }
                frag.startActivityForResult(intent, QUERY_ACTIVITY_REQUEST)
            }
            // Tapping the row itself opens the search results for the agent's query; no result is
            // expected.
            itemView.setOnClickListener { v: View? ->
                val query = search.libraryQuery
                val intent = Intent(frag.activity, SearchResultActivity::class.java).apply {
                    putExtra("dk.obmenex.Jobindex.query", query)
                }
                frag.startActivity(intent)
            }
        }

        /**
         * Companion object for the ItemViewHolder
         */
        companion object {

            /**
             * Create a new ItemViewHolder and inflate the correct layout
             */
            fun create(inflater: LayoutInflater,
                       parent: ViewGroup): ItemViewHolder {

                // attachToParent is false because RecyclerView attaches the row view itself.
                val binding = ListItemSavedSearchBinding.inflate(
                        inflater, parent, false)
                return ItemViewHolder(binding)
            }
        }
    }

    companion object {
        /**
         * Request code shared by the floating button and each row's edit button, and matched in
         * onActivityResult.
         */
        private const val QUERY_ACTIVITY_REQUEST = 21
    }
}
