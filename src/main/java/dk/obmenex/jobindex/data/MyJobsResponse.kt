package dk.obmenex.jobindex.data

/**
 * Saved jobs with their ads and travel times, both keyed by the job's tid.
 */
open class MyJobsResponse {
    var myjobs: List<MyJob>? = null
    var jobads: Map<String, JobsearchItem>? = null
    var traveltime: Map<String, JobTravelTime>? = null
}
