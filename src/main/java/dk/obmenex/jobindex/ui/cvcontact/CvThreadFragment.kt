/*
 * Fills a RecyclerView from the cached response for one contact id. The id comes from saved state
 * or arguments and is saved again on each state save. Once the activity exists, the cached
 * response for that id, if any, goes to the adapter. updateData can be called later with a fresh
 * response, and scrollToEnd moves the list toward the last message.
 */
package dk.obmenex.jobindex.ui.cvcontact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.CvContactResponse
import dk.obmenex.jobindex.model.CvContactCache
import dk.obmenex.jobindex.ui.util.ActivityUtils

/**
 * A fragment showing the messages of a CV contact thread.
 */
class CvThreadFragment : Fragment() {
    var adapter: ThreadItemRecyclerViewAdapter? = null
    var cvContactId = 0

    /**
     * Saved state wins over arguments; with neither bundle the id stays 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            cvContactId = savedInstanceState.getInt("cvContactId")
        }
        else if (arguments != null) {
            cvContactId = arguments!!.getInt("cvContactId")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("cvContactId", cvContactId)
    }

    /**
     * Runs after onCreateView, so the adapter exists; nothing is shown when the cache holds no
     * response for the id.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ActivityUtils.setActionBarTitle(activity, "")
        val cvContactResponse = CvContactCache.getCvContact(cvContactId)?.response
        if (cvContactResponse != null) {
            updateData(cvContactResponse)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?) : View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_cv_contact_thread_recycler,
                container, false)

        // The adapter is kept in the field so that updateData and scrollToEnd can reach it after
        // the view is built.
        adapter = ThreadItemRecyclerViewAdapter(this)
        view?.findViewById<RecyclerView>(R.id.thread_recycler)?.apply {
            layoutManager = LinearLayoutManager(this@CvThreadFragment.context)
            adapter = this@CvThreadFragment.adapter
        }

        return view
    }

    /**
     * Requires onCreateView to have run, and the response must carry both messages and contact.
     */
    fun updateData(cvContactResponse: CvContactResponse) {
        adapter!!.setData(cvContactResponse.messages!!, cvContactResponse.contact!!)
    }

    fun scrollToEnd() {

        val recyclerView = view?.findViewById<RecyclerView>(R.id.thread_recycler)
        val lastItemIndex = adapter!!.cvLogs.count()

        recyclerView?.scrollToPosition(lastItemIndex)

        recyclerView?.requestLayout()
    }

    companion object {
        fun newInstance(cvContactId: Int): CvThreadFragment {
            val fragment = CvThreadFragment()
            val args = Bundle()
            args.putInt("cvContactId", cvContactId)
            fragment.arguments = args
            return fragment
        }
    }
}
