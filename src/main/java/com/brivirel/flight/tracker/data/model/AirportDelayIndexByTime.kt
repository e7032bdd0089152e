/*
 * Holds delay figures for three time windows, each a DelayIndexData, and writes them into a parcel
 * one after another. The creator rebuilds them by reading three DelayIndexData records in the same
 * hour3, hour12, hour24 order.
 */
package com.brivirel.flight.tracker.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AirportDelayIndexByTime(
        val hour3: DelayIndexData,
        val hour12: DelayIndexData,
        val hour24: DelayIndexData
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Nothing marks where one record ends, so reading relies on position and on each
     * DelayIndexData reading back exactly what it wrote.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        hour3.writeToParcel(parcel, i)
        hour12.writeToParcel(parcel, i)
        hour24.writeToParcel(parcel, i)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AirportDelayIndexByTime> = object :
            Parcelable.Creator<AirportDelayIndexByTime> {
            override fun createFromParcel(parcel: Parcel): AirportDelayIndexByTime {
                return AirportDelayIndexByTime(
                    DelayIndexData.CREATOR.createFromParcel(parcel),
                    DelayIndexData.CREATOR.createFromParcel(parcel),
                    DelayIndexData.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<AirportDelayIndexByTime?> = arrayOfNulls(size)
        }
    }
}
