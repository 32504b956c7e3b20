/*
 * Sends page views to the Gemius audience SDK for the current site. The constructor sets the app
 * info, the hit host and the site's script identifier, then applies consent. trackStartup and
 * trackScreen each send a full pageview event and drop any exception. initTracking is static, so
 * consent changes can be reapplied without a new instance.
 */
package dk.obmenex.jobindex.tracking

import android.app.Application
import android.content.Context

import com.gemius.sdk.Config
import com.gemius.sdk.audience.AudienceConfig
import com.gemius.sdk.audience.AudienceEvent
import com.gemius.sdk.audience.BaseEvent

import dk.obmenex.jobindex.BuildConfig
import dk.obmenex.jobindex.GlobalState
import dk.obmenex.jobindex.helper.ConsentController

class Gemius(app: Application) : Tracker() {

    internal var appContext: Context

    init {
        appContext = app.applicationContext
        Config.setAppInfo(BuildConfig.APPLICATION_ID, BuildConfig.VERSION_NAME)
        AudienceConfig.getSingleton().setHitCollectorHost("https://gadk.hit.gemius.pl")

        // Read once, when the tracker is built.
        AudienceConfig.getSingleton().setScriptIdentifier(GlobalState.getInstance().getCurrentSite().gemiusScriptId)
        initTracking(appContext)
    }

    override fun trackStartup() {
        try {
            // Send a full pageview event in AudienceEvent format
            val audienceEvent = AudienceEvent(appContext)
            audienceEvent.setEventType(BaseEvent.EventType.FULL_PAGEVIEW)
            audienceEvent.sendEvent()
        } catch (e: Exception) {
            // Tracking failures are ignored
        }

    }

    override fun trackScreen(screenName: String) {
        try {
            // Send the screen view event.
            val audienceEvent = AudienceEvent(appContext)
            audienceEvent.setEventType(BaseEvent.EventType.FULL_PAGEVIEW)
            // The screen name travels as the typology parameter; otherwise the event matches the
            // startup one.
            audienceEvent.addExtraParameter("typology", screenName)
            audienceEvent.sendEvent()
        } catch (e: Exception) {
            // Tracking failures are ignored
        }

    }

    companion object {
        var gemiusUserAgent: String? = null

        /**
         * User tracking follows the statistics consent, and tracking cookies are cleared when that
         * consent is missing. gemiusUserAgent is set from a callback and is null until it has run.
         */
        fun initTracking(context: Context) {
            Config.setUserTrackingEnabled(ConsentController.hasAcceptedStatistics)
            if (!ConsentController.hasAcceptedStatistics) {
                Config.clearTrackingCookies(context)
            }
            Config.getSdkUserAgent(context) { userAgent -> gemiusUserAgent = userAgent }
        }
    }
}
