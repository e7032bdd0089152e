/*
 * Makes a latitude and longitude pair Parcelable, so it can be passed in a Bundle or an Intent.
 */
package com.brivirel.flight.tracker.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * A point on the earth, in degrees.
 */
@Keep
data class Coordinate(
    val latitude: Double,
    val longitude: Double,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write order must match the read order in createFromParcel, because a Parcel stores
        // values in sequence, not by name.
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Coordinate> = object : Parcelable.Creator<Coordinate> {
            // Kotlin evaluates arguments left to right, so the first readDouble fills latitude and
            // the second fills longitude.
            override fun createFromParcel(parcel: Parcel) = Coordinate(parcel.readDouble(), parcel.readDouble())

            override fun newArray(size: Int) = arrayOfNulls<Coordinate?>(size)
        }
    }
}
