/*
 * Holds CV contact lookups in a process-wide map keyed by contact id. Each item is either a real
 * response or a wrong-user marker that has no response. All entries are dropped when a LogoutEvent
 * arrives on the main thread.
 */
package dk.obmenex.jobindex.model

import dk.obmenex.jobindex.data.CvContactCacheItem
import dk.obmenex.jobindex.data.CvContactResponse
import dk.obmenex.jobindex.event.EventBus
import dk.obmenex.jobindex.event.LogoutEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class CvContactCache {

    companion object {
        private var logoutSubscription: Disposable
        var cvContacts = HashMap<Int, CvContactCacheItem>()

        init {
            logoutSubscription = EventBus.getInstance().asObservable()
                    .ofType(LogoutEvent::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { clear() }
        }

        fun addResponseToCache(cvContactResponse: CvContactResponse) {
            val cacheItem = CvContactCacheItem()
            cacheItem.response = cvContactResponse
            cacheItem.isWrongUser = false
            // Keyed by the contact's id, replacing any earlier item for it; the !! throws if the
            // response has no contact.
            cvContacts.put(cvContactResponse.contact!!.id, cacheItem)
        }

        fun addWrongUserToCache(id : Int) {
            val cacheItem = CvContactCacheItem()
            cacheItem.isWrongUser = true
            cvContacts.put(id, cacheItem)
        }

        fun removeFromCache(cvContactId: Int) {
            cvContacts.remove(cvContactId)
        }

        fun clear() {
            cvContacts.clear()
        }

        /**
         * Returns null for an id never added or already removed, which lets callers tell an
         * uncached id apart from a wrong-user marker.
         */
        fun getCvContact(cvContactId: Int): CvContactCacheItem? {
            return cvContacts[cvContactId]
        }
    }
}
