/*
 * Declares the Retrofit calls on the user resource: reading, updating, creating and deleting the
 * account, plus photo, badge and password actions. Form-encoded calls send their map entries as
 * body fields. Calls typed ResponseBody hand back the raw body for the caller to read.
 */
package dk.obmenex.jobindex.json.ressources

import dk.obmenex.jobindex.data.Badges
import dk.obmenex.jobindex.data.DeleteWarning
import dk.obmenex.jobindex.data.LoginResult

import io.reactivex.Observable

import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query

/** Resource interface for accessing the user */
interface IUser {
    @GET("user")
    fun getUser(): Observable<LoginResult>

    @FormUrlEncoded
    @PATCH("user")
    fun updateUser(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<LoginResult>

    /**
     * Retrofit leaves out a query parameter whose value is null, so either text may be omitted.
     */
    @HTTP(method = "DELETE", path = "user")
    fun deleteUser(@Query("reasonbox") reason: String?, @Query("reason_textarea") explanation: String?): Observable<ResponseBody>

    @GET("user/delete_warnings")
    fun getDeleteWarnings(): Observable<Array<DeleteWarning>>

    @Multipart
    @PUT("user/photo")
    fun uploadProfileImage(@Part part: MultipartBody.Part): Observable<ResponseBody>

    @DELETE("user/photo")
    fun deleteProfileImage(): Observable<ResponseBody>

    @GET("user/badges/v2")
    fun getBadges(): Observable<Badges>

    @FormUrlEncoded
    @POST("user/password")
    fun requestPasswordReset(@FieldMap params: HashMap<String, String>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("user")
    fun createUser(@FieldMap params: HashMap<String, String>): Observable<ResponseBody>

    /**
     * This is the same PATCH on user as updateUser, but the response comes back unparsed instead
     * of as a LoginResult.
     */
    @FormUrlEncoded
    @PATCH("user")
    fun setPassword(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>
}
