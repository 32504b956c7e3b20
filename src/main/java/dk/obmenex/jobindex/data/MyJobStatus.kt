/*
 * Describes one job status option with a key, a label, a style name and an optional archive flag.
 * It maps the style to a badge type or colour resource and can be parceled. The nullable Boolean
 * is written as a presence flag plus value, and CREATOR reads it back in that exact order before
 * the three strings.
 */
package dk.obmenex.jobindex.data

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.ContextCompat
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.ui.components.JixBadgeType

class MyJobStatus (
    val archive: Boolean? = null,
    val key:   String? = null,
    val label: String? = null,
    val style: String? = null
) : Parcelable {
    fun badgeType(): JixBadgeType {
        // A null or unknown style falls back to INFO, the same badge as "info".
        return when (this.style) {
            "success" -> JixBadgeType.SUCCESS
            "danger" -> JixBadgeType.DANGER
            "warning" -> JixBadgeType.WARNING
            "secondary" -> JixBadgeType.SECONDARY
            "info" -> JixBadgeType.INFO
            else -> JixBadgeType.INFO
        }
    }
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Presence flag first, then the value itself when present
        if (archive == null) {
            // A null archive is written as a single 0 with no value after it.
            writeInt(0)
        } else {
            // Non-null archive writes 1 then its value, e.g. false gives 1,0 and true gives 1,1.
            writeInt(1)
            writeInt(if (archive) 1 else 0)
        }
        writeString(key)
        writeString(label)
        writeString(style)
    }

    companion object {
        /**
         * "secondary" shares the info colour, and any unknown style also resolves to info.
         */
        fun colorForStyle(context: Context, style: String) = when (style) {
            "success" -> ContextCompat.getColor(context, R.color.success)
            "danger" -> ContextCompat.getColor(context, R.color.danger)
            "warning" -> ContextCompat.getColor(context, R.color.warning)
            "info", "secondary" -> ContextCompat.getColor(context, R.color.info)
            else -> ContextCompat.getColor(context, R.color.info)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MyJobStatus> = object :
            Parcelable.Creator<MyJobStatus> {
            override fun createFromParcel(parcel: Parcel) =
                MyJobStatus(
                    if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())

            override fun newArray(i: Int): Array<MyJobStatus?> = arrayOfNulls(i)
        }
    }
}
