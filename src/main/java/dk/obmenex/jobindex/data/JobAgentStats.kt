/*
 * Read-only job agent counts: a total and, under the JSON key by_status, the enabled and disabled
 * counts. Any of them may be null.
 */
package dk.obmenex.jobindex.data

import com.google.gson.annotations.SerializedName

class JobAgentStats {
    var total: Int? = null
        private set

    @SerializedName("by_status")
    var byStatus: Status? = null
        private set

    class Status {
        var enabled: Int? = null
            private set

        var disabled: Int? = null
            private set
    }
}
