/*
 * Gson-mapped login popup settings; absent keys leave fields null.
 */
package dk.obmenex.jobindex.data

import com.google.gson.annotations.SerializedName

class LoginPopupResult {
    var enabled: Boolean? = null
    @SerializedName("days_between")
    var daysBetween: Int? = null
}
