/*
 * Fetches configuration from the options endpoint. getOptions sends all thirteen query parameters
 * on every call, defaulting the twelve integer flags to 0 and mimetypes to empty, so a Kotlin
 * caller names only what it wants set. getAllOptions in the companion sets every flag to 1 and
 * lists six mime types. It then runs the request on the I/O scheduler and delivers the result on
 * the Android main thread.
 */
package dk.obmenex.jobindex.json.ressources

import dk.obmenex.jobindex.data.OptionsResult
import dk.obmenex.jobindex.data.Styles
import dk.obmenex.jobindex.json.HTTPClient

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.http.GET
import retrofit2.http.Query

/** Resource interface for accessing options */
interface IOptions {
    /**
     * Kotlin fills in the defaults before the Retrofit proxy is reached, so flags left at 0 are
     * still sent. Retrofit repeats the mimetypes parameter once per array element and sends none
     * for an empty array.
     */
    @GET("options")
    fun getOptions(
            @Query("education_level") education_level: Int = 0,
            @Query("oauth_clients") oauth_clients: Int = 0,
            @Query("mimetypes") mimetypes: Array<String> = arrayOf(),
            @Query("categories") categories: Int = 0,
            @Query("delete_user_reasons") delete_user_reasons: Int = 0,
            @Query("map_style_url") map_style_url: Int = 0,
            @Query("myjob_status_options") myjob_status_options: Int = 0,
            @Query("myjob_sort_options") myjob_sort_options: Int = 0,
            @Query("feature_flags") feature_flags: Int = 0,
            @Query("styles") styles: Int = 0,
            @Query("active_jobsearch_params") active_jobsearch_params: Int = 0,
            @Query("support_page_url") support_page_url: Int = 0,
            @Query("login_popup") login_popup: Int = 0
    ): Observable<OptionsResult>

    @GET("options/styles/android")
    fun getStyles(): Observable<Styles>

    /**
     * This is the same endpoint as getOptions, but only the categories parameter is sent; the
     * other flags are absent rather than 0.
     */
    @GET("options")
    fun getCategories(
            @Query("categories") categories: Int
    ): Observable<OptionsResult>

    /**
     * The returned stream is cold: no request is made until it is subscribed, and each
     * subscription makes its own request.
     */
    companion object {
        /** Get all options that we can get with one call. */
        fun getAllOptions() = HTTPClient.service(IOptions::class.java, true).getOptions(
                education_level = 1,
                oauth_clients = 1,
                mimetypes = arrayOf("cvdocument", "oacoverletter", "oacv", "oadocument", "oca_cv", "u_photo"),
                categories = 1,
                delete_user_reasons = 1,
                map_style_url = 1,
                myjob_status_options = 1,
                myjob_sort_options = 1,
                feature_flags = 1,
                styles = 1,
                active_jobsearch_params = 1,
                support_page_url = 1,
                login_popup = 1
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
