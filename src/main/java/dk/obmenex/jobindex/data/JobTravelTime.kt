/*
 * Picks the travel time text and icon for a job from the travel mode saved in the "Category"
 * shared preferences. Both methods read the mode again on each call, so a changed preference
 * applies on the next call without rebuilding this object.
 */
package dk.obmenex.jobindex.data

import android.content.Context
import android.content.SharedPreferences

import dk.obmenex.jobindex.JobindexApplication
import dk.obmenex.jobindex.R

class JobTravelTime {
    var format_minutes_time_car: String? = null
    var format_minutes_time_transit: String? = null
    var format_minutes_time_bike: String? = null

    /**
     * Car, transit and bike return the server's preformatted strings, which must be non-null for
     * the chosen mode. Distance mode instead formats the given distance into the distance_km
     * resource, so distance is used only there.
     */
    fun travelTimeString(distance: Float?): String {
        val preferences: SharedPreferences = JobindexApplication.application.applicationContext.getSharedPreferences("Category", Context.MODE_PRIVATE)
        return when (TravelTimeMode.getFromPreferences(preferences)) {
            TravelTimeMode.CAR -> format_minutes_time_car!!
            TravelTimeMode.TRANSIT -> format_minutes_time_transit!!
            TravelTimeMode.BIKE -> format_minutes_time_bike!!
            TravelTimeMode.DISTANCE -> {
                String.format(
                    JobindexApplication.application.applicationContext.getString(R.string.distance_km),
                    distance
                )
            }
        }
    }

    /**
     * Follows the same mode choice as travelTimeString, with the geolocation icon used for
     * distance mode.
     */
    fun travelTimeIcon(): Int {
        val preferences: SharedPreferences = JobindexApplication.application.applicationContext.getSharedPreferences("Category", Context.MODE_PRIVATE)
        return when (TravelTimeMode.getFromPreferences(preferences)) {
            TravelTimeMode.CAR -> R.drawable.jix_traveltime_car
            TravelTimeMode.TRANSIT -> R.drawable.jix_traveltime_transit
            TravelTimeMode.BIKE -> R.drawable.jix_traveltime_bike
            TravelTimeMode.DISTANCE -> R.drawable.jix_geolocation
        }
    }
}
