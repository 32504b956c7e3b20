/*
 * Shows a list of contact threads, either only archived ones or only non-archived ones. setData
 * stores the full list and runs the filter again with the current mode. The Filter copies matching
 * entries into filteredCvContacts, which binding, item count and click handling all read. Tapping
 * a row opens the contact screen for that entry through the shared result launcher.
 */
package dk.obmenex.jobindex.ui.cvcontact

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.CvContact
import dk.obmenex.jobindex.databinding.FragmentCvContactItemBinding
import dk.obmenex.jobindex.ui.components.JixButton
import dk.obmenex.jobindex.ui.util.JIXDate

/**
 * [RecyclerView.Adapter] that displays a list of CvContacts, filtered by archived state.
 *
 */
class MyItemRecyclerViewAdapter(
) : RecyclerView.Adapter<MyItemRecyclerViewAdapter.ViewHolder>(), Filterable {

    /**
     * Holds the full unfiltered list from setData, while filteredCvContacts holds the subset now
     * shown.
     */
    private var cvContacts: List<CvContact> = emptyList()
    private var filteredCvContacts: List<CvContact> = emptyList()

    /**
     * Only the filter changes this, from its constraint string, so callers switch modes with
     * filter.filter("true") or filter.filter("false").
     */
    var showArchived : Boolean = false
        private set

    fun setData(data: List<CvContact>) {
        cvContacts = data
        filter.filter(showArchived.toString())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = FragmentCvContactItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        binding.cvContactItem.setOnClickListener {
            // adapterPosition is -1 while the row is being removed or is not yet laid out, so such
            // taps are ignored.
            if (holder.adapterPosition != -1) {
                val intent = CvContactActivity.create_intent(
                        parent.context,
                        filteredCvContacts[holder.adapterPosition].id,
                        true
                )
                CvContactDrawerContainerFragment.activityResultLauncer?.launch(intent)
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val cvContact = filteredCvContacts[position]
        holder.subject.text = cvContact.subject
        holder.company.text = cvContact.company?.name
        // Archived threads include the year in the date, while active ones show only the day and
        // month.
        val dateFormat =if(cvContact.is_archived) "dd. MMM yyyy" else "dd. MMM"
        holder.updated.text = JIXDate.formatDate(cvContact.last_updated, dateFormat)

        val showButton = cvContact.ui?.status?.button ?: false
        val isPrimary = cvContact.ui?.status?.primary ?: false

        holder.primaryBtn.text = cvContact.ui?.status?.text ?: ""
        holder.secondaryBtn.text = cvContact.ui?.status?.text ?: ""

        // At most one of the two buttons shows, picked by the primary flag. With no button, the
        // status text goes to newMessagesText instead.
        holder.primaryBtn.visibility = if (showButton && isPrimary) View.VISIBLE else View.GONE
        holder.secondaryBtn.visibility = if (showButton && !isPrimary) View.VISIBLE else View.GONE
        holder.newMessagesText.visibility = if (showButton) View.GONE else View.VISIBLE
        holder.newMessagesText.text = cvContact.ui?.status?.text
        // A missing or empty status text leaves the view empty, so the generic see-message string
        // is shown in its place.
        if(holder.newMessagesText.text == ""){
            holder.newMessagesText.text = holder.itemView.context.getString(R.string.messages_see_message)
        }
    }

    override fun getItemCount(): Int = filteredCvContacts.size

    override fun getFilter(): Filter {
        return object : Filter(){
            /**
             * Runs off the main thread. A null constraint, or anything other than "true", selects
             * non-archived threads.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                showArchived = constraint != null && constraint == "true"


                val filteredData = ArrayList<CvContact>()

                for(it in cvContacts) {
                    if(it.is_archived == showArchived) { filteredData.add(it) }
                }

                filterResults.values = filteredData
                return filterResults
            }

            /**
             * Runs on the main thread, so the shown list is swapped and fully refreshed where the
             * RecyclerView is drawn.
             */
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                filteredCvContacts = results?.values as List<CvContact>
                notifyDataSetChanged()
            }
        }
    }

    inner class ViewHolder(binding: FragmentCvContactItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val subject: TextView = binding.contactSubject
        val company: TextView = binding.contactCompany
        val updated: TextView = binding.contactUpdated
        val primaryBtn: JixButton = binding.primaryBtn
        val secondaryBtn: JixButton = binding.secondaryBtn
        val newMessagesText: TextView = binding.newMessagesText

        override fun toString(): String {
            return super.toString() + " \'test\'"
        }
    }
}
