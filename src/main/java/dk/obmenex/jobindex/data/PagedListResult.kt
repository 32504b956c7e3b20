package dk.obmenex.jobindex.data

import android.content.Context
import io.reactivex.Observable

/**
 * A list of T loaded page by page, with H headers between items and U updates per loaded page.
 */
interface PagedListResult<T, H, U> : Result {
    val totalItemCount: Int
    val itemCount: Int
    val isLoading: Boolean
    val updatesObservable: Observable<U>

    fun hasAllItems(): Boolean
    fun getHeader(context: Context, position: Int): H?
    fun hasDescription(): Boolean
    fun getDescription(): String?
    fun getItem(index: Int): T
    fun loadMoreItems()
}
