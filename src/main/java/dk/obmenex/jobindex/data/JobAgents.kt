/*
 * Holds a list of JobAgent, which is null rather than empty until set.
 */
package dk.obmenex.jobindex.data

class JobAgents {
    var jobagents: List<JobAgent>? = null
}
