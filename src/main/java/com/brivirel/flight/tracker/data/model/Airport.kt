/*
 * Holds an airport's details, its Coordinate and a mutable favorite flag, and serializes them
 * through Android's Parcel. The Coordinate is written inline by its own writeToParcel and read
 * back through Coordinate.CREATOR at the same position. No length prefix is written, so Coordinate
 * must read exactly what it writes. Booleans travel as Ints.
 */
package com.brivirel.flight.tracker.data.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import androidx.annotation.Keep

@Keep
data class Airport(
   val icao: String,
   val coordinate: Coordinate,
   val iata: String?,
   val name: String?,
   val city: String?,
   val country: String?,
   val timezoneName: String?,
   val phone: String?,
   val working: Boolean,
   val flightCount: Int,
   val photoUrl: String?,
   val updated: Long,
   var isFavorite: Boolean
) : Parcelable {

   /**
    * Recomputed on every access, preferring iata and falling back to icao when iata is null.
    */
   val airportCode: String get() = iata ?: icao

   override fun describeContents(): Int = 0

   override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(icao)
      // Must stay right after icao, because createFromParcel reads the coordinate at that same
      // position.
      coordinate.writeToParcel(dest, flags)
      dest.writeString(iata)
      dest.writeString(name)
      dest.writeString(city)
      dest.writeString(country)
      dest.writeString(timezoneName)
      dest.writeString(phone)
      // Stored as 1 or 0, and the creator treats any non-zero value as true.
      dest.writeInt(if (working) 1 else 0)
      dest.writeInt(flightCount)
      dest.writeString(photoUrl)
      dest.writeLong(updated)
      // isFavorite is a var, so the parcel captures whatever value it holds at write time.
      dest.writeInt(if (isFavorite) 1 else 0)
   }

   companion object {
      @JvmField
      val CREATOR: Creator<Airport> = AirportCreator()
   }

   class AirportCreator : Creator<Airport> {
      /**
       * Reads must follow the exact field order of writeToParcel.
       */
      override fun createFromParcel(parcel: Parcel): Airport = Airport(
         parcel.readString()!!,
         Coordinate.CREATOR.createFromParcel(parcel),
         parcel.readString(),
         parcel.readString(),
         parcel.readString(),
         parcel.readString(),
         parcel.readString(),
         parcel.readString(),
         parcel.readInt() != 0,
         parcel.readInt(),
         parcel.readString(),
         parcel.readLong(),
         parcel.readInt() != 0
      )

      override fun newArray(size: Int): Array<Airport?> = arrayOfNulls(size)
   }
}
