// Stand-in for the Gemius SDK, which no package registry serves: only what tracking/Gemius.kt
// calls. sendEvent records the hit in AudienceConfig; nothing goes over the network.
package com.gemius.sdk.audience;

import android.content.Context;

import com.gemius.sdk.Config;

import java.util.LinkedHashMap;
import java.util.Map;

/** One audience hit. */
public class AudienceEvent extends BaseEvent {
    private EventType eventType;
    private final Map<String, String> extraParameters = new LinkedHashMap<>();
    private String scriptIdentifier;
    private String trackingCookie;

    public AudienceEvent(Context context) {
    }

    public void setEventType(EventType type) {
        eventType = type;
    }

    public void addExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    /** Records the hit under the configured script; without a script id it is dropped. */
    public void sendEvent() {
        AudienceConfig config = AudienceConfig.getSingleton();
        scriptIdentifier = config.getScriptIdentifier();
        if (scriptIdentifier == null || scriptIdentifier.isEmpty()) return;
        trackingCookie = Config.getTrackingCookie();
        config.send(this);
    }
}
