/*
 * Stores two average times as longs and parcels them as two consecutive long writes, which are
 * read back in the same order.
 */
package com.brivirel.flight.tracker.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DelayTime(val averageDelayed: Long, val averageEarly: Long) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeLong(averageDelayed)
        parcel.writeLong(averageEarly)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DelayTime> = object : Parcelable.Creator<DelayTime> {
            override fun createFromParcel(parcel: Parcel): DelayTime {
                // Arguments evaluate left to right, so the first readLong fills averageDelayed and
                // the second fills averageEarly, matching writeToParcel.
                return DelayTime(parcel.readLong(), parcel.readLong())
            }

            override fun newArray(size: Int): Array<DelayTime?> = arrayOfNulls(size)
        }
    }
}
