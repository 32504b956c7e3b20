// Stand-in for MapLibre (org.maplibre.android), a native map renderer that cannot load in the
// JVM: only what ui/components/JixTravelTimeMap.kt and ui/myjobs/MyJobsFragment.kt use. It keeps
// the map's style, camera and symbols in memory and draws nothing.
package org.maplibre.android.maps;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;

/** The map of a MapView: its style, camera and UI settings. */
public final class MapLibreMap {
    private static final double TILE_SIZE = 512;
    private static final double MAX_ZOOM = 22;

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private Style style;
    private CameraPosition cameraPosition = new CameraPosition.Builder().build();

    MapLibreMap(MapView mapView) {
        this.mapView = mapView;
    }

    /** Loads the style later on the main thread, then tells the callback and the view. */
    public void setStyle(String uri, Style.OnStyleLoaded callback) {
        Style loading = new Style(uri);
        mapView.runLater(() -> {
            style = loading;
            callback.onStyleLoaded(loading);
            mapView.onDidFinishLoadingMap();
        });
    }

    public Style getStyle() {
        return style;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    /**
     * The camera that shows the bounds inside the view less the padding (left, top, right,
     * bottom), in Web Mercator with 512 px tiles.
     */
    public CameraPosition getCameraForLatLngBounds(LatLngBounds bounds, int[] padding) {
        double north = mercatorY(bounds.getLatitudeNorth());
        double south = mercatorY(bounds.getLatitudeSouth());
        double width = mapView.getWidth() - padding[0] - padding[2];
        double height = mapView.getHeight() - padding[1] - padding[3];
        double zoomX = log2(width * 360 / (TILE_SIZE * (bounds.getLongitudeEast() - bounds.getLongitudeWest())));
        double zoomY = log2(height * 2 * Math.PI / (TILE_SIZE * (north - south)));
        double zoom = Math.min(zoomX, zoomY);
        zoom = Double.isNaN(zoom) ? 0 : Math.max(0, Math.min(MAX_ZOOM, zoom));
        LatLng center = new LatLng(Math.toDegrees(Math.atan(Math.sinh((north + south) / 2))),
                (bounds.getLongitudeEast() + bounds.getLongitudeWest()) / 2);
        return new CameraPosition.Builder().target(center).zoom(zoom).build();
    }

    private static double mercatorY(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
