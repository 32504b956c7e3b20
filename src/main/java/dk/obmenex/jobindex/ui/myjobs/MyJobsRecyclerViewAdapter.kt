/*
 * Shows the user's saved jobs as expandable RecyclerView rows, each pairing a MyJob from the
 * MyJobs store with the JobsearchItem that Jobs holds for the same tid. filterData replaces the
 * whole row list with the store's jobs for one filter and redraws every row. updateMyJob swaps a
 * single entry and triggers a partial rebind that refreshes only notes, deadline and status. A
 * full bind wires the row's buttons to the owning fragment, which keeps the set of expanded tids
 * and is asked to load more rows near the end of the list. destroy must be the last call, because
 * every later fragment access goes through a !! on a reference it sets to null.
 */
package dk.obmenex.jobindex.ui.myjobs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import dk.obmenex.jobindex.FeatureFlagType
import dk.obmenex.jobindex.FeatureFlags
import dk.obmenex.jobindex.OptionsState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.JobsearchItem
import dk.obmenex.jobindex.data.MyJob
import dk.obmenex.jobindex.data.MyJobResponse
import dk.obmenex.jobindex.databinding.ListItemMyjobBinding
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IMyJob
import dk.obmenex.jobindex.model.Jobs
import dk.obmenex.jobindex.model.MyJobFilterType
import dk.obmenex.jobindex.model.MyJobs
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.companyprofile.CompanyProfileActivity
import dk.obmenex.jobindex.ui.quickapply.QuickApplyController
import dk.obmenex.jobindex.ui.util.JIXDate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The fragment is nullable only so that destroy can release it. Every other use dereferences it
 * with !!, so nothing may bind a row or handle a click once the adapter is destroyed.
 */
class MyJobsRecyclerViewAdapter(private var myJobFragment: MyJobsFragment?) : RecyclerView.Adapter<MyJobsRecyclerViewAdapter.ViewHolder>() {
    /**
     * Counts rows from the end of the list. With 20 rows, binding position 16 calls loadMore (16 +
     * 5 = 21 > 20), but binding position 15 does not.
     */
    private val LOAD_MORE_THRESHOLD = 5
    /**
     * Holds every holder made in onCreateViewHolder so that destroy can release each holder's
     * travel-time map. Holders are added here and removed only by destroy.
     */
    private val viewHolders = mutableListOf<ViewHolder>()
    /**
     * Holds the rows shown, indexed by adapter position. filterData replaces the list as a whole,
     * and updateMyJob edits it in place.
     */
    private var filteredMyJobs = mutableListOf<MyJob>()
    /**
     * Holds the filter applied last. updateDeadline reads it to label rows in the expired filter
     * differently.
     */
    private var filterType = MyJobFilterType.NOTAPPLIED
    /**
     * Each new request of a kind overwrites the field, so destroy disposes only the latest create
     * request and the latest delete request.
     */
    private var createSavedJobDisposable: Disposable? = null
    private var deleteSavedJobDisposable: Disposable? = null
    /**
     * This tag is passed to notifyItemChanged. It sends the change to the three-argument
     * onBindViewHolder, which refreshes the editable fields instead of doing a full rebind.
     */
    private val PAYLOAD_MYJOB_UPDATE = "myjob_update"

    fun filterData(filterType: MyJobFilterType, clearExpanded: Boolean) {
        this.filterType = filterType
        // The result is cast to a mutable list because updateMyJob replaces its entries by index.
        filteredMyJobs = MyJobs.myJobsForFilter(filterType) as MutableList<MyJob>
        // Clearing the fragment's expanded set collapses every row on the next bind. Passing false
        // leaves open rows open.
        if (clearExpanded) {
            myJobFragment!!.expanded = mutableSetOf()
        }
        // The whole list is refreshed because the new filter can change both the size and the
        // order of the rows.
        notifyDataSetChanged()
    }

    /**
     * Pending requests are disposed before the fragment reference is cleared, because their
     * success callbacks dereference it.
     */
    fun destroy() {
        deleteSavedJobDisposable?.dispose()
        createSavedJobDisposable?.dispose()
        for (holder in viewHolders) {
            holder.destroy()
        }
        viewHolders.clear()
        filteredMyJobs.clear()
        myJobFragment = null
    }

