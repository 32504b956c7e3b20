// Stand-in for the Gemius SDK, which no package registry serves: only what tracking/Gemius.kt
// calls. It keeps the settings in memory and sends nothing over the network.
package com.gemius.sdk;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/** Global SDK settings: app info, whether users are tracked, and the tracking cookie. */
public final class Config {
    public interface UserAgentCallback {
        void onUserAgent(String userAgent);
    }

    private static String appName;
    private static String appVersion;
    private static boolean userTrackingEnabled;
    private static String trackingCookie;

    private Config() {}

    public static void setAppInfo(String name, String version) {
        appName = name;
        appVersion = version;
    }

    public static synchronized void setUserTrackingEnabled(boolean enabled) {
        userTrackingEnabled = enabled;
    }

    public static synchronized boolean isUserTrackingEnabled() {
        return userTrackingEnabled;
    }

    /** The visitor id hits carry; created on first use, null while tracking is off. */
    public static synchronized String getTrackingCookie() {
        if (userTrackingEnabled && trackingCookie == null) trackingCookie = UUID.randomUUID().toString();
        return userTrackingEnabled ? trackingCookie : null;
    }

    public static synchronized void clearTrackingCookies(Context context) {
        trackingCookie = null;
    }

    /** Answers on the main thread with "<app>/<version> (Android <release>)". */
    public static void getSdkUserAgent(Context context, UserAgentCallback callback) {
        String userAgent = appName + "/" + appVersion + " (Android " + Build.VERSION.RELEASE + ")";
        new Handler(Looper.getMainLooper()).post(() -> callback.onUserAgent(userAgent));
    }
}
