/*
 * Wraps a single days30 DelayIndexData and writes it inline, so this level adds nothing of its own
 * to the parcel.
 */
package com.brivirel.flight.tracker.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FlightDelayIndexByDays(
    val days30: DelayIndexData
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // The same dest and flags are passed through; DelayIndexData.CREATOR reads the fields
            // back on the other side.
            days30.writeToParcel(this, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightDelayIndexByDays> = object :
            Parcelable.Creator<FlightDelayIndexByDays> {
            override fun createFromParcel(parcel: Parcel) = FlightDelayIndexByDays(
                DelayIndexData.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<FlightDelayIndexByDays?>(size)
        }
    }
}
