// Stand-in for MapLibre (org.maplibre.android), a native map renderer that cannot load in the
// JVM: only what ui/components/JixTravelTimeMap.kt and ui/myjobs/MyJobsFragment.kt use. It keeps
// the map's style, camera and symbols in memory and draws nothing.
package org.maplibre.android.plugins.annotation;

import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.MapView;
import org.maplibre.android.maps.Style;

import java.util.ArrayList;
import java.util.List;

/** The symbols placed on a map with a loaded style. */
public class SymbolManager {
    private final List<SymbolOptions> symbols = new ArrayList<>();
    private boolean iconAllowOverlap;
    private boolean iconIgnorePlacement;

    public SymbolManager(MapView mapView, MapLibreMap map, Style style) {
    }

    public boolean getIconAllowOverlap() {
        return iconAllowOverlap;
    }

    public void setIconAllowOverlap(boolean allow) {
        iconAllowOverlap = allow;
    }

    public boolean getIconIgnorePlacement() {
        return iconIgnorePlacement;
    }

    public void setIconIgnorePlacement(boolean ignore) {
        iconIgnorePlacement = ignore;
    }

    public void create(SymbolOptions options) {
        symbols.add(options);
    }

    public void deleteAll() {
        symbols.clear();
    }

    public void onDestroy() {
        symbols.clear();
    }
}
