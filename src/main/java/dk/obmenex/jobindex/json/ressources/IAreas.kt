package dk.obmenex.jobindex.json.ressources

import dk.obmenex.jobindex.data.GeoAreaResult

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/** Resource interface for geographic area suggestions */
interface IAreas {
    /**
     * The areas offered before anything is typed.
     */
    @GET("areas/featured")
    fun fetchFeaturedAreas(): Observable<GeoAreaResult>

    /**
     * With [highlight], each result's text_hl marks the part that matches [q].
     */
    @GET("areas")
    fun fetchSuggestedName(@Query("q") q: String, @Query("highlight") highlight: Boolean): Observable<GeoAreaResult>
}
