/*
 * Lets the user pick geographic areas from a dialog. It lists featured areas when the search box
 * is empty and server name suggestions while the user types, leaving out areas already chosen.
 * start() packs the arguments and shows the dialog as a child of a fragment. onCreateView restores
 * the selection and wires the buttons, onStart builds the streams that live until STOP, and onStop
 * tears them down. The shared selection list feeds the filter, the saved state and the result that
 * OK hands to the parent fragment's onActivityResult.
 */
package dk.obmenex.jobindex.ui.search

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatDialogFragment

import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.SiteState
import dk.obmenex.jobindex.data.GeoAreaResult
import dk.obmenex.jobindex.data.GeoAreaSuggestion
import dk.obmenex.jobindex.databinding.DialogSelectgeoareaBinding
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IAreas
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.search.adapter.SelectGeoAreaRecyclerViewAdapter

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.TimeUnit

class SelectGeoAreaDialog : RxAppCompatDialogFragment() {

    private var requestCode: Int = 0
    private var enableRadius: Boolean = false

    /**
     * The current selection. It starts from the arguments or the saved state and grows as
     * suggestions are clicked.
     */
    private var selectedGeoAreaIds: ArrayList<GeoAreaSuggestion>? = null

    private lateinit var adapter: SelectGeoAreaRecyclerViewAdapter
    private lateinit var binding: DialogSelectgeoareaBinding

    /**
     * Connection of the replayed featured-areas stream. It is opened in onStart and disposed in
     * onStop.
     */
    private var areasConnection: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val args = arguments!!
        requestCode = args.getInt(ARGS_REQUEST_CODE)
        enableRadius = args.getBoolean(ARGS_ENABLE_RADIUS)

