/*
 * Declares the Retrofit calls for listing, creating, reading stats of, patching and deleting job
 * agents as RxJava streams. Calls typed with a Response wrapper emit for any HTTP status, so the
 * caller checks the code itself. The bare types fail the stream on a non-2xx status.
 */
package dk.obmenex.jobindex.json.ressources

import com.google.gson.JsonObject

import dk.obmenex.jobindex.data.JobAgent
import dk.obmenex.jobindex.data.JobAgentResponse
import dk.obmenex.jobindex.data.JobAgentStats
import dk.obmenex.jobindex.data.JobAgents

import io.reactivex.Completable
import io.reactivex.Observable

import java.util.HashMap

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/** Resource interface for accessing job agents */
internal interface IJobAgent {
    @GET("user/jobagent/v1")
    fun getJobagents(): Observable<Response<JobAgents>>

    @POST("user/jobagent/v1")
    fun createJobagent(@Body body: HashMap<String, Any?>): Observable<Response<JobAgentResponse>>

    @GET("user/jobagent/v1/stats")
    fun getStats(): Observable<JobAgentStats>

    /**
     * This hits the same URL as editJobagent, but sends a Gson JsonObject and yields the parsed
     * JobAgent directly.
     */
    @PATCH("user/jobagent/v1/{libraryid}")
    fun change_jobagent(@Path("libraryid") type: Int, @Body jsonObject: JsonObject): Observable<JobAgent>

    @PATCH("user/jobagent/v1/{libraryid}")
    fun editJobagent(@Path("libraryid") jid: Int, @Body params: HashMap<String, Any?>): Observable<Response<JobAgentResponse>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root rather than under the
     * base URL's path. The Completable only completes or errors.
     */
    @DELETE("/api/user/jobagent/v1/{libraryid}")
    fun deleteJobagent(@Path("libraryid") jid: Int): Completable
}
