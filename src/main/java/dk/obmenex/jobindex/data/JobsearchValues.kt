/*
 * Gson-filled option lists for three job-search parameters, with helpers that project each list to
 * its display texts for simple pickers.
 */
package dk.obmenex.jobindex.data

import com.google.gson.annotations.SerializedName

class JobsearchValues {
    @SerializedName("workinghours_type")
    var workinghoursType: MutableList<JobsearchValue> = ArrayList()

    @SerializedName("employment_place")
    var employmentPlace: MutableList<JobsearchValue> = ArrayList()

    @SerializedName("employment_type")
    var employmentType: MutableList<JobsearchValue> = ArrayList()

    fun getEmploymentPlaceTexts(): List<String> {
        // Keeps list order; every entry needs non-null text or the !! throws.
        return employmentPlace.map { it.text!! }
    }

    fun getEmploymentTypeTexts(): List<String> {
        return employmentType.map { it.text!! }
    }
}
