package dk.obmenex.jobindex.data

/**
 * One page of a job search. travel_time and jobad_elements are keyed by tid.
 */
class JobsearchPageResult {
    var hitcount: Int = 0
    var query_html: String? = null
    var results: MutableList<JobsearchItem> = ArrayList()
    var travel_time: Map<String, JobTravelTime>? = null
    var jobad_elements: Map<String, JobAdElements?> = HashMap()
}
