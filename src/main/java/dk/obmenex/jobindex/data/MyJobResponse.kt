/*
 * Wraps a single MyJob, which is null until it is set.
 */
package dk.obmenex.jobindex.data

class MyJobResponse {
    var myjob: MyJob? = null
}
