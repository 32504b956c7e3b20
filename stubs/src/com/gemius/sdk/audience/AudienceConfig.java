// Stand-in for the Gemius SDK, which no package registry serves: only what tracking/Gemius.kt
// calls. Hits are recorded in memory instead of being sent to the hit collector.
package com.gemius.sdk.audience;

import java.util.ArrayList;
import java.util.List;

/** Where audience hits go, and the hits sent so far. */
public final class AudienceConfig {
    private static final AudienceConfig singleton = new AudienceConfig();

    private String hitCollectorHost;
    private String scriptIdentifier;
    private final List<AudienceEvent> sentEvents = new ArrayList<>();

    public static AudienceConfig getSingleton() {
        return singleton;
    }

    public synchronized void setHitCollectorHost(String host) {
        hitCollectorHost = host;
    }

    public synchronized void setScriptIdentifier(String identifier) {
        scriptIdentifier = identifier;
    }

    public synchronized String getScriptIdentifier() {
        return scriptIdentifier;
    }

    synchronized void send(AudienceEvent event) {
        sentEvents.add(event);
    }
}
