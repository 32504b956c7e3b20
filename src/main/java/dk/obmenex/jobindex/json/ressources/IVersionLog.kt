/*
 * Retrofit interface that posts one form-encoded record of the device and app version to
 * versionlog.
 */
package dk.obmenex.jobindex.json.ressources

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Resource interface for logging which app version runs on which device */
interface IVersionLog {
    /**
     * The six values go out as form fields named as in the annotations, and the reply body comes
     * back raw.
     */
    @FormUrlEncoded
    @POST("versionlog")
    fun createVersionLog(
            @Field("os") os: String,
            @Field("os_version") osVersion: String,
            @Field("version_name") versionName: String,
            @Field("version_code") versionCode: Int,
            @Field("device") device: String,
            @Field("layout") layout: String
    ): Observable<ResponseBody>
}
