/*
 * Seat counts per cabin class, made Parcelable by hand so they can travel inside Android Parcels.
 */
package com.brivirel.flight.tracker.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SeatsData(
    val firstClass: Int,
    val business: Int,
    val premium: Int,
    val economy: Int
) : Parcelable {

    /**
     * Writes the four ints in a fixed order, and createFromParcel must read them back in that same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(firstClass)
        dest.writeInt(business)
        dest.writeInt(premium)
        dest.writeInt(economy)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SeatsData> {
            // Reads in declaration order to match writeToParcel, which works because Kotlin
            // evaluates arguments left to right.
            override fun createFromParcel(parcel: Parcel): SeatsData {
                return SeatsData(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<SeatsData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
