package dk.obmenex.jobindex

import com.google.gson.annotations.SerializedName

/**
 * The update check's answer. Null texts keep the block screen's defaults; an empty button text
 * hides its button.
 */
class UpdateStatus {
    @SerializedName("update_priority")
    val updatePriority: UpdatePriority? = null

    @SerializedName("button_link")
    val buttonLink: String? = null

    @SerializedName("button_text")
    val buttonText: String? = null

    @SerializedName("update_header")
    val updateHeader: String? = null

    @SerializedName("update_description")
    val updateDescription: String? = null

    @SerializedName("num_dismiss_days")
    val numDismissDays: Int? = null
}
