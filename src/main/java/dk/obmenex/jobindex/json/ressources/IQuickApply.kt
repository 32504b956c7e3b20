package dk.obmenex.jobindex.json.ressources

import dk.obmenex.jobindex.data.CvImportResult
import dk.obmenex.jobindex.data.CvUploadResult
import dk.obmenex.jobindex.data.QuickApplyResult
import dk.obmenex.jobindex.data.RedirectUrlResult
import dk.obmenex.jobindex.data.SuggestionResult

import io.reactivex.Observable

import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query

/** Resource interface for the quick apply profile, its CV and the quick apply forms */
interface IQuickApply {
    @get:GET("quickapply")
    val quickApplyProfile: Observable<QuickApplyResult>

    /**
     * JSON body, so null values are sent as null; 422 carries field errors.
     */
    @PATCH("quickapply")
    fun updateQuickApplyProfile(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<QuickApplyResult>

    @DELETE("quickapply")
    fun deleteQuickApplyProfile(): Observable<ResponseBody>

    /**
     * Copies the CV of the user's profile into the quick apply profile.
     */
    @POST("quickapply/cv/import")
    fun importCV(): Observable<CvImportResult>

    /**
     * The caller names the part (cv_file) and sets its file name and content type.
     */
    @Multipart
    @PUT("quickapply/cv")
    fun uploadCV(@Part part: MultipartBody.Part): Observable<CvUploadResult>

    @DELETE("quickapply/cv")
    fun deleteCV(): Observable<ResponseBody>

    /**
     * type is suggest_jobtitle, suggest_companies or suggest_education.
     */
    @GET("quickapply/suggestions")
    fun getSuggestions(@Query("type") type: String, @Query("text") text: String): Observable<SuggestionResult>

    /**
     * Returns a url that logs the user in on the site and goes on to [url].
     */
    @GET("quickapply/autologin")
    fun fetchAutologinUrl(@Query("url") url: String): Observable<RedirectUrlResult>

    /**
     * The caller parses the raw body as AuthorizeResult.
     */
    @FormUrlEncoded
    @POST("quickapply/authorize")
    fun authorize(@FieldMap params: HashMap<String, Any>): Observable<ResponseBody>
}
