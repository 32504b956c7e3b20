/*
 * Retrofit interface with one GET on address that sends the search text as q.
 */
package dk.obmenex.jobindex.json.ressources

import dk.obmenex.jobindex.data.AddressResult

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/** Resource interface for address suggestions */
interface IAddress {
    /**
     * An empty q is still sent, as an empty parameter.
     */
    @GET("address")
    fun fetchAddressSuggestion(@Query("q") q: String): Observable<AddressResult>
}
