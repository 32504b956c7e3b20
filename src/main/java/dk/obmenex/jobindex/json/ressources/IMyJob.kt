/*
 * Declares the Retrofit calls on the saved-jobs endpoint: two reads of the list, and a create,
 * update and delete addressed by the job's tid in the path. Every path starts with a slash, so
 * Retrofit resolves it from the host root instead of under the base URL's path.
 */
package dk.obmenex.jobindex.json.ressources

import com.google.gson.JsonObject

import dk.obmenex.jobindex.data.MyJobResponse
import dk.obmenex.jobindex.data.MyJobsResponse
import dk.obmenex.jobindex.data.MyJobsResponseV2

import io.reactivex.Completable
import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** Resource interface for accessing saved jobs */
internal interface IMyJob {
    @GET("/api/user/myjob/v5/saved-jobs")
    fun getMyJobs(@Query("include_app_html") includeAppHtml: Int): Observable<MyJobsResponse>


    /**
     * This is the same endpoint as getMyJobs, but it also sends page, sort and tab and parses into
     * the V2 response type.
     */
    @GET("/api/user/myjob/v5/saved-jobs")
    fun getMyJobsV2(@Query("include_app_html") includeAppHtml: Int,
                    @Query("page") page: Int,
                    @Query("sort") sort: String,
                    @Query("tab") tab: String
    ): Observable<MyJobsResponseV2>

    /**
     * Creation uses PUT on the tid's own URL, while updateSavedJob sends PATCH to that same URL.
     */
    @PUT("/api/user/myjob/v5/saved-jobs/{tid}")
    fun createSavedJob(@Path("tid") tid: String, @Body myJob: JsonObject): Observable<MyJobResponse>

    @PATCH("/api/user/myjob/v5/saved-jobs/{tid}")
    fun updateSavedJob(@Path("tid") tid: String, @Body jsonObject: JsonObject?): Observable<MyJobResponse>

    @DELETE("/api/user/myjob/v5/saved-jobs/{tid}")
    fun deleteSavedJob(@Path("tid") tid: String?): Completable


}
