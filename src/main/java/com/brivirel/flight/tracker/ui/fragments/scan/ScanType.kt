/*
 * Base parcelable scan type with no fields of its own. Its creator reads back the single int
 * written by writeToParcel and always returns a plain ScanType. Subclasses supply their own parcel
 * code.
 */
package com.brivirel.flight.tracker.ui.fragments.scan

import android.os.Parcel
import android.os.Parcelable

open class ScanType : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<ScanType> {
        override fun createFromParcel(parcel: Parcel): ScanType {
            parcel.readInt()
            return ScanType()
        }

        override fun newArray(size: Int): Array<ScanType?> {
            return arrayOfNulls(size)
        }
    }
}
