package dk.obmenex.jobindex.data

/**
 * Per-user extras of a job ad; myjob.state tells whether the user saved it.
 */
class JobAdElements {
    var myjob: MyJobElement? = null

    class MyJobElement {
        var state: JobAdElementsMyJobState? = null
    }
}
