/*
 * Shows the messages of one application thread as a RecyclerView list and lets the user answer an
 * anonymous-accept request from inside a message. setData must be called first: it stores the
 * thread's logs that have content and the thread id, which binding, file deletion and the accept
 * and reject requests all read through applicationId!!. onBindViewHolder fills each ViewHolder's
 * views from one log, hides the date, subject and message when they are empty, and rebuilds the
 * file list. anonAccept and anonReject send the answer to the server and put the returned
 * Application into ApplicationCache.
 */
package dk.obmenex.jobindex.ui.applications

import android.app.Activity
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.Application
import dk.obmenex.jobindex.data.ApplicationLog
import dk.obmenex.jobindex.databinding.ApplicationThreadMessageItemBinding
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.model.ApplicationCache
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.components.JixAvatar
import dk.obmenex.jobindex.ui.components.JixButton
import dk.obmenex.jobindex.ui.components.JixFile
import dk.obmenex.jobindex.ui.util.JIXDate

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ApplicationThreadMessageItemRecyclerViewAdapter(
    val activity: Activity,
    private val fragmentManager: FragmentManager
) : RecyclerView.Adapter<ApplicationThreadMessageItemRecyclerViewAdapter.ViewHolder>() {
    /**
     * Holds only logs with content; it is empty until setData is called, so the list has zero rows
     * before then.
     */
    private var applicationLogs: List<ApplicationLog> = listOf()
    /**
     * Holds the thread id for server calls and cache updates; it is null until setData runs, and
     * every use dereferences it with !!.
     */
    private var applicationId: Int? = null

    /**
     * Throws if the application has no logs or no thread. All data is replaced at once, so
     * notifyDataSetChanged redraws every row.
     */
    fun setData(application: Application) {
        this.applicationLogs = application.applicationLogs!!
            .filter { it.hasContent() }
        this.applicationId = application.applicationThread!!.id

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ApplicationThreadMessageItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount() = this.applicationLogs.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val log = this.applicationLogs[position]
        holder.avatar.setPhotoUrl(log.portraitUrl ?: "")
        holder.name.text = log.name

        holder.date.text = JIXDate.formatDate(log.date)
        // Visibility follows the raw date, not the formatted text, so a null date hides the view
        // whatever formatDate returned.
        if (log.date != null) {
            holder.date.visibility = View.VISIBLE
        } else {
            holder.date.visibility = View.GONE
        }

        holder.subject.text = log.subject
        // An empty subject is treated like a missing one, so "" also hides the view.
        if (log.subject != null && log.subject!!.length > 0) {
            holder.subject.visibility = View.VISIBLE
        } else {
            holder.subject.visibility = View.GONE
        }

        // The flags end paragraphs and blockquotes with a single line break instead of a blank
        // line. A null message renders as empty text.
        holder.message.text = Html.fromHtml(
            log.message ?: "",
            Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH or Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE
        )
        holder.message.movementMethod = LinkMovementMethod()
        holder.message.setLinkTextColor(ContextCompat.getColor(activity, R.color.ocean100))
        if (log.message != null && log.message!!.length > 0) {
            holder.message.visibility = View.VISIBLE
        } else {
            holder.message.visibility = View.GONE
        }

        if (log.shouldShowAnonAcceptForm == true) {
            holder.approveAnon.visibility = View.VISIBLE
            holder.acceptAnonBtn.setOnClickListener { anonAccept() }
            holder.rejectAnonBtn.setOnClickListener { anonReject() }
        } else {
            holder.approveAnon.visibility = View.GONE
            // Holders are reused, so listeners left by an earlier row that showed the form are
            // cleared here.
            holder.acceptAnonBtn.setOnClickListener(null)
            holder.rejectAnonBtn.setOnClickListener(null)
        }

        // Removes the file views left from the row this holder showed before; without this, files
        // would pile up across rebinds.
        holder.fileList.removeAllViews()
        log.files?.forEach { file ->
            JixFile(activity, fragmentManager, file.filename ?: "", file.id, file.url)
                .also {
                    it.id = View.generateViewId()
                    it.setOnDeleteListener {
                        // Removes the file from the cached thread. Both ids must be non-null by
                        // the time the user deletes.
                        ApplicationCache.removeFile(applicationId!!, file.id!!)
                    }
                }
                .also(holder.fileList::addView)
        }
    }

    inner class ViewHolder(binding: ApplicationThreadMessageItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val message: TextView = binding.applicationOverviewItemMessage
        val date: TextView = binding.applicationOverviewItemDate
        val subject: TextView = binding.applicationOverviewItemSubject
        val name: TextView = binding.applicationOverviewItemName
        val avatar: JixAvatar = binding.applicationOverviewItemAvatar
        val approveAnon: View = binding.applicationOverviewItemApproveAnon
        val acceptAnonBtn: JixButton = binding.applicationOverviewAcceptAnonymous
        val rejectAnonBtn: JixButton = binding.applicationOverviewRejectAnonymous
        val fileList: LinearLayout = binding.applicationOverviewFileList
    }

    /**
     * Runs the request on the io scheduler and handles the result on the main thread. The returned
     * Application replaces the cached one, and errors go to LogErrorToSentryAction. The adapter
     * itself is not refreshed here.
     */
    fun anonAccept() {
        HTTPClient.service(IApplications::class.java)
            .setAnonumousAccept(applicationId!!, true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { application: Application -> ApplicationCache.addOrReplaceApplication(application) },
                LogErrorToSentryAction()
            )
    }

    /**
     * Works like anonAccept but sends false in the accept field.
     */
    fun anonReject() {
        HTTPClient.service(IApplications::class.java)
            .setAnonumousAccept(applicationId!!, false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { application: Application -> ApplicationCache.addOrReplaceApplication(application) },
                LogErrorToSentryAction()
            )
    }
}
