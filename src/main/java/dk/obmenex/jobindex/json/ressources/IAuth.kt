package dk.obmenex.jobindex.json.ressources

import dk.obmenex.jobindex.data.LoginResult
import dk.obmenex.jobindex.data.LogoutResult

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Resource interface for logging in and out */
interface IAuth {
    /**
     * Form fields: email and password, google_token, facebook_token, or the query of an e-mail
     * login link plus purpose. 404 means no user has the given third-party token.
     */
    @FormUrlEncoded
    @POST("user/login")
    fun login(@FieldMap params: HashMap<String, String>): Observable<LoginResult>

    /**
     * The result's cookie replaces the stored login cookie.
     */
    @POST("user/logout")
    fun logout(): Observable<LogoutResult>
}
