/*
 * Four filter kinds that group my-jobs, each keeping its own name.
 */
package dk.obmenex.jobindex.model

enum class MyJobFilterType(val value: String) {
    NOTAPPLIED("NOTAPPLIED"),
    APPLIED("APPLIED"),
    EXPIRED("EXPIRED"),
    FINISHED("FINISHED")
}
