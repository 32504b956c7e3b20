/*
 * Fetches job title autocomplete suggestions for a typed prefix. The nested Completions wrapper
 * mirrors the shape of the response.
 */
package dk.obmenex.jobindex.data

import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.ui.cvcontact.IJobsearch

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class JobSearchAutoCompleteResult {
    var jobtitleid: Completions<JobsearchValue>? = null

    class Completions<T> {
        var completions: List<T>? = null
    }

    companion object {
        fun fetchJobTitleSuggestions(prefix: String): Observable<List<JobsearchValue>> {
            // An empty prefix gives an empty list at once, with no network call.
            if (prefix.isEmpty()) {
                return Observable.just(listOf())
            }
            // The request runs on the io scheduler and results arrive on the Android main thread.
            // A response without jobtitleid or completions makes the map throw, and subscribers
            // get that as an error.
            return HTTPClient.service(IJobsearch::class.java)
                .autocomplete(prefix, "jobtitleid")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { autoCompleteResult: JobSearchAutoCompleteResult -> autoCompleteResult.jobtitleid!!.completions!! }
        }
    }
}
