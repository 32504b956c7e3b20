package dk.obmenex.jobindex.data

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * A geographic area. text_hl is the text with the matched part in tags; typeid picks the colour
 * of the type label. The radius entry has id and typeid -1.
 */
class GeoAreaSuggestion() : Parcelable, Serializable {
    var id: Int = 0
    var typeid: Int = 0
    var type: String? = null
    var text: String? = null
    var text_hl: String? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        typeid = parcel.readInt()
        type = parcel.readString()
        text = parcel.readString()
        text_hl = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(typeid)
        parcel.writeString(type)
        parcel.writeString(text)
        parcel.writeString(text_hl)
    }

    override fun describeContents() = 0

    /**
     * The label of the area's chip.
     */
    override fun toString() = text ?: ""

    companion object CREATOR : Parcelable.Creator<GeoAreaSuggestion> {
        override fun createFromParcel(parcel: Parcel) = GeoAreaSuggestion(parcel)

        override fun newArray(size: Int): Array<GeoAreaSuggestion?> = arrayOfNulls(size)
    }
}
