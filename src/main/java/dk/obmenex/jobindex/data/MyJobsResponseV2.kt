package dk.obmenex.jobindex.data

/**
 * One page of saved jobs.
 */
class MyJobsResponseV2 : MyJobsResponse() {
    var num_pages: Int = 0
    var hit_count: Int = 0
}
