package dk.obmenex.jobindex.data

/**
 * One job ad with its per-user extras and travel time.
 */
class JobSearchResult {
    var result: JobsearchItem? = null
    var jobad_elements: JobAdElements? = null
    var travel_time: JobTravelTime? = null
}
