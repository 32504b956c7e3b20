/*
 * Maps the user's chosen travel-time mode to an icon, and stores the mode in SharedPreferences
 * under the "travel_time_mode" key as a lowercase string. Reading and writing match: CAR, BIKE and
 * TRANSIT round-trip through "car", "bike" and "transit". DISTANCE is written as an empty string,
 * and any unknown or absent value reads back as DISTANCE.
 */
package dk.obmenex.jobindex.data;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import dk.obmenex.jobindex.R;

public enum TravelTimeMode {
    DISTANCE, BIKE, CAR, TRANSIT;

    public int getIconResource(@Nullable TravelInfo travelInfo) {
        // Without travel info, or with no time for this mode, the generic place icon is shown
        // whatever the mode, and DISTANCE gets it in every case.
        if (travelInfo == null || travelInfo.getTimeForMode(this) == null)
            return R.drawable.ic_place_black_24dp;

        switch (this) {
            case CAR:
                return R.drawable.ic_car_black_24dp;
            case TRANSIT:
                return R.drawable.ic_bus_black_24dp;
            case BIKE:
                return R.drawable.ic_bike_black_24dp;
            default:
                return R.drawable.ic_place_black_24dp;
        }
    }

    public static TravelTimeMode getFromPreferences(SharedPreferences prefs) {
        switch (prefs.getString("travel_time_mode", "")) {
            case "car":
                return CAR;
            case "bike":
                return BIKE;
            case "transit":
                return TRANSIT;
            default:
                return DISTANCE;
        }
    }

    public static void saveToPreferences(TravelTimeMode mode, SharedPreferences prefs) {
        String val;
        switch (mode) {
            case CAR:
                val = "car";
                break;
            case BIKE:
                val = "bike";
                break;
            case TRANSIT:
                val = "transit";
                break;
            default:
                val = "";
        }
        prefs
                .edit()
                .putString("travel_time_mode", val)
                .apply();
    }
}
