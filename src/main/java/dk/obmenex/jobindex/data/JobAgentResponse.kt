/*
 * Wraps a single JobAgent, which is null until it is set.
 */
package dk.obmenex.jobindex.data

class JobAgentResponse {
    var jobagent: JobAgent? = null
}
