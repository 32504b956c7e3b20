package dk.obmenex.jobindex.json.ressources

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.DELETE
import retrofit2.http.Path

/** Resource interface for files attached to applications (rest api) */
interface IFile {
    @DELETE("file/{id}")
    fun deleteFile(@Path("id") id: Int): Observable<ResponseBody>
}
