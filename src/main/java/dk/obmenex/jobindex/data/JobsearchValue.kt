/*
 * Parcelable pair of an integer value and its display text, so the pair can travel between Android
 * components; writeToParcel and the Parcel constructor must agree on field order.
 */
package dk.obmenex.jobindex.data

import android.os.Parcel
import android.os.Parcelable

class JobsearchValue : Parcelable {
    var value: Int? = null
    var text: String? = null

    constructor() { }

    constructor(value: Int, text: String) : this() {
        this.value = value
        this.text = text
    }

    /**
     * Reads text first and then value, the same order writeToParcel writes them; swapping either
     * side would misalign the parcel.
     */
    constructor(parcel: Parcel) : this() {
        text = parcel.readString()
        value = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        // value must be set before parceling, since the !! throws on null.
        parcel.writeInt(value!!)
    }

    override fun describeContents(): Int {

        return 0
    }

    companion object CREATOR : Parcelable.Creator<JobsearchValue> {
        override fun createFromParcel(parcel: Parcel): JobsearchValue {
            return JobsearchValue(parcel)
        }

        override fun newArray(size: Int): Array<JobsearchValue?> {
            return arrayOfNulls(size)
        }
    }
}
