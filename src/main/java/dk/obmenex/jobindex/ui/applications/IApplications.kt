/*
 * Declares the Retrofit endpoints for the user's job application threads; each returns an RxJava
 * Observable that emits the server's parsed reply. Most calls address one thread through the
 * threadId path value and answer with the updated Application, so a caller such as
 * ApplicationThreadMessageItemRecyclerViewAdapter can store the result in ApplicationCache.
 * Uploads use multipart requests, and the anonymous-accept answer is sent as a form field.
 */
package dk.obmenex.jobindex.ui.applications

import dk.obmenex.jobindex.data.Application
import dk.obmenex.jobindex.data.ApplicationStats
import dk.obmenex.jobindex.data.Applications
import dk.obmenex.jobindex.data.RedirectUrlResult

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

interface IApplications {
    @GET("/api/user/applications/v1/")
    fun getApplications(): Observable<Applications>

    @GET("/api/user/applications/v1/{threadId}")
    fun getApplication(@Path("threadId") threadId: Int): Observable<Application>

    /**
     * Answers with the whole remaining application list, not a single thread.
     */
    @DELETE("/api/user/applications/v1/{threadId}")
    fun deleteApplications(@Path("threadId") threadId: Int): Observable<Applications>

    /**
     * Both parts may be null; Retrofit leaves a null part out, and each non-null item of files
     * becomes its own part.
     */
    @Multipart
    @PUT("/api/user/applications/v1/reply/{threadId}")
    fun submitReply(
        @Path("threadId") threadId: Int,
        @Part message: MultipartBody.Part?,
        @Part files: List<MultipartBody.Part?>?
    ): Observable<Application>

    @Multipart
    @PUT("/api/user/applications/v1/attach_cv/{threadId}")
    fun attachCv(
        @Path("threadId") threadId: Int,
        @Part file: MultipartBody.Part?
    ): Observable<Application>

    /**
     * Sends no body, only the thread id in the path.
     */
    @PUT("/api/user/applications/v1/attach_qap_cv_file/{threadId}")
    fun attachQapCvFile(@Path("threadId") threadId: Int): Observable<Application>

    @Multipart
    @PUT("/api/user/applications/v1/attach_coverletter/{threadId}")
    fun attachApplication(
        @Path("threadId") threadId: Int,
        @Part file: MultipartBody.Part?
    ): Observable<Application>

    @POST("/api/user/applications/v1/mark_as_read/{threadId}")
    fun markAsRead(@Path("threadId") threadId: Int): Observable<Application>

    /**
     * Sends accept=true or accept=false as a form-encoded field; the adapter calls it with true to
     * accept and false to reject.
     */
    @FormUrlEncoded
    @POST("/api/user/applications/v1/set_anonymous_accept/{threadId}")
    fun setAnonumousAccept(
        @Path("threadId") threadId: Int,
        @Field("accept") accept: Boolean
    ): Observable<Application>

    @GET("/api/user/applications/v1/video_interview_autologin/{threadId}")
    fun getVideoInterviewAutologin(@Path("threadId") threadId: Int): Observable<RedirectUrlResult>

    @GET("user/applications/v1/stats")
    fun getStats(): Observable<ApplicationStats>
}
