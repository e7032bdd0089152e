/*
 * Combines a float index with timing and count details. It writes the float first and then hands
 * off to the nested types, and the creator reads them back in that order.
 */
package com.brivirel.flight.tracker.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DelayIndexData(val index: Float, val time: DelayTime, val count: DelayCount) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Each record takes one float, two longs and five ints in the parcel. The enclosing
     * AirportDelayIndexByTime depends on that fixed sequence.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeFloat(index)
        time.writeToParcel(parcel, i)
        count.writeToParcel(parcel, i)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DelayIndexData> = object : Parcelable.Creator<DelayIndexData> {
            override fun createFromParcel(parcel: Parcel): DelayIndexData {
                return DelayIndexData(parcel.readFloat(),
                        DelayTime.CREATOR.createFromParcel(parcel),
                        DelayCount.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<DelayIndexData?> = arrayOfNulls(size)
        }
    }
}
