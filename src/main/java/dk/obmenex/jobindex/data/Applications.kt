/*
 * Holds the applications list, which starts empty rather than null.
 */
package dk.obmenex.jobindex.data

class Applications {
    var applications: MutableList<ApplicationThread> = ArrayList()
}
