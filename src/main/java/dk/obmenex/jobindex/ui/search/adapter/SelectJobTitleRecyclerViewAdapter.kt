/*
 * Shows a list for picking job titles: a top header with the count of chosen titles, which can
 * fold them away, then the chosen titles, then a second header and the suggested completions.
 * getItemCount, getItemViewType, onBindViewHolder and the click handlers each work out positions
 * from showSelection, selectedJobtitles and completions, so they must all agree on this layout. A
 * tap on a suggestion is only sent out through observeClicks, while a tap on a chosen title's
 * delete area moves that title back into completions here. Both lists are changed in place, and
 * every change is followed by a full refresh.
 */
package dk.obmenex.jobindex.ui.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding2.view.RxView

import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.JobsearchValue
import dk.obmenex.jobindex.databinding.ListItemSelectCompanyBinding
import dk.obmenex.jobindex.databinding.ListItemSelectCompanySelectedBinding
import dk.obmenex.jobindex.databinding.ListSectionGeoBinding

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

class SelectJobTitleRecyclerViewAdapter(
    private val context: Context,
    private val selectedJobtitles: ArrayList<JobsearchValue>?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only used for the second header: with no completions, a query of two or more characters
     * shows the no-results text.
     */
    var searchQuery : String? = null
    var completions : MutableList<JobsearchValue>? = ArrayList()
    /**
     * When false, the chosen titles are hidden and only the two headers and the completions
     * remain.
     */
    private var showSelection = true
    /**
     * Emits the tapped suggestion; the adapter does not add it to selectedJobtitles itself, so a
     * subscriber must do that.
     */
    private val clicks = PublishSubject.create<JobsearchValue>()

    fun observeClicks(): Observable<JobsearchValue> {
        return clicks
    }

    /**
     * Folds the chosen titles away when a search begins, and does nothing if they are already
     * hidden.
     */
    fun didStartSearch() {
        if (showSelection) {
            toggle()
        }
    }

    /**
     * Both headers are always counted. With 3 chosen titles shown and 5 completions this gives 3 +
     * 1 + 1 + 5 = 10 rows; with them hidden it gives 1 + 1 + 5 = 7.
     */
    override fun getItemCount(): Int {
        var count = if (showSelection && selectedJobtitles != null) selectedJobtitles.size + 1 else 1
        count++
        if (completions != null) {
            count += completions!!.size
        }
        return count
    }

    override fun getItemViewType(position: Int): Int {
        // Position of the second header: 4 with 3 chosen titles shown, otherwise 1.
        val completionsPos = if (showSelection && selectedJobtitles != null) selectedJobtitles.size + 1 else 1
        return when {
            position == 0 -> SectionVH.type
            // Positions 1 up to the number of chosen titles hold chosen titles, but only while
            // they are shown.
            showSelection && selectedJobtitles != null && (position - 1 < selectedJobtitles.size) -> CompanySelectedVH.type
            completionsPos == position -> SectionVH.type
            else -> CompanyVH.type
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            CompanySelectedVH.type -> {
                val binding: ListItemSelectCompanySelectedBinding = ListItemSelectCompanySelectedBinding.inflate(inflater, parent, false)
                val vh = CompanySelectedVH(binding)
                // The item is read before the 100 ms delay, so it is the one that was
                // tapped. The list may change before the delayed subscriber runs.
                RxView.clicks(vh.binding.deleteImageViewTouchArea)
                        .map { vh.adapterPosition }
                        .filter { it != RecyclerView.NO_POSITION }
                        .map { selectedJobtitles!![it - 1] }
                        .delay(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe { item: JobsearchValue ->
                            if (!selectedJobtitles!!.remove(item)) return@subscribe
                            // An item with value -1 goes back to the top of the suggestions
                            if (item.value != -1) completions!!.add(item) else completions!!.add(0, item)
                            // A full refresh is needed because both lists changed and every row
                            // below the removed one shifts.
                            notifyDataSetChanged()
                        }
                return vh
            }
            CompanyVH.type -> {
                val binding: ListItemSelectCompanyBinding = ListItemSelectCompanyBinding.inflate(inflater, parent, false)
                val vh = CompanyVH(binding)
                RxView.clicks(vh.itemView)
                        .filter { vh.adapterPosition != RecyclerView.NO_POSITION }
                        .map {
                            val position = vh.adapterPosition
                            // This counts the chosen rows shown before the second header. With 3
                            // shown, position 5 gives 5 - 3 - 2 = 0, the first completion; this
                            // must match onBindViewHolder.
                            val currentPos = if (showSelection) selectedJobtitles?.size ?: 0 else 0
                            // Skip the two section headers
                            completions!![(position - currentPos) - 2] }
                        .delay(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe(clicks);
                return vh
            }
            else -> {
                val binding: ListSectionGeoBinding = ListSectionGeoBinding.inflate(inflater, parent, false)
                val vh = SectionVH(binding)
                // Only the top header toggles; a tap on the second header is mapped but ignored.
                RxView.clicks(vh.itemView)
                        .map { vh.adapterPosition }
                        .subscribe { position: Int? ->
                            if (position == 0) {
                                toggle()
                            }
                        }
                return vh
            }
        }
    }

    /**
     * Showing or hiding the chosen titles changes the count and every position below the top
     * header, so a full refresh follows.
     */
    private fun toggle() {
        showSelection = !showSelection
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CompanySelectedVH -> {
                // One is subtracted for the top header.
                val company = selectedJobtitles!![position - 1]
                holder.binding.name = company.text
                holder.binding.executePendingBindings()
            }
            is CompanyVH -> {
                // Same offset as the suggestion click handler, so the row that is bound is the one
                // that is emitted when tapped.
                val currentPos = if (showSelection) selectedJobtitles?.size ?: 0 else 0
                val company = completions!![(position - currentPos) - 2]
                holder.binding.name = company.text
                holder.binding.executePendingBindings()
            }
            is SectionVH -> {
                // Only the top header has an arrow, and its image follows showSelection.
                holder.binding.showArrow = position == 0
                when {
                    position == 0 -> {
                        val selectedCount = selectedJobtitles?.size ?: 0
                        // The count both picks the plural form and fills the text.
                        holder.binding.name = context.resources.getQuantityString(R.plurals.search_filter_autocomplete_jobtitle_count, selectedCount, selectedCount)
                        holder.binding.searchwordsArrow.setImageResource(if (showSelection) R.drawable.baseline_expand_more_black_24 else R.drawable.ic_arrow_up)
                    }
                    // Suggestions take priority. The no-results text appears only for a query of
                    // two or more characters, and any other case leaves the header blank.
                    completions != null && completions!!.size > 0 -> holder.binding.name = context.getString(R.string.search_filter_suggestions)
                    searchQuery != null && searchQuery!!.length >= 2 -> holder.binding.name = context.getString(R.string.no_results)
                    else -> holder.binding.name = ""
                }
            }
        }
    }

    /**
     * Keeps the generated binding so that binding code can set the name and apply it at once with
     * executePendingBindings.
     */
    private open class DataBindingViewHolder<DB: ViewDataBinding>(var binding: DB) : RecyclerView.ViewHolder(binding.root)

    /**
     * The type numbers 1, 2 and 0 are returned by getItemViewType and matched in
     * onCreateViewHolder.
     */
    private class CompanyVH(binding: ListItemSelectCompanyBinding) : DataBindingViewHolder<ListItemSelectCompanyBinding>(binding) {
        companion object {
            var type = 1
        }
    }

    private class CompanySelectedVH(binding: ListItemSelectCompanySelectedBinding) : DataBindingViewHolder<ListItemSelectCompanySelectedBinding>(binding) {
        companion object {
            var type = 2
        }
    }

    private class SectionVH(binding: ListSectionGeoBinding) :  DataBindingViewHolder<ListSectionGeoBinding>(binding) {
        companion object {
            var type = 0
        }
    }

    /**
     * Replaces the list reference, so later delete taps add to the new list; null leaves only the
     * two headers and the chosen titles.
     */
    fun updateCompletions(completions: MutableList<JobsearchValue>?) {
        this.completions = completions
        notifyDataSetChanged()
    }
}
