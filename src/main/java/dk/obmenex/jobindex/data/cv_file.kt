package dk.obmenex.jobindex.data

import android.os.Parcel
import android.os.Parcelable

/**
 * The CV of the quick apply profile: its name and the url it is downloaded from.
 */
class cv_file() : Parcelable {
    var name: String? = null
    var uri: String? = null

    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        uri = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(uri)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<cv_file> {
        override fun createFromParcel(parcel: Parcel) = cv_file(parcel)

        override fun newArray(size: Int): Array<cv_file?> = arrayOfNulls(size)
    }
}
