// Stand-in for MapLibre (org.maplibre.android), a native map renderer that cannot load in the
// JVM: only what ui/components/JixTravelTimeMap.kt and ui/myjobs/MyJobsFragment.kt use. It keeps
// the map's style, camera and symbols in memory and draws nothing.
package org.maplibre.android.geometry;

/** A point in degrees. */
public final class LatLng {
    private final double latitude;
    private final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
