// Stand-in for the Gemius SDK, which no package registry serves: only what tracking/Gemius.kt
// uses.
package com.gemius.sdk.audience;

/** Base of the SDK's events. */
public abstract class BaseEvent {
    public enum EventType {
        FULL_PAGEVIEW
    }
}
