/*
 * Retrofit interface that fetches one company profile by its numeric id.
 */
package dk.obmenex.jobindex.json.ressources

import dk.obmenex.jobindex.data.CompanyProfile

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path

/** Resource interface for company profiles */
interface ICompanyProfile {
    /**
     * The id fills the path, so id 42 requests company/42.
     */
    @GET("company/{id}")
    fun getCompanyProfile(@Path("id") id: Int): Observable<CompanyProfile>
}
