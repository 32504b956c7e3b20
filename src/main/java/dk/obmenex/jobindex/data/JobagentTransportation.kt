/*
 * Preferred transportation options for a job agent with their JSON names. getTextList builds
 * labels in declaration order (automatic, bike, car, transit), so index i matches values()[i] even
 * though the when lists its cases in another order.
 */
package dk.obmenex.jobindex.data

import android.content.Context

import com.google.gson.annotations.SerializedName

import dk.obmenex.jobindex.R

enum class JobagentTransportation {
    @SerializedName("automatic")
    AUTOMATIC,
    @SerializedName("bike")
    BIKE,
    @SerializedName("car")
    CAR,
    @SerializedName("transit")
    TRANSIT;

    companion object {
        fun getTextList(context: Context) = values().map {
            when(it) {
                TRANSIT -> context.getString(R.string.travel_time_modes_transit)
                CAR -> context.getString(R.string.travel_time_modes_car)
                BIKE -> context.getString(R.string.travel_time_modes_bike)
                AUTOMATIC -> context.getString(R.string.travel_preferred_automatic)
            }

        }
    }
}
