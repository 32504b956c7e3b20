/*
 * Gson-mapped set of nullable Boolean flags, one per job-search parameter key; snake_case JSON
 * keys are mapped by SerializedName, and any key missing from the JSON leaves its flag null.
 */
package dk.obmenex.jobindex.data

import com.google.gson.annotations.SerializedName

class JobsearchParams {
    var q: Boolean? = null
    var address: Boolean? = null
    var radius: Boolean? = null
    @SerializedName("workinghours_type")
    var workinghoursType: Boolean? = null
    var subid: Boolean? = null
    var jobtitleid: Boolean? = null
    var companyid: Boolean? = null
    var geoareaid: Boolean? = null
    @SerializedName("employment_place")
    var employmentPlace: Boolean? = null
    @SerializedName("employment_type")
    var employmentType: Boolean? = null
}
