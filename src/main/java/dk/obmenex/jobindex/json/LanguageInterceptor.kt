package dk.obmenex.jobindex.json

import dk.obmenex.jobindex.GlobalState

import java.io.IOException

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Interceptor to handle requests in either danish or english by adding a lang query parameter to the url
 */
internal class LanguageInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        // addQueryParameter appends, so a url that already has lang ends up with two lang values.
        val url: HttpUrl = request
            .url
            .newBuilder()
            .addQueryParameter("lang", GlobalState.getInstance().siteState.language)
            .build()

        // Only the url changes. Method, headers and body are carried over from the original
        // request.
        return chain.proceed(request
            .newBuilder()
            .url(url)
            .build())
    }
}
