/*
 * Saves a search result list's selected index and selected id into a Parcel and restores them.
 * createFromParcel must read in the same order that writeToParcel writes: the int first, then the
 * nullable string.
 */
package dk.obmenex.jobindex.ui.search

import android.os.Parcel
import android.os.Parcelable

data class SearchResultRecyclerViewAdapterState(
    var currentSelectionIndex: Int,
    var currentSelectionId: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(currentSelectionIndex)
        dest.writeString(currentSelectionId)
    }

    companion object CREATOR : Parcelable.Creator<SearchResultRecyclerViewAdapterState> {
        override fun createFromParcel(parcel: Parcel): SearchResultRecyclerViewAdapterState {
            return SearchResultRecyclerViewAdapterState(parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<SearchResultRecyclerViewAdapterState?> {
            return arrayOfNulls(size)
        }
    }
}
