// Stand-in for MapLibre (org.maplibre.android), a native map renderer that cannot load in the
// JVM: only what ui/components/JixTravelTimeMap.kt and ui/myjobs/MyJobsFragment.kt use. It keeps
// the map's style, camera and symbols in memory and draws nothing.
package org.maplibre.android.camera;

import org.maplibre.android.geometry.LatLng;

/** Where the camera looks and how far it is zoomed in. */
public final class CameraPosition {
    public final LatLng target;
    public final double zoom;

    private CameraPosition(LatLng target, double zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static final class Builder {
        private LatLng target;
        private double zoom;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(double zoom) {
            this.zoom = zoom;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom);
        }
    }
}
