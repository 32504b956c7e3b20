/*
 * Declares the Retrofit job search endpoints: a paged job list, a single job by its id, and
 * autocomplete suggestions, each returned as an RxJava Observable of the parsed result.
 */
package dk.obmenex.jobindex.ui.cvcontact

import dk.obmenex.jobindex.data.JobSearchAutoCompleteResult
import dk.obmenex.jobindex.data.JobSearchResult
import dk.obmenex.jobindex.data.JobsearchPageResult
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface IJobsearch {

    @GET("/api/jobsearch/v3")
    fun getJobList(
        @QueryMap parameters: Map<String, @JvmSuppressWildcards Any?>,
        @Query("subid") subid: List<Int>?,
        @Query("geoareaid") geoareaid: List<Int>?,
        @Query("companyid") companyid: List<Int>?,
        @Query("include_jobad_elements") include_jobad_elements: Int,
        @Query("jobtitleid") jobtitleid: List<Int>?,
        @Query("employment_place") employmentPlaceIds: List<Int>?,
        @Query("employment_type") employmentTypeIds: List<Int>?,
        @Query("workinghours_type") workingHoursIds: List<Int>?
    ): Observable<JobsearchPageResult>

    @GET("/api/jobsearch/v3/job/{tid}")
    fun getJob(
        @Path("tid") tid: String,
        @Query("include_travel_time") include_travel_time: Int,
        @Query("include_jobad_elements") include_jobad_elements: Int,
        @Query("include_html") include_html: Int
    ): Observable<JobSearchResult>

    /**
     * A Kotlin caller that leaves out maxResults sends max_results=10.
     */
    @GET("/api/jobsearch/v3/autocomplete")
    fun autocomplete(
        @Query("q") prefix: String,
        @Query("types") types: String,
        @Query("max_results") maxResults: Int = 10
    ): Observable<JobSearchAutoCompleteResult>
}
