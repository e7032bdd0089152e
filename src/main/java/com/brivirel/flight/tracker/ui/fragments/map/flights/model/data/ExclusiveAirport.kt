/*
 * Wraps an Airport as a Parcelable ExclusiveItem whose parcel form is exactly the airport's own.
 * writeToParcel hands off to the airport, and CREATOR reads it back through Airport.CREATOR, so
 * both sides must stay in step. No extra fields are written.
 */
package com.brivirel.flight.tracker.ui.fragments.map.flights.model.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.brivirel.flight.tracker.ui.fragments.map.model.data.ExclusiveItem

import com.brivirel.flight.tracker.data.model.Airport

@Keep
data class ExclusiveAirport(val airport: Airport) : ExclusiveItem(), Parcelable {
  companion object CREATOR : Parcelable.Creator<ExclusiveAirport> {
    override fun createFromParcel(parcel: Parcel): ExclusiveAirport {
      return ExclusiveAirport(Airport.CREATOR.createFromParcel(parcel))
    }

    override fun newArray(size: Int): Array<ExclusiveAirport?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    airport.writeToParcel(dest, flags)
  }
}
