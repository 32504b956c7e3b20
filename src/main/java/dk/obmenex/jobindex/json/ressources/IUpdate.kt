package dk.obmenex.jobindex.json.ressources

import dk.obmenex.jobindex.UpdateStatus

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/** Resource interface for asking whether this app version should or must be updated */
interface IUpdate {
    @GET("update")
    fun checkUpdates(@Query("version_code") versionCode: Int, @Query("sdk_int") sdkInt: Int): Observable<UpdateStatus>
}
