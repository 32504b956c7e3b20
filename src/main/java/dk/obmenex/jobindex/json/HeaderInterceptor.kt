/*
 * Adds content negotiation, app cookie, user agent, site variant and optional consent headers to
 * each outgoing request, then inspects the response. After the call it records a Sentry breadcrumb
 * and reacts to three status codes. A 401 clears the user state. A 403 checks the error body for
 * pending terms or an expired autologin. A 410 opens NoConnectionActivity with details about the
 * obsolete app. Response bodies are read through peekBody, so Retrofit can still consume the
 * response that is handed back.
 */
package dk.obmenex.jobindex.json

import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.TaskStackBuilder

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException

import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.MainActivity
import dk.obmenex.jobindex.NoConnectionActivity
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.UserState
import dk.obmenex.jobindex.data.HttpForbiddenResult
import dk.obmenex.jobindex.helper.ConsentController

import io.sentry.Breadcrumb
import io.sentry.Sentry

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Interceptor to add headers to requests
 */
internal class HeaderInterceptor : Interceptor {

    /**
     * This is fixed when the interceptor is constructed, so a later change of site does not change
     * it for this instance.
     */
    private val userAgent: String

    // interceptor for version stuff, in the case of jobindex, site variant
    // all response headers will lead here, so redirect on error codes
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()
        val requestBuilder: Request.Builder = original.newBuilder()

        // Add content negotiation header
        requestBuilder.addHeader(
            "Accept",
            "application/vnd.jobindex.v${HTTPClient.apiVersion}+json"
        )

        // Add cookie
        val cookie: String = GlobalState
            .getInstance()
            .siteState
            .cookie
        // This header goes on every request regardless of host, unlike the session cookies, which
        // AddCookiesInterceptor limits to the current site's host.
        requestBuilder.addHeader("X-App-Cookie", cookie)

        // Build the user agent
        requestBuilder.addHeader("User-Agent", userAgent)

        // Site variant
        val currentSite: String = GlobalState
            .getInstance()
            .getCurrentSite()
            .site
        requestBuilder.addHeader("X-JIX-App-Variant", currentSite)

        // If logged consent info, add as header
        val consentCookie: String? = ConsentController.urlEncodedConsentLog
        // When no consent has been logged, the header is left out entirely.
        if (consentCookie != null) {
            requestBuilder.addHeader("X-JIX-Consent", consentCookie)
        }

        val request: Request = requestBuilder.build()
        // Everything below runs after the inner interceptors and the network call have finished.
        val response: Response = chain.proceed(request)

        // Sentry logging
        val breadcrumb: Breadcrumb = Breadcrumb()
        breadcrumb.setCategory("api")
        // response.request is the request that produced the response, so the logged URL includes
        // the lang parameter added further down the chain and reflects any redirect.
        if (response.request.isHttps) {
            breadcrumb.setType("https")
        } else {
            breadcrumb.setType("http")
        }
        breadcrumb.setData("method", response.request.method)
        breadcrumb.setData("url", response.request.url.toString())
        breadcrumb.setData("status_code", response.code.toString())
        Sentry.addBreadcrumb(breadcrumb)

        // Only 401, 403 and 410 trigger side effects; any other status code passes through
        // untouched.
        if (response.code == 401) {
            // User must have been logged out
            GlobalState.getInstance().siteState.removeUserState()
        } else if (response.code == 403) {
            // Is user required to accept new terms/policy?
            val slurper: Gson = Gson()
            // peekBody copies the body without consuming it, so Retrofit can still parse the same
            // response afterwards.
            val result: HttpForbiddenResult? = slurper.fromJson(response.peekBody(Long.MAX_VALUE).string(), HttpForbiddenResult::class.java)
            if (result != null) {
                val errors = result.errors
                if (errors != null) {
                    val error = errors.first()
                    if (error != null) {
                        // Only the first error is inspected, and an error type other than these
                        // two does nothing.
                        if (error.error_type == "pending_terms") {
                            UserState.showAcceptTermsAfterForbidden()
                        } else if (error.error_type == "expired_autologin") {
                            val context: Context = JobindexApplication.applicationGetter()
                            val intent: Intent = Intent(context, MainActivity::class.java)
                            MainActivity.displayMessage = context.getString(R.string.autologin_expired)
                            // displayMessage is set on MainActivity's shared field before the
                            // stack is started from the application context.
                            TaskStackBuilder.create(context)
                                .addNextIntent(intent)
                                .startActivities()
                        }
                    }
                }
            }
        } else if (response.code == 410) {
            // The request is obsolete
            var storeName: String? = NoConnectionActivity.storeName

            // Get obsolete info
            val slurper: Gson = Gson()
            val obsoleteInfo: JsonObject = try {
                // An empty body makes fromJson return null, and malformed JSON throws; both cases
                // fall back to an empty object, so each lookup below yields null.
                slurper.fromJson(response.peekBody(Long.MAX_VALUE).string(), JsonObject::class.java) ?: JsonObject()
            } catch (e: JsonParseException) {
                JsonObject()
            }
            var message: String?
            val messageObject = obsoleteInfo.get("obsolete")
            message = if (messageObject != null) messageObject.getAsString() else null
            // For example, a body with no obsolete key, or an empty one, gets the
            // shared_obsolete_message string with storeName filled into its format argument.
            if (message == null || message.length == 0) {
                message = String.format(
                    JobindexApplication.getApplication().getApplicationContext()
                        .getString(R.string.shared_obsolete_message),
                    storeName
                )
            }

            var storeUrl: String?
            val storeUrlObject = obsoleteInfo.get("app_link_android")
            // storeUrl, normalUrl and the link text stay null when their keys are absent, and are
            // passed on as null.
            storeUrl = if (storeUrlObject != null) storeUrlObject.getAsString() else null

            var normalUrl: String?
            val normalUrlObject = obsoleteInfo.get("www_link")
            normalUrl = if (normalUrlObject != null) normalUrlObject.getAsString() else null

            val explicitNormalMessageObject = obsoleteInfo.get("www_link_text")
            val explicitNormalMessage: String? = if (explicitNormalMessageObject != null) explicitNormalMessageObject.getAsString() else null

            NoConnectionActivity.startActivity(
                message,
                storeUrl,
                normalUrl,
                explicitNormalMessage,
                storeName,
                false
            )
        }

        // The response is returned unchanged in every branch; the side effects above neither alter
        // nor replace it.
        return response
    }

    init {
        // The result has the form <displayName>/4.58.1; Android/<release>; <manufacturer>/<model>,
        // built from the site that is current when the interceptor is created.
        this.userAgent = (GlobalState
            .getInstance()
            .getCurrentSite()
            .displayName
                + "/4.58.1; Android/" + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + "/" + Build.MODEL)
    }
}
