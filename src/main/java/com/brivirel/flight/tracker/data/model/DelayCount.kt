/*
 * Carries five flight counts as plain ints and parcels them as five consecutive int writes.
 */
package com.brivirel.flight.tracker.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DelayCount(
        val all: Int,
        val delayed: Int,
        val cancelled: Int,
        val empty: Int,
        val early: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The ints go out in constructor order: all, delayed, cancelled, empty, early.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(all)
        parcel.writeInt(delayed)
        parcel.writeInt(cancelled)
        parcel.writeInt(empty)
        parcel.writeInt(early)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DelayCount> = object : Parcelable.Creator<DelayCount> {
            override fun createFromParcel(parcel: Parcel): DelayCount {
                // Kotlin evaluates these arguments left to right, so each readInt fills the
                // parameter at the matching position. Reordering the parameters means reordering
                // the writes too.
                return DelayCount(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<DelayCount?> = arrayOfNulls(size)
        }
    }
}
