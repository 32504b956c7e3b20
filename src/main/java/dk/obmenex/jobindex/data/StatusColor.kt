/*
 * Status levels that Gson reads from lowercase strings through SerializedName. Each constant
 * supplies its own colour resource through toColor.
 */
package dk.obmenex.jobindex.data

import androidx.annotation.ColorRes
import com.google.gson.annotations.SerializedName
import dk.obmenex.jobindex.R

enum class StatusColor {
    @SerializedName("success")
    SUCCESS {
        override fun toColor(): Int { return R.color.actionSuccess100 }
    },
    @SerializedName("warning")
    WARNING {
        override fun toColor() = R.color.actionWarning100
    },
    @SerializedName("danger")
    DANGER {
        override fun toColor() = R.color.actionDanger100
    },
    @SerializedName("info")
    INFO {
        override fun toColor() = R.color.actionInfo100
    };

    /**
     * Returns a colour resource ID, not a resolved colour int, so callers must still look it up
     * through a Context.
     */
    @ColorRes abstract fun toColor(): Int
}
