// Stand-in for MapLibre (org.maplibre.android), a native map renderer that cannot load in the
// JVM: only what ui/components/JixTravelTimeMap.kt and ui/myjobs/MyJobsFragment.kt use. It keeps
// the map's style, camera and symbols in memory and draws nothing.
package org.maplibre.android.maps;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/** A loaded map style and the images added to it. */
public class Style {
    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }

    private final String uri;
    private final Map<String, Bitmap> images = new HashMap<>();

    Style(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    /** Adds an image that symbols can name; sdf marks an image drawn in the icon colour. */
    public void addImage(String name, Bitmap image, boolean sdf) {
        images.put(name, image);
    }

    public Bitmap getImage(String name) {
        return images.get(name);
    }
}
