/*
 * Bundles departure and arrival delay figures into one Parcelable value, writing each half into
 * the parcel in turn and reading them back in that same order through the nested creator.
 */
package com.brivirel.flight.tracker.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AirportDelayIndex(val departures: AirportDelayIndexByTime, val arrivals: AirportDelayIndexByTime) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Write order is the parcel layout: createFromParcel reads departures first, so swapping these
     * two calls alone would load arrivals as departures.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        departures.writeToParcel(parcel, i)
        arrivals.writeToParcel(parcel, i)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AirportDelayIndex> = object : Parcelable.Creator<AirportDelayIndex> {
            override fun createFromParcel(parcel: Parcel): AirportDelayIndex {
                return AirportDelayIndex(AirportDelayIndexByTime.CREATOR.createFromParcel(parcel),
                        AirportDelayIndexByTime.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<AirportDelayIndex?> = arrayOfNulls(size)
        }
    }
}
