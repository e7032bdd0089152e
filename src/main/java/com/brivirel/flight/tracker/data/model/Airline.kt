/*
 * Holds an airline's descriptive data, with a required ICAO code and an update timestamp, and lets
 * Android pass it between components as a Parcel. writeToParcel writes every constructor field in
 * declaration order, and AirlineCreator reads them back in that same order. The companion object
 * keeps one shared placeholder airline.
 */
package com.brivirel.flight.tracker.data.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import androidx.annotation.Keep

@Keep
data class Airline(
   val icao: String,
   val iata: String? = null,
   val name: String? = null,
   val photoUrl: String? = null,
   val logoUrl: String? = null,
   val airlineUrl: String? = null,
   val checkinUrl: String? = null,
   val logoUrlLarge: String? = null,
   val logoUrlSmall: String? = null,
   val phone: String? = null,
   val updated: Long
) : Parcelable {

   /**
    * Computed once at construction and prefers iata: iata "BA" with icao "BAW" gives "BA", and a
    * null iata gives "BAW".
    */
   val code: String = iata ?: icao

   /**
    * Unlike code, this does not fall back to icao when iata is null.
    */
   val iataCode: String get() = iata ?: ""

   override fun describeContents(): Int {
      return 0
   }

   /**
    * The write order must match the reads in AirlineCreator.createFromParcel, so adding a field
    * means changing both places.
    */
   override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(icao)
      dest.writeString(iata)
      dest.writeString(name)
      dest.writeString(photoUrl)
      dest.writeString(logoUrl)
      dest.writeString(airlineUrl)
      dest.writeString(checkinUrl)
      dest.writeString(logoUrlLarge)
      dest.writeString(logoUrlSmall)
      dest.writeString(phone)
      dest.writeLong(updated)
   }

   companion object {
      /**
       * Every call to empty or getUnknownAirline returns this same instance, with its updated time
       * fixed when the companion is first initialized.
       */
      private val unknownAirline = Airline(icao = "", updated = System.currentTimeMillis())

      fun empty() = unknownAirline

      @JvmField
      val CREATOR: Creator<Airline> = AirlineCreator()

      fun getUnknownAirline(): Airline = unknownAirline
   }

   class AirlineCreator : Creator<Airline> {
      /**
       * The non-null assertion on icao matches writeToParcel, which writes a non-null icao first.
       */
      override fun createFromParcel(parcel: Parcel): Airline = Airline(
         parcel.readString()!!,
         parcel.readString(),
         parcel.readString(),
         parcel.readString(),
         parcel.readString(),
         parcel.readString(),
         parcel.readString(),
         parcel.readString(),
         parcel.readString(),
         parcel.readString(),
         parcel.readLong()
      )

      override fun newArray(size: Int): Array<Airline?> {
         return arrayOfNulls(size)
      }
   }
}
