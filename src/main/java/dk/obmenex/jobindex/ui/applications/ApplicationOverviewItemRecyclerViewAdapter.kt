/*
 * Lists application threads in a RecyclerView, showing either archived or non-archived ones at a
 * time. Both setData and update re-run the adapter's Filter with the current showArchived flag as
 * text. performFiltering derives the flag from that text and picks the matching threads.
 * publishResults then swaps them into filteredApplications and redraws. Binding and clicks both
 * index filteredApplications, so positions refer to the filtered list, not the full one.
 */
package dk.obmenex.jobindex.ui.applications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.ApplicationThread
import dk.obmenex.jobindex.data.StatusColor
import dk.obmenex.jobindex.databinding.ApplicationOverviewItemBinding
import dk.obmenex.jobindex.model.ApplicationCache
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.components.JixAlert
import dk.obmenex.jobindex.ui.components.JixBadge
import dk.obmenex.jobindex.ui.components.JixCard
import dk.obmenex.jobindex.ui.quickapply.QuickApplyJobActivity

/**
 * [RecyclerView.Adapter] that can display an [ApplicationThread].
 */
class ApplicationOverviewItemRecyclerViewAdapter(
    private val applicationOverviewFragment: ApplicationOverviewFragment,
    private val componentActivity: RxAppCompatActivity
) : RecyclerView.Adapter<ApplicationOverviewItemRecyclerViewAdapter.ViewHolder>(),
    Filterable {

    /**
     * The full list as last given to setData; each filter pass rebuilds filteredApplications from
     * it.
     */
    private var applications = emptyList<ApplicationThread>()
    private var filteredApplications = emptyList<ApplicationThread>()
    /**
     * Assigned only inside performFiltering, so it changes only when a filter pass runs with a new
     * constraint.
     */
    var showArchived = false
        private set

    fun setData(applications: List<ApplicationThread>) {
        this.applications = applications
        // Passes the current flag back in so new data keeps the archived or active view already
        // shown.
        filter.filter(showArchived.toString())
    }

    fun update() {
        filter.filter(showArchived.toString())
        // Redraws at once with the current filtered list; publishResults redraws again when the
        // asynchronous filter delivers its result.
        notifyDataSetChanged()
    }

    inner class ViewHolder(binding: ApplicationOverviewItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val company: TextView = binding.applicationOverviewItemCompany
        val title: TextView = binding.applicationOverviewItemTitle
        val status: JixBadge = binding.applicationOverviewItemStatus
        val threadItemCard: JixCard = binding.applicationThreadItemCard
        val jixAlert: JixAlert = binding.jixAlert
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {

        val binding = ApplicationOverviewItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        val viewHolder = ViewHolder(binding)

        binding.applicationOverviewItem.setOnClickListener {
            // The position is read at click time, since the holder may have been rebound to
            // another row after creation.
            val thread = filteredApplications[viewHolder.bindingAdapterPosition]

            // Deleted threads open nothing; partial ones return to quick apply by job id, and
            // finished ones open the thread by its id.
            if (!thread.deleted) {
                if (thread.isPartial == true) {
                    QuickApplyJobActivity.start(applicationOverviewFragment.requireActivity(), thread.job!!.tid!!)
                } else {
                    ApplicationActivity.start(parent.context, thread.id!!)
                }
            }
        }

        return viewHolder
    }

    override fun getItemCount(): Int = filteredApplications.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val thread = filteredApplications[position]

        holder.company.text = thread.company!!.name

        holder.title.text = thread.job!!.title

        // Unfinished applications get a fixed danger badge; others take text and colour from the
        // status, using the StatusColor ordinal as badge type.
        if (thread.isPartial == true) {
            holder.status.setBadgeText(applicationOverviewFragment.getString(R.string.application_not_done))
            holder.status.setBadgeType(StatusColor.DANGER.ordinal)
        } else {
            holder.status.setBadgeText(thread.status!!.text)
            holder.status.setBadgeType(thread.status!!.color!!.ordinal)
        }

        // Fills the {jobtitle} placeholder, using "?" when the job has no title.
        val message = applicationOverviewFragment.requireActivity()
            .getString(R.string.applications_deleted_application)
            .replace("{jobtitle}", thread.job!!.title ?: "?")

        // Need to remove any views that might exist from a potential alert
        // before conditionally adding views to the layout in order to avoid
        // duplicated views.
        holder.jixAlert.container.let { container ->
            container.children.forEach {
                holder.jixAlert.container.removeView(it)
            }
        }

        if (thread.deleted) {
            holder.threadItemCard.visibility = View.GONE
            // Closing removes the thread from ApplicationCache and reloads into the fragment's
            // doUpdate; a holder without a position makes getOrNull yield null, so nothing
            // happens.
            holder.jixAlert.addAlert(
                JixAlert.JixAlertType.INFO,
                message,
                closable = true,
                closeCallback = {
                    val application =
                        filteredApplications.getOrNull(holder.adapterPosition) ?: return@addAlert
                    ApplicationCache.removeApplication(application.id!!)
                    ApplicationCache.getApplications(false)
                        .subscribe(applicationOverviewFragment::doUpdate, LogErrorToSentryAction())
                })
        } else {
            // A recycled holder may come from a deleted row, so the card must be made visible
            // again.
            holder.threadItemCard.visibility = View.VISIBLE
        }
    }

    override fun getFilter() = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            return FilterResults().also {
                // Only the exact text "true" selects archived threads; null or any other text,
                // such as "false", selects non-archived ones.
                showArchived =
                    if (constraint == null) false
                    else constraint == "true"
                it.values = applications.filter { application ->
                    application.isArchived == showArchived
                }
            }
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Runs on the main thread, so replacing the list and notifying here keeps getItemCount
            // and binding in step.
            filteredApplications = results!!.values as List<ApplicationThread>
            notifyDataSetChanged()
        }
    }
}
