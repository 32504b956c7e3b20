// Stand-in for MapLibre (org.maplibre.android), a native map renderer that cannot load in the
// JVM: only what ui/components/JixTravelTimeMap.kt and ui/myjobs/MyJobsFragment.kt use. It keeps
// the map's style, camera and symbols in memory and draws nothing.
package org.maplibre.android.maps;

/** Placement of the map's attribution. */
public final class UiSettings {
    private final int[] attributionMargins = new int[4];
    private int attributionGravity;

    public void setAttributionMargins(int left, int top, int right, int bottom) {
        attributionMargins[0] = left;
        attributionMargins[1] = top;
        attributionMargins[2] = right;
        attributionMargins[3] = bottom;
    }

    public int[] getAttributionMargins() {
        return attributionMargins.clone();
    }

    public void setAttributionGravity(int gravity) {
        attributionGravity = gravity;
    }

    public int getAttributionGravity() {
        return attributionGravity;
    }
}
