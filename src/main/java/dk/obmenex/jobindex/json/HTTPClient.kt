/*
 * Lazily builds and caches two Retrofit instances, one for the current site's app API and one for
 * its rest API. Each instance has its own OkHttp client. service picks the cached instance by its
 * appApi flag, builds it on first use from GlobalState's current site, and creates the requested
 * service interface from it. Every client has the same cookie jar and the same four interceptors,
 * which add headers, a language parameter and cookies.
 */
package dk.obmenex.jobindex.json

import com.google.gson.GsonBuilder

import dk.obmenex.jobindex.GlobalState

import java.util.concurrent.TimeUnit

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Singleton class for getting access to Retrofit services for the current site's apis
 */
object HTTPClient {

    /**
     * This field is private and nothing in this object resets it, so its base URL is the site that
     * was current at the first service(..., false) call.
     */
    private var retrofitApi: Retrofit? = null
    private var retrofitAppApi: Retrofit? = null

    /**
     * Builds a Retrofit instance for [apiString] with the cookie jar, timeouts and interceptors
     */
    private fun createRetrofit(apiString: String): Retrofit {
        // At level NONE this interceptor passes traffic through without logging anything.
        val loggingInterceptor: HttpLoggingInterceptor =
            HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.NONE
            }

        // Stores the jix_session cookie from responses; nothing is loaded for requests here
        class JixCookieJar : CookieJar {
            /**
             * An empty list means the jar itself adds no cookies to requests;
             * AddCookiesInterceptor adds the Cookie headers instead.
             */
            override fun loadForRequest(url: HttpUrl): List<Cookie> {
                return emptyList()
            }

            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                val sessionCookie = GlobalState.getInstance().siteState.sessionCookie
                for (cookie in cookies) {
                    if (cookie.name == "jix_session" && !cookies.equals(sessionCookie)) {
                        // The stored value is the cookie's full string form, which
                        // AddCookiesInterceptor later sends as a Cookie header to the current
                        // site's host.
                        GlobalState.getInstance().siteState.updateSessionCookie(cookie.toString())
                    }
                }
            }
        }

        val CJ: CookieJar = JixCookieJar()

        // Interceptors run in the order they are added, so HeaderInterceptor gets the response
        // only after LanguageInterceptor and AddCookiesInterceptor have changed the request.
        val httpClient: OkHttpClient = OkHttpClient.Builder()
            .cookieJar(CJ)
            .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(LanguageInterceptor())
            .addInterceptor(AddCookiesInterceptor())
            .build()

        val retrofit: Retrofit =
            Retrofit.Builder()
                .baseUrl(apiString)
                .addConverterFactory(
                    GsonConverterFactory.create(
                        GsonBuilder()
                            .serializeNulls()
                            .create()
                    )
                )
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .build()
        return retrofit
    }

    /**
     * @param appApi - use the site's app api instead of the rest api
     * @return the Retrofit service
     */
    @JvmStatic
    fun <T> service(res: Class<T>, appApi: Boolean = true): T {
        // appApi defaults to true: service(Api::class.java) uses restAppApi, while
        // service(Api::class.java, false) uses restApi.
        return if (appApi) {
            if (this.retrofitAppApi == null) {
                retrofitAppApi =
                    createRetrofit(GlobalState.getInstance().currentSite.restAppApi.toString())
            }
            this.retrofitAppApi!!.create(res)
        } else {
            if (this.retrofitApi == null) {
                retrofitApi =
                    createRetrofit(GlobalState.getInstance().currentSite.restApi.toString())
            }
            retrofitApi!!.create(res)
        }
    }

    /**
     * Timeout time in seconds
     */
    private const val DEFAULT_TIMEOUT = 30L
    /**
     * HeaderInterceptor reads this value, so the Accept header becomes
     * application/vnd.jobindex.v5+json.
     */
    val apiVersion: Int = 5
}
