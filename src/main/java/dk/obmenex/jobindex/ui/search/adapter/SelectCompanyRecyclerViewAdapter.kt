/*
 * Shows a company picker with a top header at position 0, then the selected companies (only while
 * showSelection is on), a second header, and the search completions. Positions become view types
 * and list indices through offsets that depend on showSelection and the size of selectedCompanies,
 * so each change redraws the whole list. Tapping a selected row's delete area moves that company
 * from the passed-in selectedCompanies into completions. Tapping a completion emits it on the
 * subject exposed by observeClicks.
 */
package dk.obmenex.jobindex.ui.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.view.RxView
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.CompanySuggestions.Company
import dk.obmenex.jobindex.databinding.ListItemSelectCompanyBinding
import dk.obmenex.jobindex.databinding.ListItemSelectCompanySelectedBinding
import dk.obmenex.jobindex.databinding.ListSectionGeoBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class SelectCompanyRecyclerViewAdapter
(private val context: Context, private val selectedCompanies: ArrayList<Company>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var searchQuery: String? = null
    var completions: MutableList<Company>? = ArrayList()
    fun updateCompletions(completions: MutableList<Company>?) {
        this.completions = completions
        notifyDataSetChanged()
    }

    private var showSelection = true
    private val clicks: PublishSubject<Company>
    fun observeClicks(): Observable<Company> {
        return clicks
    }

    // Only collapses: when the selected rows are already hidden, they stay hidden.
    fun didStartSearch() {
        if (showSelection) {
            toggle()
        }
    }

    override fun getItemCount(): Int {
        // For example, 2 shown selected companies and 3 completions give 2 + 2 + 3 = 7 rows, and a
        // null completions list adds nothing.
        var c = 1 /* Top section */ + 1 /* Bottom section */
        if (showSelection && selectedCompanies != null) c += selectedCompanies.size
        if (completions != null) c += completions!!.size
        return c
    }

    override fun getItemViewType(i: Int): Int {
        // selectedCount is the position of the second header. With 2 shown selected companies the
        // layout is header 0, selected rows 1 to 2, header 3, and completions from 4. When
        // collapsed, the second header sits at 1.
        var selectedCount = 1
        if (showSelection && selectedCompanies != null) selectedCount += selectedCompanies.size
        if (i == 0) return SectionVH.type
        if (showSelection && selectedCompanies != null) {
            if (i - 1 < selectedCompanies.size) {
                return CompanySelectedVH.type
            }
        }
        if (selectedCount == i) {
            return SectionVH.type
        }
        return CompanyVH.type
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        if (i == CompanySelectedVH.type) {
            val vh = CompanySelectedVH(
                    ListItemSelectCompanySelectedBinding.inflate(inflater, viewGroup, false)
            )
            // Selected rows start right after the top header, hence the minus one. If the company
            // is no longer in selectedCompanies, the click changes nothing.
            RxView.clicks(vh.binding.deleteImageViewTouchArea)
                    .map { selectedCompanies!![vh.adapterPosition - 1] }
                    .delay(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe { company: Company ->
                        if (!selectedCompanies!!.remove(company)) return@subscribe
                        // A company with id -1 goes back to the front of the completions, and any
                        // other company goes to the end.
                        if (company.id == -1) {
                            completions!!.add(0, company)
                        } else {
                            completions!!.add(company)
                        }
                        notifyDataSetChanged()
                    }
            return vh
        }
        if (i == CompanyVH.type) {
            val vh = CompanyVH(
                    ListItemSelectCompanyBinding.inflate(inflater, viewGroup, false)
            )
            RxView.clicks(vh.itemView).filter { vh.adapterPosition != RecyclerView.NO_POSITION }.map {
                // The completion index is the position minus the two headers minus the shown
                // selected rows, so position 4 with 2 selected shown gives index 0.
                val fSelCount = if (showSelection) selectedCompanies!!.size else 0
                completions!![vh.adapterPosition - 2 - fSelCount]
            }
                    .delay(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(clicks)
            return vh
        }
        val dataBinding = ListSectionGeoBinding.inflate(inflater, viewGroup, false)
        val vh = SectionVH(dataBinding)
        // Both header kinds get this listener, but only the top header at position 0 toggles the
        // selected section.
        RxView.clicks(vh.itemView).map { vh.adapterPosition }
                .subscribe { i: Int? ->
                    if (i == 0) {
                        toggle()
                    }
                }
        return vh
    }

    private fun toggle() {
        // Flipping the flag shifts every later position, so the whole list is redrawn.
        showSelection = !showSelection
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (holder is CompanySelectedVH) {
            val comp = selectedCompanies!![i - 1]
            holder.binding.setName(comp.name)
            holder.binding.executePendingBindings()
        } else if (holder is CompanyVH) {
            val fSelCount = if (showSelection) selectedCompanies!!.size else 0
            val comp = completions!![i - fSelCount - 2]
            holder.binding.setName(comp.name)
            holder.binding.executePendingBindings()
        } else if (holder is SectionVH) {
            // Only the top header shows an arrow. Its label is the pluralised count of selected
            // companies, and its arrow icon follows showSelection.
            holder.binding.setShowArrow(i == 0)
            if (i == 0) {
                val count = selectedCompanies?.size ?: 0
                holder.binding.setName(context.resources.getQuantityString(R.plurals.search_filter_autocomplete_company_count, count, count))
                holder.binding.searchwordsArrow.setImageResource(if (showSelection) R.drawable.baseline_expand_more_black_24 else R.drawable.ic_arrow_up)
            } else {
                // The second header shows the suggestions title when completions exist. It is
                // blank while the query is null or shorter than 2 characters, and shows the
                // no-results text otherwise.
                if ((completions?.size ?: 0) > 0) holder.binding.setName(context.getString(R.string.search_filter_suggestions))
                else if ((searchQuery?.length ?: 0) < 2) holder.binding.setName("")
                else
                    holder.binding.setName(context.getString(R.string.no_results))
            }
        }
    }

    private open class DataBindingViewHolder<DB : ViewDataBinding>(var binding: DB) : RecyclerView.ViewHolder(binding.root)
    private class SectionVH(binding: ListSectionGeoBinding) : DataBindingViewHolder<ListSectionGeoBinding>(binding) {
        companion object {
            /**
             * onCreateViewHolder builds a section header for any type id other than 1 or 2.
             */
            var type = 0
        }
    }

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

    // Completion rows feed this subject after a 100 ms delay on the main thread.
    init {
        clicks = PublishSubject.create<Company>()
    }
}
