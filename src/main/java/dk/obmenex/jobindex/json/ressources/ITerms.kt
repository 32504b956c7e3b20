package dk.obmenex.jobindex.json.ressources

import dk.obmenex.jobindex.data.TermsResult

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/** Resource interface for the cookie and user terms */
interface ITerms {
    @get:GET("terms/cookie")
    val cookieTerms: Observable<TermsResult>

    @get:GET("terms/user")
    val userTerms: Observable<TermsResult>

    /**
     * Records that the given version was accepted; the body is not read.
     */
    @FormUrlEncoded
    @POST("terms/cookie")
    fun acceptCookieTerms(@Field("version") version: Int): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("terms/user")
    fun acceptUserTerms(@Field("version") version: Int): Observable<ResponseBody>
}
