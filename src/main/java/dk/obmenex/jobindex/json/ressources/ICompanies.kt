/*
 * Retrofit interface with one GET on companies that sends the typed text as q.
 */
package dk.obmenex.jobindex.json.ressources

import dk.obmenex.jobindex.data.CompanySuggestions

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/** Resource interface for company name suggestions */
interface ICompanies {
    /**
     * Retrofit URL-encodes q, so spaces and symbols in a name are encoded.
     */
    @GET("companies")
    fun fetchCompanySuggestion(@Query("q") q: String): Observable<CompanySuggestions>
}
