// Stand-in for MapLibre (org.maplibre.android), a native map renderer that cannot load in the
// JVM: only what ui/components/JixTravelTimeMap.kt and ui/myjobs/MyJobsFragment.kt use. It keeps
// the map's style, camera and symbols in memory and draws nothing.
package org.maplibre.android;

import android.content.Context;

/** The library entry point; must be obtained before a MapView is inflated. */
public final class MapLibre {
    private static final MapLibre INSTANCE = new MapLibre();

    private MapLibre() {}

    public static MapLibre getInstance(Context context) {
        return INSTANCE;
    }
}
