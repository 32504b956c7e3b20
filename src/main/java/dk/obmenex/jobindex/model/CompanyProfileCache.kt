/*
 * Keeps up to five recently fetched company profiles in memory and serves each for thirty minutes
 * before fetching it again over HTTP. getCacheOrFetch reads the LRU map and drops stale or forced
 * entries. When it has to fetch, it returns the network observable, which stores each emitted
 * profile through addCompanyProfileToCache. Every insertion and removal leaves a Sentry
 * breadcrumb, and a LogoutEvent on the event bus empties the cache on the main thread.
 */
package dk.obmenex.jobindex.model

import android.util.LruCache

import dk.obmenex.jobindex.data.CompanyProfile
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.LogoutEvent
import dk.obmenex.jobindex.json.HTTPClient
import dk.obmenex.jobindex.json.ressources.ICompanyProfile

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.sentry.Breadcrumb
import io.sentry.Sentry

import java.util.Date

class CompanyProfileCache {
    companion object {
        private const val CACHE_SIZE = 5
        /**
         * Thirty minutes: 1000 × 60 × 30 = 1,800,000 ms.
         */
        private const val CACHE_DURATION_MS = 1000 * 60 * 30L
        private const val TAG = "CompanyProfileCache"
        private val logoutSubscription: Disposable
        /**
         * Without a sizeOf override each entry counts as one, so storing a sixth distinct id
         * evicts the least recently used profile. entryRemoved also fires on remove, on evictAll
         * and when put replaces an existing key.
         */
        private var cache = object: LruCache<Int, CompanyProfileCacheItem>(CACHE_SIZE) {
            override fun entryRemoved(
                evicted: Boolean,
                key: Int?,
                oldValue: CompanyProfileCacheItem?,
                newValue: CompanyProfileCacheItem?) {
                super.entryRemoved(evicted, key, oldValue, newValue)
                val breadcrumb = Breadcrumb()
                breadcrumb.category = TAG
                breadcrumb.message = String.format(
                        "Company profile removed from cache, id = %s",
                        oldValue?.companyProfile?.id)
                Sentry.addBreadcrumb(breadcrumb)
            }
        }
        init {
            logoutSubscription = EventBus.getInstance().asObservable()
                    .ofType(LogoutEvent::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ clear() })
        }
        fun clear() {
            cache.evictAll()
        }

        fun getCacheOrFetch(companyProfileId: Int, force: Boolean): Observable<CompanyProfile> {
            val cacheItem = cache.get(companyProfileId)
            val cacheTimeLimit = Date(System.currentTimeMillis() - CACHE_DURATION_MS)

            // An entry is fresh while its insertTime lies after now minus thirty minutes, so one
            // stored 29 minutes ago is returned and one stored 31 minutes ago is refetched. The !!
            // requires insertTime to be set.
            if (!force && cacheItem != null && cacheItem.insertTime!!.after(cacheTimeLimit)) {
                return Observable.just(cacheItem.companyProfile)
            }
            if (cacheItem != null) {
                cache.remove(companyProfileId)
            }

            // Nothing is cached until the returned observable is subscribed and emits.
            return HTTPClient.service(ICompanyProfile::class.java)
                    .getCompanyProfile(companyProfileId)
                    .doOnNext { profile -> addCompanyProfileToCache(profile) }
        }

        private fun addCompanyProfileToCache(companyProfile: CompanyProfile) {
            val breadcrumb = Breadcrumb()
            breadcrumb.category = TAG
            breadcrumb.message = String.format(
                    "Company profile added to cache, id = %s", companyProfile.id)
            Sentry.addBreadcrumb(breadcrumb)
            val cacheItem = CompanyProfileCacheItem()
            cacheItem.companyProfile = companyProfile

            val id = companyProfile.id
            cache.put(id, cacheItem)
        }
    }
}