    /**
     * Finds the row by tid and replaces only the first match. A null argument, or a tid that the
     * current filter doesn't show, leaves the list unchanged. The matching row is redrawn through
     * the payload path, so its expansion state and listeners stay as they are.
     */
    fun updateMyJob(myJob: MyJob?) {
        if (myJob == null) return
        for ((index, job) in filteredMyJobs.withIndex()) {
            if (job.tid == myJob.tid) {
                filteredMyJobs[index] = myJob
                notifyItemChanged(index, PAYLOAD_MYJOB_UPDATE)
                break
            }
        }
    }

    /**
     * Sets the deadline label first and then, on its own terms, fills the deadline picker. The
     * label takes the first case that applies: the expired filter, the user's own deadline, the
     * ad's deadline, then ASAP. If none applies, the label is hidden.
     */
    private fun updateDeadline(holder: ViewHolder, myJob: MyJob, job: JobsearchItem) {
        var text: String
        // In the expired filter the label shows no date. It only says whether the deadline has
        // passed or the ad has expired, and it always uses the danger color.
        if (filterType == MyJobFilterType.EXPIRED) {
            holder.binding.myJobDeadline.setTextColor(
                    ContextCompat.getColor(
                            myJobFragment!!.requireContext(),
                            R.color.actionDanger100
                    )
            )
            holder.binding.myJobDeadline.visibility = View.VISIBLE
            if (myJob.has_past_deadline) {
                holder.binding.myJobDeadline.text = myJobFragment!!.resources.getString(R.string.myjob_expired_deadline)
            } else {
                holder.binding.myJobDeadline.text = myJobFragment!!.resources.getString(R.string.myjob_expired_ad)
            }
        } else if (myJob.apply_deadline != null) {
            holder.binding.myJobDeadline.visibility = View.VISIBLE
            // A user-set deadline is drawn in the danger color when it is upcoming and in the
            // muted color otherwise.
            if (myJob.has_upcoming_deadline) {
                holder.binding.myJobDeadline.setTextColor(ContextCompat.getColor(myJobFragment!!.requireContext(), R.color.actionDanger100))
            } else {
                holder.binding.myJobDeadline.setTextColor(ContextCompat.getColor(myJobFragment!!.requireContext(), R.color.stylesMutedText))
            }
            text = JIXDate.formatDate(myJob.apply_deadline)
            text = myJobFragment!!.resources.getString(R.string.myjobs_deadline) + ": " + text
            holder.binding.myJobDeadline.text = text
        } else if (job.getApplyDeadline() != null) {
            holder.binding.myJobDeadline.visibility = View.VISIBLE
            text = JIXDate.formatDate(job.getApplyDeadline())
            text = myJobFragment!!.resources.getString(R.string.myjobs_deadline) + ": " + text
            holder.binding.myJobDeadline.text = text
        } else if (job.getApplyDeadlineAsap()) {
            holder.binding.myJobDeadline.visibility = View.VISIBLE
            text = myJobFragment!!.resources.getString(R.string.myjobs_deadline) + ": " + myJobFragment!!.resources.getString(R.string.myjob_asap)
            holder.binding.myJobDeadline.text = text
        } else {
            holder.binding.myJobDeadline.visibility = View.GONE
        }
        // The picker is seeded apart from the label. The user's deadline wins over the ad's, ASAP
        // is passed as text, and no deadline clears the picker. The cast on null selects the
        // Calendar overload of setContent.
        if (myJob.apply_deadline != null) {
            val cal = Calendar.getInstance()
            cal.time = myJob.apply_deadline
            holder.binding.addDeadlineButton.setContent(cal) // Update deadline
        } else if (job.getApplyDeadline() != null) {
            val cal = Calendar.getInstance()
            cal.time = job.getApplyDeadline()
            holder.binding.addDeadlineButton.setContent(cal)
        } else if (job.getApplyDeadlineAsap()) {
            val asap = myJobFragment!!.resources.getString(R.string.myjobs_deadline) + ": " + myJobFragment!!.resources.getString(R.string.myjob_asap)
            holder.binding.addDeadlineButton.setContent(asap)
        } else {
            holder.binding.addDeadlineButton.setContent(null as Calendar?)
        }
    }