        // Saved state wins over the arguments, so areas picked before the dialog is recreated are
        // kept.
        selectedGeoAreaIds = getIntegerHashSet(
            if (savedInstanceState == null) args.getSerializable(ARGS_GEOAREAIDS) else savedInstanceState.getSerializable(
                ARGS_GEOAREAIDS
            )
        )

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_selectgeoarea, container, false)
        binding.showBottomButtons = true
        // The spinner stays invisible until a non-blank query starts it.
        binding.progress.alpha = 0f

        adapter = SelectGeoAreaRecyclerViewAdapter(this.context, selectedGeoAreaIds)


        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this.context)

        binding.cancel.setOnClickListener { dismiss() }
        binding.ok.setOnClickListener {
            val res = Intent()
            // The selection is copied into a new list, sent with result code 0 and delivered
            // straight to the parent fragment. The parent exists because start() shows the dialog
            // through a child fragment manager.
            res.putParcelableArrayListExtra(ARGS_GEOAREA_ID, ArrayList(selectedGeoAreaIds))
            requireParentFragment().onActivityResult(requestCode, 0, res)
            dismiss()
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // The adapter is attached here and detached in onStop, so the two calls stay paired.
        binding.recyclerView.adapter = adapter

        // Suggestions are only fetched once this state has emitted, because combineLatest waits
        // for every source.
        val state = GlobalState.getInstance().requestSiteState()

        // Fetches the featured areas.
        val areas = HTTPClient.service(IAreas::class.java)
            .fetchFeaturedAreas()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { f ->
                if (enableRadius) {
                    // The radius entry is inserted into the result list itself. The map runs
                    // before replay(1), so it happens once per connection, and each empty query
                    // gets the same cached list without a second insertion.
                    if (f.results != null) addRadiusSuggestion(
                        f.results
                    )
                }
                return@map f
            }.replay(1)

        // Connecting starts the featured fetch at once, before any typing, so an empty query is
        // answered from the cache.
        areasConnection = areas.connect()

        /**
         * Returns true if `query` is invalid.
         */
        val isInvalidQuery = { query: String ->
            query.isEmpty() || TextUtils.getTrimmedLength(query) == 0
        }

        /**
         * Fetches `GeoAreaResult`'s matching `query` or defaults to `areas`.
         */
        val fetchAreas = { query: String ->
            if (isInvalidQuery(query)) areas else
                Observable.combineLatest(
                    state,
                    Observable.just(query),
                    BiFunction { siteState: SiteState, q: String -> Pair.create(siteState, q) })
                    .compose(
                        ObservableTransformer<Pair<SiteState, String>, GeoAreaResult> { pairs ->
                            pairs.switchMap { pair: Pair<SiteState, String> ->
                                HTTPClient.service(IAreas::class.java).fetchSuggestedName(pair.second!!, true)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                            }
                        })
        }

        // Query Observable that will debounce the input stream a fraction and then either returns
        // areas or the combined latest SiteState and query Observable.
        RxTextView.textChanges(binding.searchText)
            .map { sequence: CharSequence -> sequence.toString() }
            .doOnNext { query ->
                if (!isInvalidQuery(query)) {
                    // The spinner starts on raw input, before debouncing, so feedback is
                    // immediate. Blank or whitespace-only queries pass at once, one or two
                    // characters wait 1000 ms ("ab"), and longer queries wait 250 ms ("abc").
                    // switchMap drops a request still running when a newer query arrives. Errors
                    // are logged and replaced by an empty GeoAreaResult, so the stream keeps
                    // going.
                    binding.progress.startAnimating()
                }
            }
            .debounce { query: String ->
                if (isInvalidQuery(query)) Observable.empty<Long>()
                else if (query.length <= 2) Observable.timer(
                    1000,
                    TimeUnit.MILLISECONDS
                ) else Observable.timer(250, TimeUnit.MILLISECONDS)
            }
            .switchMap { q: String -> fetchAreas(q).doOnError(LogErrorToSentryAction()).onErrorReturnItem(GeoAreaResult()) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnEach { binding.progress.endAnimating() }
            .compose(bindUntilEvent(FragmentEvent.STOP))
            .subscribe({
                // An unsuccessful result clears the list. A successful one is shown without the
                // areas already selected.
                if (it.success) {
                    adapter.completions = filterSelected(it.results)
                } else {
                    adapter.completions = ArrayList()
                }
            }, LogErrorToSentryAction())


        // A clicked suggestion joins the selection, and the shown list is filtered again so that
        // entry disappears.
        adapter.observeClicks()
            .compose(bindToLifecycle())
            .subscribe { f: GeoAreaSuggestion ->
                selectedGeoAreaIds!!.add(f)
                adapter.completions = filterSelected(adapter.completions)
            }

        // Clicking the search box and the box gaining focus both tell the adapter a search has
        // started.
        RxView.clicks(binding.searchText)
            .compose(bindToLifecycle())
            .subscribe { adapter.didStartSearch() }

        RxView.focusChanges(binding.searchText)
            .compose(bindToLifecycle())
            .subscribe { aBoolean -> if (aBoolean) adapter.didStartSearch() }

    }

    /**
     * Adds a pseudo-entry with id -1 and typeid -1 at position 0 of the given list.
     */
    private fun addRadiusSuggestion(results: MutableList<GeoAreaSuggestion>) {
        val suggestion = GeoAreaSuggestion()
        suggestion.id = -1
        suggestion.text = getString(R.string.near_location)
        suggestion.type = getString(R.string.radius)
        suggestion.typeid = -1
        results.add(0, suggestion)
    }

    /**
     * Collects the selected ids into a set, then keeps the completions whose id is not in it, in
     * their original order. For example, selected ids {5} and completion ids [3, 5, 7] give [3,
     * 7]. The selection must be non-null here.
     */
    private fun filterSelected(completions: List<GeoAreaSuggestion>): List<GeoAreaSuggestion> {
        val ids = HashSet<Any?>()
        for (filter in selectedGeoAreaIds!!) {
            ids.add(filter.id)
        }
        val retValue = ArrayList<GeoAreaSuggestion>()
        for (completion in completions) {
            if (!ids.contains(completion.id)) {
                retValue.add(completion)
            }
        }
        return retValue
    }

    override fun onStop() {
        super.onStop()
        // Disposing stops the featured fetch, and the next onStart connects again, which fetches
        // anew.
        areasConnection?.dispose()
        areasConnection = null
        binding.recyclerView.adapter = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the selection under the same key as the argument, and onCreateView reads it back.
        outState.putSerializable(ARGS_GEOAREAIDS, selectedGeoAreaIds)
    }

    fun getIntegerHashSet(`object`: Any?): ArrayList<GeoAreaSuggestion>? {
        // An unchecked cast: null stays null, and a value that is not an ArrayList throws
        // ClassCastException.
        return `object` as ArrayList<GeoAreaSuggestion>?
    }

    companion object {

        private const val ARGS_REQUEST_CODE = "requestcode"
        private const val ARGS_ENABLE_RADIUS = "enable_radius"
        /**
         * Key of the result Intent extra that holds the chosen areas.
         */
        const val ARGS_GEOAREA_ID = "selection_geoarea_id"
        /**
         * Shared key for the initial selection in the arguments and in the saved state.
         */
        const val ARGS_GEOAREAIDS = "geoareaids"

        /**
         * Builds the arguments and shows the dialog without a title as a child of frag. The
         * selection comes back through frag.onActivityResult with the given requestCode.
         */
        @JvmStatic
        fun start(
            frag: Fragment,
            requestCode: Int,
            geoareas: ArrayList<GeoAreaSuggestion>,
            enableRadius: Boolean
        ): SelectGeoAreaDialog {
            val f = SelectGeoAreaDialog()
            val args = Bundle()

            args.putParcelableArrayList(ARGS_GEOAREAIDS, geoareas)
            args.putInt(ARGS_REQUEST_CODE, requestCode)
            args.putBoolean(ARGS_ENABLE_RADIUS, enableRadius)

            f.arguments = args
            f.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.JobindexDialog_HideKeyboard)
            f.show(frag.childFragmentManager, null)
            return f
        }
    }


}
