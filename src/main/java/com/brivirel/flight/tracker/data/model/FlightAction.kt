/*
 * Holds one timestamped flight action with display text and an optional value, and flattens it
 * into a Parcel. The four fields are written in a fixed order, and CREATOR reads them back in that
 * same order.
 */
package com.brivirel.flight.tracker.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import org.threeten.bp.ZonedDateTime

@Keep
data class FlightAction(
    val action: FlightActionType,
    val text: String,
    val time: ZonedDateTime,
    val value: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum is stored by its name and rebuilt with valueOf. If the parcel holds a name that
        // no constant matches, reading throws IllegalArgumentException.
        dest.writeString(action.name)
        dest.writeString(text)
        // The ZonedDateTime goes in as a Serializable, so reading must cast the result of
        // readSerializable back to ZonedDateTime.
        dest.writeSerializable(time)
        // value may be null; writeString accepts null and readString returns it, so this field
        // needs no presence flag.
        dest.writeString(value)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightAction> = object :
            Parcelable.Creator<FlightAction> {
            override fun createFromParcel(parcel: Parcel) = FlightAction(
                FlightActionType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readSerializable() as ZonedDateTime,
                parcel.readString()
            )

            // Parcelable arrays are allocated empty here; their slots start as null.
            override fun newArray(size: Int) = arrayOfNulls<FlightAction?>(size)
        }
    }
}
