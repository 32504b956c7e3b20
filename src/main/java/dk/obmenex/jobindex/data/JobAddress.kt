package dk.obmenex.jobindex.data

/**
 * A workplace address of a job, with its position on the map when known.
 */
class JobAddress {
    var simple_string: String? = null
    var coordinates: Coordinates? = null

    class Coordinates {
        var latitude: Double? = null
        var longitude: Double? = null
    }
}
