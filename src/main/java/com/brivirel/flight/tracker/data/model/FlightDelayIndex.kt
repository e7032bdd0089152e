/*
 * Groups departure and arrival delay indices and writes them back to back into the parcel.
 * createFromParcel reads them in the same order. Both have the same type, so swapping either side
 * would silently exchange departures and arrivals.
 */
package com.brivirel.flight.tracker.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FlightDelayIndex(
    val departures: FlightDelayIndexByDays,
    val arrivals: FlightDelayIndexByDays
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Departures first, then arrivals; position is the only thing telling them apart on
            // read.
            departures.writeToParcel(this, flags)
            arrivals.writeToParcel(this, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightDelayIndex> = object :
            Parcelable.Creator<FlightDelayIndex> {
            override fun createFromParcel(parcel: Parcel) = FlightDelayIndex(
                FlightDelayIndexByDays.CREATOR.createFromParcel(parcel),
                FlightDelayIndexByDays.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<FlightDelayIndex?>(size)
        }
    }
}
