/*
 * Binds a list of job addresses to single-text rows showing each address's simple_string, and can
 * limit the visible rows to the first three. setAddresses swaps the list without any notify call,
 * while toggleCollapsed flips the limit and calls notifyDataSetChanged so every row is rebound.
 */
package dk.obmenex.jobindex.ui.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.JobAddress

// Custom adapter class that renders the content of the list
class MapAddressRecyclerViewAdapter : RecyclerView.Adapter<MapAddressRecyclerViewAdapter.ViewHolder>() {
    private var addressList: List<JobAddress> = emptyList()
    /**
     * Starts collapsed, so a new adapter shows at most three addresses.
     */
    private var isCollapsed = true

    fun setAddresses(addresses: List<JobAddress>) {
        addressList = addresses
    }

    fun toggleCollapsed() {
        isCollapsed = !isCollapsed
        notifyDataSetChanged()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val travelTimeItem: TextView = view.findViewById(R.id.jix_travel_time_map_address_item_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.jix_travel_time_map_address_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position stays below addressList.size because getItemCount never returns more than the
        // list size.
        val item = addressList[position].simple_string
        holder.travelTimeItem.text = item
    }

    // Return only the first 3 items of the array of addresses if collapsed
    override fun getItemCount(): Int {
        if (isCollapsed) {
            // Example: five addresses give 3 while collapsed and 5 when expanded; two addresses
            // give 2 either way.
            return addressList.size.coerceAtMost(3)
        }

        return addressList.size
    }
}