    /**
     * The row's click listener is set once per holder. It reads binding.job when clicked, so it
     * follows whichever job the holder is bound to at that moment.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ListItemMyjobBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        viewHolders.add(holder)
        binding.myJobItemTop.setOnClickListener { view ->
            if (holder.adapterPosition != -1) {
                this.myJobFragment!!.showJobAd(binding.job!!)
            }
        }
        // These keys name the fragment results that the note and deadline pickers post. The tid
        // extra set during the full bind tells which job a result belongs to.
        binding.addNoteButton.resultKey = "MyJobsFragment_note_request_key"
        binding.addDeadlineButton.resultKey = "MyJobsFragment_deadline_request_key"
        return holder
    }

    /**
     * The payload path refreshes the MyJob, notes, deadline and status from the stored entry. Any
     * other payload goes to super, which runs the full two-argument bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.contains(PAYLOAD_MYJOB_UPDATE)) {
            val myJob = filteredMyJobs[position]
            // Both the tid and the Jobs lookup must be non-null, so a MyJob whose job is not in
            // Jobs throws here.
            val job = Jobs.getJob(myJob.tid!!)!!
            holder.binding.myJob = myJob
            holder.binding.job = job
            holder.binding.addNoteButton.setContent(myJob.notes ?: "")
            updateDeadline(holder, myJob, job)
            val ids = OptionsState.optionsStatusOptions.map { it.key }
            // The spinner's selection is the position of the job's state among the option keys. An
            // unknown state gives -1.
            val selectedStatusIndex = ids.indexOf(myJob.state)
            holder.binding.myjobStatusSpinner.setupMyJobStatuses(ArrayList(OptionsState.optionsStatusOptions.toList()), myJobFragment!!.resources.getString(R.string.myjobs_state_headline), selectedStatusIndex, "MyJobsFragment_status_request_key")
            holder.binding.myjobStatusSpinner.extra = bundleOf("MyJobsFragment_tid_result_key" to job.tid)
            // This applies the pending binding changes now, so the row shows the new values in the
            // current pass.
            holder.binding.executePendingBindings()
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This runs on every bind within the last five rows, so loadMore can be called several
        // times before new rows arrive.
        if (position + LOAD_MORE_THRESHOLD > itemCount) {
            myJobFragment!!.loadMore()
        }
        val myJob = filteredMyJobs[position]
        val job = Jobs.getJob(myJob.tid!!)!!
        holder.binding.job = job
        holder.binding.myJob = myJob
        holder.binding.addNoteButton.extra = bundleOf("MyJobsFragment_tid_result_key" to job.tid)
        holder.binding.addDeadlineButton.extra = bundleOf("MyJobsFragment_tid_result_key" to job.tid)
        // The expansion state lives in the fragment, keyed by tid, rather than in the holder. This
        // way it survives when the holder is recycled.
        holder.binding.expanded = myJobFragment!!.expanded.contains(myJob.tid!!)
        if (holder.binding.expanded) {
            // The map gets its job after the next layout pass, and only for rows that are already
            // expanded.
            holder.binding.jixTraveltimeMap.post { holder.binding.jixTraveltimeMap.job = job }
        }
        // The click flips the binding and the fragment's set together, so a later rebind restores
        // the same state.
        holder.binding.myJobExpand.setOnClickListener { view ->
            holder.binding.expanded = !holder.binding.expanded
            if (myJobFragment!!.expanded.contains(myJob.tid!!)) {
                myJobFragment!!.expanded.remove(myJob.tid!!)
            } else {
                myJobFragment!!.expanded.add(myJob.tid!!)
            }
            holder.binding.jixTraveltimeMap.job = job
        }
        // The quick-apply link appears only when the job supports quick apply and the feature flag
        // is on. The apply button further down uses the same test.
        if (job.hasQuickApply() && FeatureFlags.enabled(FeatureFlagType.quickApply)) {
            holder.binding.myJobQuickApplyLink.visibility = View.VISIBLE
            holder.binding.myJobQuickApplyLink.setOnClickListener { view ->
                QuickApplyController.pressedQuickApply(job, myJobFragment!!.requireActivity(), false)
            }
        } else {
            holder.binding.myJobQuickApplyLink.visibility = View.GONE
        }
        holder.binding.myJobCompanyLogo.setLogo(job.getWorkplace_company()?.logo ?: "")
        holder.binding.myJobCompanyName.setOnClickListener {
            CompanyProfileActivity.openCompanyProfile(
                    myJobFragment!!.requireActivity(),
                    job.companyid,
                    job.companyName,
                    ""
            )
        }
        // Every row starts with a filled heart because the list holds saved jobs. Only a heart
        // click changes the icon.
        holder.binding.myJobHeart.setImageDrawable(ResourcesCompat.getDrawable(myJobFragment!!.resources, R.drawable.ic_heart_red_filled, null))
        holder.binding.myJobHeart.setOnClickListener {
            // The heart toggles against the MyJobs store. An unsaved job is re-created with its
            // current state, notes and deadline (the row's binding holds the latest MyJob). A
            // deleted job stays in this list, so it can be saved again.
            val current = holder.binding.myJob!!
            // The store, not the icon, decides the action. If the tid is in the store the job is
            // deleted, and otherwise it is re-created.
            if (MyJobs.myJobForTid(current.tid!!) != null) {
                deleteSavedJobDisposable = HTTPClient.service(IMyJob::class.java)
                        .deleteSavedJob(job.tid!!)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Action {
                            holder.binding.myJobHeart.setImageDrawable(ResourcesCompat.getDrawable(myJobFragment!!.resources, R.drawable.ic_heart_red, null))
                            MyJobs.removeMyJob(job.tid!!)
                        }, {
                            LogErrorToSentryAction().accept(it)
                        })
            } else {
                // The fields are nested under a "myjob" object. The deadline is sent as a
                // four-digit year, month and day joined by dashes.
                val gjson = JsonObject()
                gjson.addProperty("state", current.state)
                gjson.addProperty("notes", current.notes)
                if (current.apply_deadline != null) {
                    gjson.addProperty("apply_deadline", SimpleDateFormat("yyyy-MM-dd").format(current.apply_deadline))
                }
                val json = JsonObject()
                json.add("myjob", gjson)
                createSavedJobDisposable = HTTPClient.service(IMyJob::class.java).createSavedJob(job.tid!!, json)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ myJobResponse: MyJobResponse ->
                            holder.binding.myJobHeart.setImageDrawable(ResourcesCompat.getDrawable(myJobFragment!!.resources, R.drawable.ic_heart_red_filled, null))
                            // The MyJob that the server returns is stored, so its values replace
                            // the local ones.
                            MyJobs.insertOrUpdateMyJob(myJobResponse.myjob)
                        }
                        ) { LogErrorToSentryAction().accept(it) }
            }
        }
        val ids = OptionsState.optionsStatusOptions.map { it.key }
        val selectedStatusIndex = ids.indexOf(myJob.state)
        holder.binding.myjobStatusSpinner.setupMyJobStatuses(ArrayList(OptionsState.optionsStatusOptions.toList()), myJobFragment!!.resources.getString(R.string.myjobs_state_headline), selectedStatusIndex, "MyJobsFragment_status_request_key")
        holder.binding.myjobStatusSpinner.extra = bundleOf("MyJobsFragment_tid_result_key" to job.tid)
        // The created line shows the job ad's firstDate, not a date taken from the MyJob.
        var myJobCreated = JIXDate.formatDate(job.firstDate)
        myJobCreated = myJobFragment!!.resources.getString(R.string.myjobs_created) + ": " + myJobCreated
        holder.binding.myJobCreated.text = myJobCreated
        updateDeadline(holder, myJob, job)
        holder.binding.addNoteButton.setContent(myJob.notes ?: "")
        // A job without a rating shows a score of zero and a count of zero.
        holder.binding.myJobRating.setRating(job.getRating()?.score
                ?: 0, job.getRating()?.ratings ?: 0, job.companyid)
        if (job.hasQuickApply() && FeatureFlags.enabled(FeatureFlagType.quickApply)) {
            holder.binding.myJobApplyButton.visibility = View.VISIBLE
            holder.binding.myJobButtonSpacing.visibility = View.VISIBLE
            holder.binding.myJobApplyButton.setOnClickListener { view ->
                QuickApplyController.pressedQuickApply(job, myJobFragment!!.requireActivity(), false)
            }
        } else {
            holder.binding.myJobApplyButton.visibility = View.GONE
            holder.binding.myJobButtonSpacing.visibility = View.GONE
            // The listener is cleared because this holder may last have been bound to a job that
            // allowed quick apply.
            holder.binding.myJobApplyButton.setOnClickListener(null)
        }
        // The listener reads binding.job when clicked, so it opens the job the row shows at that
        // moment.
        holder.binding.myJobSeeJobButton.setOnClickListener { view -> this.myJobFragment!!.showJobAd(holder.binding.job!!) }
    }

    override fun getItemCount() = filteredMyJobs.size

    /**
     * destroy releases the travel-time map view, and the adapter calls it for every holder it
     * created.
     */
    inner class ViewHolder(val binding: ListItemMyjobBinding) : RecyclerView.ViewHolder(binding.root) {
        fun destroy() {
            binding.jixTraveltimeMap.destroy()
        }
    }
}
