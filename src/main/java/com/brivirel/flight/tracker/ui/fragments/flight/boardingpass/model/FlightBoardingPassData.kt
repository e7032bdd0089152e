/*
 * Carries a flight and its boarding-pass barcode text through a Parcel. The flight's own fields
 * are written first and the text after, and they are read back in that same order.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.boardingpass.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.brivirel.flight.tracker.data.model.Flight

import kotlinx.parcelize.parcelableCreator

@Keep
data class FlightBoardingPassData(
    val flight: Flight,
    val bcbpText: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        flight.writeToParcel(dest, flags)
        dest.writeString(bcbpText)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FlightBoardingPassData> {
        /**
         * The read order must mirror writeToParcel: flight first, then text. A null string at this
         * point throws.
         */
        override fun createFromParcel(parcel: Parcel): FlightBoardingPassData =
            FlightBoardingPassData(parcelableCreator<Flight>().createFromParcel(parcel), parcel.readString()!!)

        override fun newArray(size: Int): Array<FlightBoardingPassData?> = arrayOfNulls(size)
    }
}
