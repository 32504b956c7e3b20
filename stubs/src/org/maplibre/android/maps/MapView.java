// Stand-in for MapLibre (org.maplibre.android), a native map renderer that cannot load in the
// JVM: only what ui/components/JixTravelTimeMap.kt and ui/myjobs/MyJobsFragment.kt use. It keeps
// the map's style, camera and symbols in memory and draws nothing.
package org.maplibre.android.maps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** A plain view holding one map. */
public class MapView extends FrameLayout {
    public interface OnMapReadyCallback {
        void onMapReady(MapLibreMap map);
    }

    public interface OnDidFinishLoadingMapListener {
        void onDidFinishLoadingMap();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MapLibreMap map = new MapLibreMap(this);
    private final List<OnDidFinishLoadingMapListener> loadListeners = new ArrayList<>();
    private boolean destroyed;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hands the map to the callback on the main thread. */
    public void getMapAsync(OnMapReadyCallback callback) {
        runLater(() -> callback.onMapReady(map));
    }

    public void addOnDidFinishLoadingMapListener(OnDidFinishLoadingMapListener listener) {
        loadListeners.add(listener);
    }

    public void removeOnDidFinishLoadingMapListener(OnDidFinishLoadingMapListener listener) {
        loadListeners.remove(listener);
    }

    void onDidFinishLoadingMap() {
        for (OnDidFinishLoadingMapListener listener : new ArrayList<>(loadListeners)) {
            listener.onDidFinishLoadingMap();
        }
    }

    /** Runs the action later on the main thread, unless the view is destroyed by then. */
    void runLater(Runnable action) {
        handler.post(() -> {
            if (!destroyed) action.run();
        });
    }

    public void onDestroy() {
        destroyed = true;
        loadListeners.clear();
        handler.removeCallbacksAndMessages(null);
    }
}
