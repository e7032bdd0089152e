/*
 * Pairs an alert id and a hash with a FlightData. The FlightData is written inline after the two
 * strings rather than as a tagged Parcelable, so the reader calls FlightData.CREATOR directly at
 * that position.
 */
package com.brivirel.flight.tracker.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FlightAlertData(
    val alertId: String,
    val hash: String,
    val flightData: FlightData
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(alertId)
            writeString(hash)
            // No class name is written for the nested object. Reading therefore relies on position
            // alone and must follow the order of createFromParcel.
            flightData.writeToParcel(this, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightAlertData> = object :
            Parcelable.Creator<FlightAlertData> {
            // The !! assumes both strings were written non-null; a null in either slot throws
            // while reading.
            override fun createFromParcel(parcel: Parcel) = FlightAlertData(
                parcel.readString()!!,
                parcel.readString()!!,
                FlightData.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int) = arrayOfNulls<FlightAlertData?>(size)
        }
    }
}
