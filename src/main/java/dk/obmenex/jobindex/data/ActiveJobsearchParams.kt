/*
 * Serializable pair of search params and their lookup values. Each lookup returns the
 * JobsearchValue whose value equals the id, and throws when values is null or nothing matches.
 */
package dk.obmenex.jobindex.data

import java.io.Serializable

class ActiveJobsearchParams : Serializable {
    var params: JobsearchParams? = null
    var values: JobsearchValues? = null

    fun getWorkingHoursTypeFromId(
            id: Int): JobsearchValue {
        return values!!.workinghoursType.firstOrNull { id == it.value }!!
    }

    fun getEmploymentPlaceFromId(
            id: Int): JobsearchValue {
        return values!!.employmentPlace.firstOrNull { id == it.value }!!
    }

    fun getEmploymentTypeFromId(
            id: Int): JobsearchValue {
        return values!!.employmentType.firstOrNull { id == it.value }!!
    }
}
