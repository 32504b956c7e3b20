/*
 * Shows address suggestions as plain text rows and reports a tapped row to the
 * SelectAddressDialog. The list is replaced as a whole through updateCompletions, which redraws
 * every row. Each holder built in onCreateViewHolder sets up its own click stream once, so a
 * recycled holder reports whatever position it is bound to at the moment of the tap.
 */
package dk.obmenex.jobindex.ui.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.view.RxView
import dk.obmenex.jobindex.data.AddressSuggestion
import dk.obmenex.jobindex.databinding.ListItemSuggestionBinding
import dk.obmenex.jobindex.ui.search.SelectAddressDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class SelectAddressRecyclerViewAdapter(private val context: Context, val selectAddressDialog: SelectAddressDialog)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var searchQuery: String? = null
    var completions: MutableList<AddressSuggestion>? = ArrayList()
    fun updateCompletions(completions: MutableList<AddressSuggestion>?) {
        this.completions = completions
        notifyDataSetChanged()
    }

    /**
     * A null list counts as empty, so binding never runs while completions is null.
     */
    override fun getItemCount(): Int = completions?.size ?: 0

    private val clicks: PublishSubject<AddressSuggestion> = PublishSubject.create()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The click stream reads adapterPosition when the tap happens and drops taps on holders no
        // longer in the list. It then waits 100 ms on the main thread and hands the dialog the
        // index, not the suggestion itself.
        val result = ViewHolder(
                ListItemSuggestionBinding.inflate(layoutInflater, parent, false)
        )
        /// Tells the Search Dialog to set the selected address
        RxView.clicks(result.binding.suggestionText)
                .map { result.adapterPosition }
                .filter { it != RecyclerView.NO_POSITION }
                .delay(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { i -> selectAddressDialog.addressSelected(i) }
        return result
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        viewHolder.binding.suggestionText.text = completions!![position].full_address
    }

    inner class ViewHolder (val binding: ListItemSuggestionBinding): RecyclerView.ViewHolder(binding.root)
}
