/*
 * Gson maps the JSON value "saved" to the single SAVED state.
 */
package dk.obmenex.jobindex.data

import com.google.gson.annotations.SerializedName

enum class JobAdElementsMyJobState {
    @SerializedName("saved")
    SAVED
}
