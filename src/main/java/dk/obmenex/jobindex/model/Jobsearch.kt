/*
 * Holds one job search query's paged results: it fetches pages from the job list service, merges
 * them into one list without duplicate tids, and records where date headers go. The static load
 * fetches the first page and emits this Jobsearch once that page is applied, or emits an error.
 * Later pages come from loadMoreItems, which pushes STARTED, SUCCESSFUL or FAILURE progress events
 * to updatesObservable. A fetched page changes results, jobids, nextPage, hasAllPages and
 * separatorPositions only when its ResultUpdate.apply runs. The loading flag blocks overlapping
 * requests and is cleared on the main thread when a response or error arrives.
 */
package dk.obmenex.jobindex.model

import android.content.Context
import android.text.TextUtils
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.OptionsState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.JobAdElementsMyJobState
import dk.obmenex.jobindex.data.JobsearchItem
import dk.obmenex.jobindex.data.JobsearchPageResult
import dk.obmenex.jobindex.data.PagedListResult
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.transformers.LogErrorToSentryAction
import dk.obmenex.jobindex.ui.cvcontact.IJobsearch
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Date
import java.util.HashMap
import java.util.HashSet

class Jobsearch private constructor(val query: Query) : PagedListResult<JobsearchItem, String, RequestProgress<Jobsearch.ResultUpdate>> {

    /**
     * Total hits the server reported for the latest page; after a failed request it is set to the
     * number of items already loaded.
     */
    private var hitcount: Int = 0
    private var queryDescription: String? = null
    /**
     * Stays null until the first page is applied, which is what isSuccess and hasData test.
     */
    private var results: MutableList<JobsearchItem>? = null
    /**
     * Tids of every item in results, used to drop items a later page repeats; a null tid counts as
     * one value.
     */
    private var jobids: HashSet<String?>? = null

    private val olderHeader = JobindexApplication.application.applicationContext.resources.getString(R.string.older)

    /**
     * Indices in results that start a new date group and so get a header.
     */
    private val separatorPositions = HashSet<Int>()

    /**
     * Page number sent with the next request; starts at 1 and is raised once per applied page.
     */
    private var nextPage = 1
    private var hasAllPages: Boolean = false
    private var loading: Boolean = false
    private val updates = PublishSubject.create<RequestProgress<ResultUpdate>>()

    val loadTime = Date()

    /**
     * Wraps one fetched page; after apply, insertPosition and insertCount give the range added to
     * results, e.g. 20 items loaded and a page of 20 with 3 repeats gives position 20 and count
     * 17.
     */
    class ResultUpdate(private val jobsearch: Jobsearch, private val page: JobsearchPageResult) {
        var insertPosition: Int = 0
            private set
        var insertCount: Int = 0
            private set

        // addPages must run first, because the end-of-results check and the separator range both
        // read the results and insertCount it sets.
        fun apply() {
            Jobs.replaceJobs(page.results)
            addPages()
            jobsearch.nextPage++
            if (jobsearch.results!!.size == page.hitcount || page.results.size == 0) {
                // All hits are loaded, or the server returned an empty page
                jobsearch.hasAllPages = true
            }
            // Only the new range is scanned; the item just before it decides whether the first new
            // item needs a header.
            jobsearch.calculateSeparatorPositions(insertPosition, insertPosition + insertCount)

            if (insertCount == 0 && !jobsearch.hasAllPages) {
                // Every item on this page was already loaded, so fetch the next page
                jobsearch.loadMoreItems()
            }
        }

        private fun addPages() {
            if (jobsearch.results == null) {
                // First request
                insertPosition = 0
                insertCount = page.results.size
                // On the first page, items are not checked against each other, so repeated tids
                // within it are all kept.
                jobsearch.results = page.results
                jobsearch.jobids = HashSet<String?>(insertCount * 5)
                for (jobsearchItem in jobsearch.results!!) {
                    jobsearch.jobids!!.add(jobsearchItem.tid)
                }
            } else if (page.results != null && page.results.size > 0) {
                // Additional request(s) for pagination
                insertPosition = jobsearch.results!!.size
                insertCount = 0
                for (jobsearchItem in page.results) {
                    // HashSet.add returns false for a tid already present, so that item is skipped
                    // and not counted.
                    if (jobsearch.jobids!!.add(jobsearchItem.tid)) {
                        jobsearch.results!!.add(jobsearchItem)
                        insertCount++
                    }
                }
            }
        }
    }

    override val totalItemCount get() = hitcount
    override fun hasAllItems() = hasAllPages
    @Suppress("USELESS_ELVIS")
    override val itemCount get() = results?.size ?: 0

    /**
     * Gives a header only at separator positions, using the item's first date, or the localized
     * "older" text when that date is empty.
     */
    override fun getHeader(context: Context, position: Int): String? {
        if (separatorPositions.contains(position)) {
            val firstdate = getItem(position).getFirstdate()
            return if (TextUtils.isEmpty(firstdate)) olderHeader else firstdate
        }
        return null
    }

    override fun hasDescription() = !TextUtils.isEmpty(queryDescription)
    override fun getDescription() = queryDescription
    override fun isSuccess() = results != null
    override val updatesObservable get() = updates

    fun hasData() = results != null

    override fun getItem(index: Int) = results!![index]
    override val isLoading get() = loading

