/*
 * Job agent mail frequencies with their JSON names. getTextList returns display labels in
 * declaration order, daily then weekly, so a list index matches the values() ordinal.
 */
package dk.obmenex.jobindex.data

import android.content.Context

import com.google.gson.annotations.SerializedName

import dk.obmenex.jobindex.R

enum class JobagentFrequency {
    @SerializedName("daily")
    DAILY,
    @SerializedName("weekly")
    WEEKLY;

    companion object {
        fun getTextList(context: Context) = values().map {
            when(it) {
                DAILY -> context.getString(R.string.jobagent_frequency_every_day)
                WEEKLY -> context.getString(R.string.jobagent_frequency_every_saturday)
            }
        }
    }
}
