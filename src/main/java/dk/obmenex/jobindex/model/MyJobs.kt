/*
 * Keeps an in-memory cache of the user's jobs as one shared object: a map from tid to job holding
 * every job seen, and one list per filter type in the order the server sent it. Server loads fill
 * both, while single inserts and removals change only the map and tell Jobs the job's new status.
 */
package dk.obmenex.jobindex.model

import dk.obmenex.jobindex.data.MyJob
import java.util.HashMap

@Suppress("MemberVisibilityCanBePrivate")
object MyJobs {

    private var allMyJobs = HashMap<String, MyJob>()
    /**
     * init and clear put an empty list under every filter type, so the lookup in myJobsForFilter
     * never finds a missing key.
     */
    private var myJobsForFilter = HashMap<MyJobFilterType, List<MyJob>>()

    init {
        initMyJobsForFilter()
    }

    private fun initMyJobsForFilter() {
        myJobsForFilter[MyJobFilterType.NOTAPPLIED] = ArrayList()
        myJobsForFilter[MyJobFilterType.APPLIED] = ArrayList()
        myJobsForFilter[MyJobFilterType.EXPIRED] = ArrayList()
        myJobsForFilter[MyJobFilterType.FINISHED] = ArrayList()
    }

    fun clear() {
        allMyJobs = HashMap()
        initMyJobsForFilter()
    }

    fun serverNameForFilterType(filter: MyJobFilterType): String {
        return when (filter) {
            MyJobFilterType.NOTAPPLIED -> "not-applied"
            MyJobFilterType.APPLIED -> "applied"
            MyJobFilterType.EXPIRED -> "expired"
            MyJobFilterType.FINISHED -> "finished"
        }
    }

    /**
     * With append the new jobs go after the existing list; otherwise they replace it. Each job
     * must have a non-null tid.
     */
    fun addMyJobsFromServer(myJobs: List<MyJob>, filter: MyJobFilterType, append: Boolean) {
        if (append) {
            myJobsForFilter[filter] = (myJobsForFilter[filter]!! + myJobs).toMutableList()
        } else {
            myJobsForFilter[filter] = myJobs
        }
        for (myJob in myJobs) {
            allMyJobs[myJob.tid!!] = myJob
        }
    }

    /**
     * Updates only the tid map; lists already stored per filter are left as they are.
     */
    fun insertOrUpdateMyJob(myJob: MyJob?) {
        allMyJobs[myJob!!.tid!!] = myJob
        Jobs.updateMyJobStatus(myJob.tid!!, true)
    }

    /**
     * Filter lists that hold this job keep it after it leaves the map.
     */
    fun removeMyJob(tid: String) {
        allMyJobs.remove(tid)
        Jobs.updateMyJobStatus(tid, false)
    }


    fun myJobsForFilter(filter: MyJobFilterType): List<MyJob> {
        return myJobsForFilter[filter]!!
    }

    fun myJobForTid(tid: String): MyJob? {
        return allMyJobs[tid]
    }
}
