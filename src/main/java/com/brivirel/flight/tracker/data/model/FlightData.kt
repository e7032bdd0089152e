/*
 * Holds a tracked flight's id, optional position, flight details, landing and air/ground state,
 * delay index and a mutable cached flag, and serializes them field by field. Nested Parcelables
 * are written inline without type tags. createFromParcel must therefore consume ints, strings and
 * nested objects in exactly the order they were written. One misplaced read shifts every later
 * field.
 */
package com.brivirel.flight.tracker.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import kotlinx.parcelize.parcelableCreator

@Keep
data class FlightData(
    val id: String,
    val icao: String?,
    val position: FlightPosition?,
    val flight: Flight,
    val isLanding: Boolean? = null,
    val airGround: AirGroundStatus? = null,
    val delayIndex: FlightDelayIndex? = null,
    var cached: Boolean = false,
) : Parcelable {

    // Each nullable field is preceded by a presence flag: 0 for null, 1 for a value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            // icao has no presence flag, because writeString stores null itself and readString
            // returns it.
            writeString(icao)
            if (position == null) {
                writeInt(0)
            } else {
                writeInt(1)
                position.writeToParcel(this, flags)
            }
            flight.writeToParcel(this, flags)
            if (isLanding == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // A Boolean? takes two ints. For example, isLanding = false writes 1 and then 0;
                // reading sees the flag 1 as non-null, then 0 != 0 gives false.
                writeInt(if (isLanding) 1 else 0)
            }
            if (airGround == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Stored by enum name and restored with valueOf; an unknown name throws.
                writeString(airGround.name)
            }
            if (delayIndex == null) {
                writeInt(0)
            } else {
                writeInt(1)
                delayIndex.writeToParcel(this, flags)
            }
            // cached is non-nullable, so it is written as a single int with no flag, always last.
            writeInt(if (cached) 1 else 0)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightData> = object : Parcelable.Creator<FlightData> {
            // Each flag is read before its value. When position is null, the flag 0 is consumed
            // and the next bytes already belong to flight.
            override fun createFromParcel(parcel: Parcel) = FlightData(
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<FlightPosition>().createFromParcel(parcel),
                parcelableCreator<Flight>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else AirGroundStatus.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else FlightDelayIndex.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<FlightData?>(size)
        }
    }
}
