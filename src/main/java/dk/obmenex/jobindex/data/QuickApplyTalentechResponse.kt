package dk.obmenex.jobindex.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Where to continue an application at the Talentech ATS, and whether the user already applied.
 */
class QuickApplyTalentechResponse() : Parcelable {
    var applicationUrl: String? = null
    var alreadyApplied: Boolean? = null

    constructor(parcel: Parcel) : this() {
        applicationUrl = parcel.readString()
        alreadyApplied = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(applicationUrl)
        parcel.writeValue(alreadyApplied)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<QuickApplyTalentechResponse> {
        override fun createFromParcel(parcel: Parcel) = QuickApplyTalentechResponse(parcel)

        override fun newArray(size: Int): Array<QuickApplyTalentechResponse?> = arrayOfNulls(size)
    }
}
