package dk.obmenex.jobindex.json.ressources

import dk.obmenex.jobindex.data.ConsentSettingsResult

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** Resource interface for the cookie consent settings and the consent log (rest api) */
interface IConsents {
    @get:GET("consents")
    val consentSettings: Observable<ConsentSettingsResult>

    /**
     * JSON body: the map of ConsentLog.toJsonBody, with the consent choices as a nested object.
     */
    @POST("consents")
    fun logConsent(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseBody>
}
