/*
 * Declares the Retrofit endpoints for contact threads: listing and loading contacts, internal
 * replies, feedback, sharing contact info, blocking and unblocking, and stats. Retrofit builds the
 * implementation. Each call returns an RxJava stream that sends the request when subscribed and
 * emits the parsed body. Paths with a leading slash resolve from the host root, while the
 * blocklist and stats paths resolve relative to the base URL's own path.
 */
package dk.obmenex.jobindex.ui.cvcontact

import androidx.databinding.BaseObservable
import dk.obmenex.jobindex.data.CvContactResponse
import dk.obmenex.jobindex.data.CvContactStats
import dk.obmenex.jobindex.data.CvContactUpdatedResponse
import dk.obmenex.jobindex.data.CvContacts
import dk.obmenex.jobindex.data.CvLogResponse
import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ICvContact {

    @GET("/api/user/contacts/v1")
    fun getCvContacts(): Observable<CvContacts>

    @GET("/api/user/contacts/v1/{contactid}")
    fun getCvContact(
        @Path("contactid") contactid: Int
    ): Observable<CvContactResponse>

    @PUT("/api/user/contacts/v1/{contactid}/reply-internal")
    fun replyInternal(
        @Path("contactid") contactid: Int,
        @Body body: HashMap<String, String>
    ): Observable<CvLogResponse>

    @POST("/api/user/contacts/v1/{contactid}/feedback")
    fun updateFeedback(
        @Path("contactid") contactid: Int,
        @Body body: HashMap<String, Boolean>
    ): Observable<CvContactUpdatedResponse>

    /**
     * Uses the same path as updateFeedback, where the DELETE verb removes what the POST set, and
     * it returns the same updated-contact response.
     */
    @DELETE("/api/user/contacts/v1/{contactid}/feedback")
    fun retractFeedback(
        @Path("contactid") contactid: Int
    ): Observable<CvContactUpdatedResponse>

    @PUT("/api/user/contacts/v1/{contactid}/share-contact-info")
    fun shareContactInfo(
            @Path("contactid") contactid: Int,
            @Body body: HashMap<String, String>
    ): Observable<CvContactUpdatedResponse>

    @POST("user/blocklist/v1")
    fun blockCompany(@Body body: HashMap<String, Int>): Observable<BaseObservable>

    /**
     * The Completable only reports completion or error, so no response body is parsed for an
     * unblock.
     */
    @DELETE("user/blocklist/v1/{type}/{id}")
    fun unBlockCompany(@Path(value = "type") type: String, @Path(value= "id") id: Int): Completable

    @GET("user/contacts/v1/stats")
    fun getStats(): Observable<CvContactStats>
}
