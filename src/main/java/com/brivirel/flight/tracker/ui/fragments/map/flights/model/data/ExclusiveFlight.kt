/*
 * Wraps a FlightData as a Parcelable ExclusiveItem whose parcel form is exactly the flight's own.
 * writeToParcel hands off to the flight, and CREATOR reads it back through FlightData.CREATOR, so
 * both sides must stay in step. No extra fields are written.
 */
package com.brivirel.flight.tracker.ui.fragments.map.flights.model.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.brivirel.flight.tracker.ui.fragments.map.model.data.ExclusiveItem

import com.brivirel.flight.tracker.data.model.FlightData

@Keep
data class ExclusiveFlight(val flight: FlightData) : ExclusiveItem(), Parcelable {

  companion object CREATOR : Parcelable.Creator<ExclusiveFlight> {
    override fun createFromParcel(parcel: Parcel): ExclusiveFlight {
      return ExclusiveFlight(FlightData.CREATOR.createFromParcel(parcel))
    }

    override fun newArray(size: Int): Array<ExclusiveFlight?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    flight.writeToParcel(parcel, flags)
  }
}
