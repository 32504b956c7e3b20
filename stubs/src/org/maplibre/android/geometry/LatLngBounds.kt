// Stand-in for MapLibre (org.maplibre.android), a native map renderer that cannot load in the
// JVM: only what ui/components/JixTravelTimeMap.kt and ui/myjobs/MyJobsFragment.kt use. It keeps
// the map's style, camera and symbols in memory and draws nothing.
package org.maplibre.android.geometry

/** A box in degrees. Kotlin, because callers pass named arguments to [from]. */
class LatLngBounds private constructor(
    val latitudeNorth: Double,
    val longitudeEast: Double,
    val latitudeSouth: Double,
    val longitudeWest: Double,
) {
    companion object {
        @JvmStatic
        fun from(latNorth: Double, lonEast: Double, latSouth: Double, lonWest: Double): LatLngBounds =
            LatLngBounds(latNorth, lonEast, latSouth, lonWest)
    }
}
