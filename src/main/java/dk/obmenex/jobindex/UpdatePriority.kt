/*
 * Update urgency levels that Gson reads from "none", "optional" or "required".
 */
package dk.obmenex.jobindex

import com.google.gson.annotations.SerializedName

enum class UpdatePriority {
    @SerializedName("none") PRIORITY_NONE,
    @SerializedName("optional") PRIORITY_OPTIONAL,
    @SerializedName("required") PRIORITY_REQUIRED
}
