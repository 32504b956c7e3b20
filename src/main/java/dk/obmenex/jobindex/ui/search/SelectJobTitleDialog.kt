/*
 * Shows a search dialog in which the user types to get job title suggestions and taps them to
 * build up a list of chosen titles, which it returns to the fragment that opened it. start stores
 * the starting selection and a request code in the arguments and shows the dialog as a child of
 * the given fragment. onCreateView reads these back, preferring the saved-state copy after
 * recreation. onStart turns text changes into debounced suggestion fetches and turns adapter
 * clicks into additions to selectedJobTitles, which filterSelected uses to hide titles already
 * chosen. OK sends the list to the parent fragment's onActivityResult with RESULT_OK, while cancel
 * only dismisses.
 */
package dk.obmenex.jobindex.ui.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatDialogFragment
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.JobSearchAutoCompleteResult
import dk.obmenex.jobindex.data.JobsearchValue
import dk.obmenex.jobindex.databinding.DialogSelectjobtitleBinding
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.search.adapter.SelectJobTitleRecyclerViewAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.Serializable
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.TimeUnit

class SelectJobTitleDialog : RxAppCompatDialogFragment() {
    /**
     * Passed back unchanged, so the parent can tell which request this result answers.
     */
    private var requestCode: Int = 0

    private lateinit var adapter: SelectJobTitleRecyclerViewAdapter
    /**
     * One list is shared by the click handler, filterSelected, the OK button and
     * onSaveInstanceState; it stays null until onCreateView runs.
     */
    private var selectedJobTitles: ArrayList<JobsearchValue>? = null
    private var binding: DialogSelectjobtitleBinding? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        requestCode = checkNotNull(arguments).getInt(ARGS_REQUEST_CODE)
        // After recreation the saved list replaces the arguments, so titles picked before a
        // rotation are kept.
        selectedJobTitles = if (savedInstanceState == null) getIntegerHashSet(arguments!!.getSerializable(SelectJobTitleDialog.ARGS_JOB_TITLES))
        else getIntegerHashSet(savedInstanceState.getSerializable(SelectJobTitleDialog.ARGS_JOB_TITLES))

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_selectjobtitle, container, false)
        binding!!.showBottomButtons = true
        binding!!.progress.alpha = 0.0f

        adapter = SelectJobTitleRecyclerViewAdapter(requireContext(), selectedJobTitles)
        binding!!.recyclerView.setHasFixedSize(true)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)

        binding!!.cancel.setOnClickListener { dismiss() }
        binding!!.ok.setOnClickListener {
            val intent = Intent()
            // The result carries a new ArrayList built from the selection, and onActivityResult is
            // called directly on the parent fragment.
            intent.putParcelableArrayListExtra(ARGS_JOB_TITLES_RESULT, ArrayList(checkNotNull(selectedJobTitles)))
            requireParentFragment().onActivityResult(requestCode, Activity.RESULT_OK, intent)
            dismiss()
        }

        // The keyboard is forced open only when the dialog is first created, not when it is
        // recreated.
        if (savedInstanceState == null) {
            dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }

        binding!!.searchText.requestFocus()
        return binding!!.root
    }


    override fun onStart() {
        super.onStart()
        // The adapter is attached here and detached in onStop, matching the subscriptions below
        // that end at STOP.
        binding!!.recyclerView.adapter = adapter

        // Empty text is passed on at once, one character waits 1000 ms and two or more wait 250
        // ms. switchMap drops any older request still running. A failed fetch is logged and
        // becomes an empty list, so the stream keeps running.
        RxTextView.textChanges(binding!!.searchText)
                .map { it.toString() }
                .doOnNext { if (it.isNotEmpty()) binding!!.progress.startAnimating() }
                .debounce { if (it.isEmpty()) Observable.empty<Long>() else if (it.length >= 2) Observable.timer(250, TimeUnit.MILLISECONDS)
                else Observable.timer(1000, TimeUnit.MILLISECONDS) }
                .switchMap { q: String -> JobSearchAutoCompleteResult.fetchJobTitleSuggestions(q)
                        .doOnError(LogErrorToSentryAction())
                        .onErrorReturnItem(listOf()) }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.STOP))
                .subscribe({ suggestions: List<JobsearchValue> -> adapter.searchQuery = checkNotNull(binding).searchText.text.toString()
                    // searchQuery is read from the current text, not from the query that produced
                    // these suggestions.
                    adapter.updateCompletions(filterSelected(suggestions))
                    binding!!.progress.endAnimating() }, LogErrorToSentryAction())

        adapter.observeClicks()
                .compose(bindToLifecycle())
                .subscribe { jobtitle: JobsearchValue ->
                    selectedJobTitles!!.add(jobtitle)
                    // Filtering the current completions again removes the title that was just
                    // picked; if there are no completions, null is passed.
                    adapter.updateCompletions(adapter.completions?.let { filterSelected(it) })
                }

        RxView.clicks(binding!!.searchText)
                .compose(bindToLifecycle())
                .subscribe { adapter.didStartSearch() }

        RxView.focusChanges(binding!!.searchText)
                .compose(bindToLifecycle())
                .subscribe { b: Boolean -> if (b) adapter.didStartSearch() }
    }


    /**
     * Keeps only suggestions whose value is not among the selected values. For example, with
     * selected {3, 7} and suggestions 3, 5, 7, only 5 remains. A selected title with a null value
     * throws.
     */
    private fun filterSelected(completions: List<JobsearchValue>): MutableList<JobsearchValue> {
        val selectedTitleValues: MutableSet<Int> = HashSet()
        for (selectedJobTitle in selectedJobTitles!!) selectedTitleValues.add(selectedJobTitle.value!!)

        val filteredList: MutableList<JobsearchValue> = ArrayList()
        for (completion in completions) if (!selectedTitleValues.contains(completion.value)) filteredList.add(completion)

        return filteredList
    }


    override fun onStop() {
        super.onStop()
        binding!!.recyclerView.adapter = null
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The live list is saved, so the branch at the top of onCreateView can restore it.
        outState.putSerializable(SelectJobTitleDialog.ARGS_JOB_TITLES, selectedJobTitles)
    }


    companion object {
        const val ARGS_JOB_TITLES_RESULT = "jobtitles_selection"
        const val ARGS_JOB_TITLES = "jobtitles"
        private const val ARGS_REQUEST_CODE = "requestcode"

        /**
         * This is an unchecked cast, and a null input throws.
         */
        private fun getIntegerHashSet(serializable: Serializable?): ArrayList<JobsearchValue> {
            return serializable as ArrayList<JobsearchValue>
        }

        @JvmStatic
        fun start(frag: Fragment, requestCode: Int, jobTitles: List<JobsearchValue>): SelectJobTitleDialog {
            return SelectJobTitleDialog().also {
                it.arguments = Bundle().apply {
                    putParcelableArrayList(SelectJobTitleDialog.ARGS_JOB_TITLES, ArrayList(jobTitles))
                    putInt(SelectJobTitleDialog.ARGS_REQUEST_CODE, requestCode)
                }
                it.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.JobindexDialog_HideKeyboard)
                // Showing it in childFragmentManager makes frag the parent that
                // requireParentFragment returns in the OK handler.
                it.show(frag.childFragmentManager, null) }
        }
    }
}
