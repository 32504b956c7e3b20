/*
 * Fetches styles through the options service and keeps them in a process-wide cache for 24 hours.
 * Calls made inside that window get the cached value at once. Later calls trigger a new request
 * that refreshes the cache when it emits.
 */
package dk.obmenex.jobindex.data

import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.IOptions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class Styles {
    companion object {
        /**
         * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
         */
        private const val CACHE_TIME = 24 * 60 * 60 * 1000
        private var styles: Styles? = null
        private var lastUpdated: Long = 0

        fun getStyles(): Observable<Styles> {
            val currentTimestamp = System.currentTimeMillis()
            return when {
                // Refetches when nothing is cached or the cache is a day old; e.g. after an update
                // at t, the first call at or after t + 86,400,000 refetches.
                styles == null || currentTimestamp >= lastUpdated + CACHE_TIME -> {
                    // The cache changes only in doOnNext, on the main thread after observeOn, so a
                    // failed request leaves any previous cache in place.
                    HTTPClient.service(IOptions::class.java)
                        .getStyles()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { styles = it; lastUpdated = System.currentTimeMillis() }
                }
                else -> Observable.just(styles)
            }
        }
    }

    var default: String? = null
    var tablet: String? = null
}
