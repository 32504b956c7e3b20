package dk.obmenex.jobindex.data

/**
 * Travel times to a job in minutes, per means of transport.
 */
class TravelInfo {
    var car: Int? = null
    var bike: Int? = null
    var transit: Int? = null

    /**
     * Null when there is no time for the mode; DISTANCE has none.
     */
    fun getTimeForMode(mode: TravelTimeMode): Int? = when (mode) {
        TravelTimeMode.CAR -> car
        TravelTimeMode.BIKE -> bike
        TravelTimeMode.TRANSIT -> transit
        TravelTimeMode.DISTANCE -> null
    }
}