    /**
     * Errors from the request are already turned into FAILURE events by loadNextPage, so the error
     * action only receives other failures.
     */
    override fun loadMoreItems() {
        loadNextPage()
                .subscribe({ event -> updates.onNext(event) }, LogErrorToSentryAction())
    }

    /**
     * Returns an empty stream when all pages are loaded or a request is running; otherwise emits
     * STARTED, then one SUCCESSFUL or FAILURE event.
     */
    private fun loadNextPage(): Observable<RequestProgress<ResultUpdate>> {
        if (hasAllPages || loading) return Observable.empty()
        loading = true
        val requestParams = HashMap<String, Any>()
        requestParams["page"] = nextPage
        requestParams["sort"] = "date"
        requestParams["include_html"] = 1
        requestParams["include_travel_time"] = 1
        // The query adds its own parameters, and these depend on whether the user is logged in.
        query.addParametersForQuery(requestParams, GlobalState.instance.isLoggedIn)
        val subidFromQuery = mutableListOf<Int>()
        val areaidFromQuery = mutableListOf<Int>()
        val search = query.search
        if (search != null) {
            subidFromQuery += search.subid.toList()
            areaidFromQuery += search.geoareaid.toList()
        }
        // The job title, employment place, employment type and working hours lists are sent only
        // when the active options switch that part on; with no options, all four stay empty.
        @Suppress("DEPRECATION")
        val includedSearchParts = OptionsState.optionsActiveJobsearchParams?.params
        val jobTitlesFromQuery = mutableListOf<Int>()
        if (includedSearchParts?.jobtitleid == true) {
            jobTitlesFromQuery += search?.jobTitles?.toList() ?: emptyList()
        }
        val employmentPlacesFromQuery = mutableListOf<Int>()
        if (includedSearchParts?.employmentPlace == true) {
            employmentPlacesFromQuery += search?.employmentPlaces?.toList() ?: emptyList()
        }
        val employmentTypesFromQuery = mutableListOf<Int>()
        if (includedSearchParts?.employmentType == true) {
            employmentTypesFromQuery += search?.employmentTypes?.toList() ?: emptyList()
        }
        val workingHoursFromQuery = mutableListOf<Int>()
        if (includedSearchParts?.workinghoursType == true) {
            workingHoursFromQuery += search?.workingHours?.toList() ?: emptyList()
        }

        return HTTPClient.service(IJobsearch::class.java).getJobList(
                requestParams,
                subidFromQuery,
                areaidFromQuery,
                search?.companyid?.toList(),
                1,
                jobTitlesFromQuery,
                employmentPlacesFromQuery,
                employmentTypesFromQuery,
                workingHoursFromQuery
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { data ->
                    loading = false
                    // The description shown comes from the locally built query HTML, which
                    // replaces what the server sent.
                    data.query_html = query.buildQueryHtml(true, true)
                    RequestProgress.success<ResultUpdate>(handleUpdateData(data))
                }
                .onErrorReturn { t ->
                    loading = false
                    handleUpdateFailure()
                    RequestProgress.failure<ResultUpdate>(t)
                }
                .startWith(RequestProgress.started<ResultUpdate>())
    }

    /**
     * Copies the hit count and description and fills in each item's travel time and saved state,
     * but does not merge the items; apply does that.
     */
    private fun handleUpdateData(page: JobsearchPageResult): ResultUpdate {
        hitcount = page.hitcount
        queryDescription = page.query_html
        if (page.results != null) {
            // iterate through every item to get equivalent travel time and myjob state from the maps
            for (item in page.results) {
                // Requires a travel_time map and a non-null tid; Map.getValue also throws if
                // jobad_elements has no entry for the tid, and an item counts as saved only when
                // its state is SAVED.
                item.setTravelTime(page.travel_time!![item.tid!!])
                item.setMyjob(page.jobad_elements.getValue(item.tid ?: "")?.myjob?.state == JobAdElementsMyJobState.SAVED)
            }
        }
        return ResultUpdate(this, page)
    }

    /**
     * Stops further paging and sets the total to the loaded count, so the list is shown as
     * complete.
     */
    private fun handleUpdateFailure() {
        hasAllPages = true
        if (results != null)
            hitcount = results.orEmpty().size
    }

    /**
     * Adds a separator wherever the first date changes from the previous item; e.g. dates A, A, B
     * at positions 0 to 2 give separators at 0 and 2.
     */
    private fun calculateSeparatorPositions(from: Int, to: Int) {
        // first check which date is relevant before 'from'
        // It is needed if the separator to the top of the result (before 'from') is relevant
        var oldDate: String? = if (from > 0) getItem(from - 1).getFirstdate() else null

        for (i in from until to) {
            val item = getItem(i)
            if (oldDate == null || item.getFirstdate() != oldDate) {
                separatorPositions.add(i)
            }
            oldDate = item.getFirstdate()
        }
    }

    companion object {
        @JvmStatic
        fun load(query: Query): Observable<Jobsearch> {
            val result = Jobsearch(query) // Empty

            return result.loadNextPage()
                    .flatMap { event ->
                        when (event.state!!) {
                            RequestProgress.State.STARTED -> return@flatMap Observable.empty()

                            RequestProgress.State.SUCCESSFUL -> {
                                event.data!!.apply()
                                return@flatMap Observable.just(result)
                            }

                            RequestProgress.State.FAILURE -> return@flatMap Observable.error(event.throwable)
                        }
                    }
                    .take(1)
        }
    }
}
