package dk.obmenex.jobindex.data

/**
 * Geographic areas matching a query, or the featured areas.
 */
class GeoAreaResult {
    var success: Boolean = false
    var results: MutableList<GeoAreaSuggestion> = ArrayList()
}
