/*
 * Search is a ScanType with no state of its own. It parcels one int that the private constructor
 * reads and discards, so the bytes written and read stay matched.
 */
package com.brivirel.flight.tracker.ui.fragments.scan

import android.os.Parcel
import android.os.Parcelable

class Search() : ScanType() {

    private constructor(parcel: Parcel) : this() {
        parcel.readInt()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Placeholder value, read back and discarded by CREATOR
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<Search> {
        override fun createFromParcel(parcel: Parcel): Search {
            return Search(parcel)
        }

        override fun newArray(size: Int): Array<Search?> {
            return arrayOfNulls(size)
        }
    }

}
