/*
 * Shows the messages of one contact thread as a list of log entries. setData records the contact
 * and feeds each log through addLog, which keeps only the entries worth showing, so the contact
 * must be set before addLog is called directly. Binding fills in the sender, date, linkified text,
 * a share-decision note and the photo, and collapses long messages after layout.
 */
package dk.obmenex.jobindex.ui.cvcontact

import android.content.Context
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import de.hdodenhof.circleimageview.CircleImageView
import dk.obmenex.jobindex.ImageCache
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.CvContact
import dk.obmenex.jobindex.data.CvLog
import dk.obmenex.jobindex.databinding.FragmentCvContactThreadItemBinding
import dk.obmenex.jobindex.ui.util.JIXDate

/**
 * [RecyclerView.Adapter] that displays the CvLogs of a CvContact thread.
 *
 */
class ThreadItemRecyclerViewAdapter(val fragment: Fragment):
        RecyclerView.Adapter<ThreadItemRecyclerViewAdapter.ViewHolder>() {

    val cvLogs = ArrayList<CvLog>()
    private var cvContact: CvContact? = null

    /**
     * Replaces the whole list. The contact is stored first because addLog reads its type.
     */
    fun setData(data: List<CvLog>, contact: CvContact) {
        cvLogs.clear()
        cvContact = contact
        for (log in data) addLog(log);
    }

    /**
     * External threads also keep logs with no text that record a yes, a no or a retraction, while
     * internal threads keep only logs with text. For example, an ok log with no text is shown for
     * an external contact but dropped for an internal one.
     */
    fun addLog(log: CvLog) {
        if (cvContact!!.type == "external") {
            // External whitelist
            if (
                (log.message != null && log.message != "") ||
                log.is_retraction() ||
                log.is_no() ||
                log.is_ok()
            ) {
                cvLogs.add(log)
            }
        } else {
            if (log.message != null && log.message != "") {
                cvLogs.add(log)
            }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = FragmentCvContactThreadItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val cvLog = cvLogs[position]
        holder.sender.text = cvLog.initiator?.name ?: "-"
        holder.date.text = JIXDate.formatDate(cvLog.datetime,"dd. MMM")
        holder.content.text = cvLog.message

        Linkify.addLinks(holder.content, Linkify.WEB_URLS or Linkify.PHONE_NUMBERS or Linkify.EMAIL_ADDRESSES)

        // A no or a retraction wins over ok if both apply. {company} is then filled with the
        // contact's company name, or removed when that is unknown.
        var string = ""
        if (cvLog.is_ok()) string = fragment.getString(R.string.messages_share_contact_info_yes)
        if (cvLog.is_no() || cvLog.is_retraction()) string = fragment.getString(R.string.messages_share_contact_info_no)
        string = string.replace("{company}", this.cvContact?.company?.name ?: "")
        holder.type_message.text = string
        holder.type_message.visibility = if (holder.type_message.text == "") View.GONE else View.VISIBLE

        // Resets the state before the deferred check, because recycled holders keep the previous
        // item's state.
        holder.binding.isCompact = false;
        holder.binding.enableCompact = false;

        // lineCount is only known after layout, so the check is posted. For example, a three-line
        // message at position 1 of 5 starts collapsed, while the same message as the last item
        // stays expanded but can be toggled.
        holder.content.post {
            val isLast = position == cvLogs.size - 1;

            // Check if message is longer than 1 line
            val enableCompact = (holder.content.lineCount > 1)

            // Collapse if it can be compacted and it is not the last item in list
            val isCompact = enableCompact && !isLast

            // Enable options
            holder.binding.enableCompact = enableCompact
            holder.binding.isCompact = isCompact
            holder.binding.notifyChange()
        }

        if(cvLog.initiator?.company == null) holder.senderCompanyName.visibility = View.GONE
        else{holder.senderCompanyName.visibility= View.VISIBLE;
            holder.senderCompanyName.text = cvLog.initiator?.company}

        // Tapping a message hides the soft keyboard.
        holder.item.setOnClickListener() {
            val inputManager : InputMethodManager = holder.item.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(holder.item.windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // Toggling does nothing for one-line messages, where enableCompact stays false.
        holder.binding.toggleCompact.setOnClickListener {
            if (holder.binding.enableCompact == true) {
                holder.binding.isCompact = !holder.binding.isCompact!!
                holder.binding.notifyChange()
            }
        }

        // An empty photo string is turned into null, the same as a missing one, and the silhouette
        // drawable is passed as both fallbacks.
        val profilePhoto = cvLog.initiator?.profile_photo?.ifEmpty { null }

        ImageCache.load(
                profilePhoto,
                holder.profilePicture,
                R.drawable.ic_user_silhuette,
                R.drawable.ic_user_silhuette
        )
    }

    override fun getItemCount(): Int = cvLogs.size

    inner class ViewHolder(binding: FragmentCvContactThreadItemBinding) : RecyclerView.ViewHolder(binding.root) {
        var binding: FragmentCvContactThreadItemBinding = binding
        val sender: TextView = binding.messageSender
        val date: TextView = binding.messageDate
        val content: TextView = binding.messageContent
        val type_message: TextView = binding.typeMessage
        val profilePicture: CircleImageView = binding.senderPhoto
        val item: View = binding.cvContactItem
        val senderCompanyName: TextView = binding.senderCompanyName
    }
}
