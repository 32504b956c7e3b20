package dk.obmenex.jobindex.ui.search

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatDialogFragment
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.CompanySuggestions
import dk.obmenex.jobindex.data.CompanySuggestions.Company
import dk.obmenex.jobindex.databinding.DialogSelectgeoareaBinding
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.ICompanies
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.search.adapter.SelectCompanyRecyclerViewAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class SelectCompanyDialog : RxAppCompatDialogFragment() {
    private var selectedCompanies: ArrayList<Company>? = null

    private var requestCode = 0
    private var adapter: SelectCompanyRecyclerViewAdapter? = null
    private var binding: DialogSelectgeoareaBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val args = arguments!!
        requestCode = args.getInt(ARGS_REQUEST_CODE)

        if (savedInstanceState == null) {
            selectedCompanies = getIntegerHashSet(args.getSerializable(ARGS_COMPANIES))
            // The keyboard is forced open only on first creation, not after a restore.
            dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        } else {
            selectedCompanies = getIntegerHashSet(savedInstanceState.getSerializable("companies"))
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_selectgeoarea, container, false)
        binding!!.showBottomButtons = true
        binding!!.progress.alpha = 0F
        binding!!.searchText.requestFocus()
        binding!!.searchText.setHint(R.string.name_of_company)

        adapter = SelectCompanyRecyclerViewAdapter(requireContext(), selectedCompanies)
        binding!!.recyclerView.setHasFixedSize(true)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)

        val dialog = this

        // OK/cancel buttons
        binding!!.cancel.setOnClickListener { v -> dialog.dismiss() }
        binding!!.ok.setOnClickListener { v ->
            val data = Intent()
            // Copies the list so later taps do not change the delivered result; the result code is
            // always 0.
            data.putParcelableArrayListExtra(ARGS_COMPANY_RESULT, ArrayList(selectedCompanies!!))

            // Send to parent fragment:
            dialog.requireParentFragment().onActivityResult(requestCode, 0, data)
            // Dismiss the sending dialog:
            dialog.dismiss()
        }

        return binding!!.root
    }

    override fun onStart() {
        super.onStart()


        binding!!.recyclerView.adapter = adapter


        // Fetch the results as the query is typed
        RxTextView.textChanges(binding!!.searchText)
            .map { cs -> cs.toString() }
            .doOnNext { q ->
                if (q.isNotEmpty()) {
                    binding!!.progress.startAnimating()
                }
            }
            .debounce { q: String ->
                if (q.isEmpty()) {
                    // An empty selector completes without emitting, so debounce passes a cleared
                    // query through at once instead of after a delay.
                    return@debounce Observable.empty<Long>()
                }
                // Queries of two or more characters wait 250 ms of idle typing and single
                // characters 1000 ms, so typing "ab" quickly sends one request, after 250 ms.
                if (q.length >= 2) {
                    Observable.timer(250, TimeUnit.MILLISECONDS)
                } else {
                    Observable.timer(1000, TimeUnit.MILLISECONDS)
                }
            }
            .switchMap { q: String ->

                if (q.isEmpty()) {
                    // Switching maps a new query over the previous one, so a slower earlier
                    // request can never overwrite newer results; a cleared field gets local empty
                    // suggestions without a request.
                    Observable.just(CompanySuggestions())
                } else {
                    HTTPClient.service(ICompanies::class.java).fetchCompanySuggestion(q)
                        .doOnError(LogErrorToSentryAction())
                        .onErrorReturnItem(CompanySuggestions())
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(FragmentEvent.STOP))
            .subscribe({ result ->
                val matches = result.matches
                // Null matches leave the current list in place.
                if (matches != null) {
                    // The query is read from the field when results arrive, not taken from the
                    // request.
                    adapter!!.searchQuery = binding!!.searchText.text.toString()
                    adapter!!.updateCompletions(filterSelected(matches))
                }

                // Runs for every delivered result, including the empty one, so the spinner started
                // for a non-empty query always stops.
                binding!!.progress.endAnimating()

            }, LogErrorToSentryAction())

        // Handle cell click:
        adapter!!.observeClicks().compose(bindToLifecycle()).subscribe { company ->
            selectedCompanies!!.add(company)
            // Re-filters the shown completions so the tapped company drops out of the list at
            // once.
            adapter!!.updateCompletions(adapter!!.completions?.let { filterSelected(it) })
        }

        // Notify the adapter when the user taps or focuses the search field:
        RxView.clicks(binding!!.searchText).compose(bindToLifecycle()).subscribe { v ->
            adapter!!.didStartSearch()
        }
        RxView.focusChanges(binding!!.searchText).compose(bindToLifecycle()).subscribe { hasFocus ->
            if (hasFocus) {
                adapter!!.didStartSearch()
            }
        }
    }

    /**
     * Matches by id, not by instance. Selected ids {1, 3} and suggestions with ids [1, 2, 3] give
     * [2].
     */
    private fun filterSelected(suggestions: List<CompanySuggestions.Company>): MutableList<CompanySuggestions.Company> {

        val selected = HashSet<Any?>()
        for (c in selectedCompanies!!) {
            selected.add(c.id)
        }

        val filtered = ArrayList<CompanySuggestions.Company>()
        for (c in suggestions) {
            if (!selected.contains(c.id)) {
                filtered.add(c)
            }
        }
        return filtered
    }

    override fun onStop() {
        super.onStop()
        // Detached on stop and reattached in onStart; the search subscription also ends at STOP,
        // so each start builds a fresh one.
        binding!!.recyclerView.adapter = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read back in onCreateView.
        outState.putSerializable("companies", selectedCompanies)
    }

    // Casts a value read from a bundle back to the company list
    fun getIntegerHashSet(o: Any?): ArrayList<Company>? {
        return o as ArrayList<Company>?
    }

    companion object {
        private const val ARGS_REQUEST_CODE = "requestcode"
        const val ARGS_COMPANIES = "companies"
        const val ARGS_COMPANY_RESULT = "company_selection"

        /**
         * Convenience method for building and starting the dialog
         *
         * @param frag        The dialog uses the frag to provide the return callback:
         * -- Impl. onActivityResult(requestCode, mResult, intent);
         * and to place it self on the correct fragment manager
         * @param requestCode the request code passed back to onActivityResult
         * @param companies   a list of companies already selected, these won't show up as options for further selection
         * @return the dialog on which you may register handlers
         */
        @JvmStatic
        fun start(frag: Fragment,
                  requestCode: Int,
                  companies: ArrayList<Company>?): SelectCompanyDialog {

            val dialog = SelectCompanyDialog()
            // Pass parameters in the fragment arguments:
            val args = Bundle()
            args.putParcelableArrayList(ARGS_COMPANIES, companies)
            args.putInt(ARGS_REQUEST_CODE, requestCode)
            dialog.arguments = args
            dialog.setStyle(STYLE_NO_TITLE, R.style.JobindexDialog_HideKeyboard)
            // Shown on the child manager so requireParentFragment returns frag for the result
            // callback.
            dialog.show(frag.childFragmentManager, null)
            return dialog
        }
    }
}
