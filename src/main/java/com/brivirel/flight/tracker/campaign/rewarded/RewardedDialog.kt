/*
 * Carries a rewarded dialog's type and its FlightData through a parcel, writing the type and then
 * the flight data, and reading them back in that same order. Equality and hashing both use these
 * two fields, so two instances with equal type and equal flight data match.
 */
package com.brivirel.flight.tracker.campaign.rewarded

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.flight.tracker.data.model.FlightData

class RewardedDialog(val type: RewardedDialogType, val flightData: FlightData) : FollowDialogType() {

    class RewardedDialogCreator : Parcelable.Creator<RewardedDialog> {
        /**
         * Reads must follow the order of writeToParcel, type first and flight data second, or the
         * flight data would be read from the wrong position.
         */
        override fun createFromParcel(parcel: Parcel): RewardedDialog =
            RewardedDialog(
                type = RewardedDialogType.CREATOR.createFromParcel(parcel),
                flightData = FlightData.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<RewardedDialog?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RewardedDialog> = RewardedDialogCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so an instance of a subclass never equals a
        // RewardedDialog.
        if (javaClass != other?.javaClass) return false

        other as RewardedDialog

        if (type != other.type) return false
        if (flightData != other.flightData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // Combines both field hashes with the multiplier 31, using the same fields as equals so
        // equal instances hash alike.
        result = 31 * result + flightData.hashCode()
        return result
    }

    override fun toString(): String {
        return "RewardedDialog(type=$type, flightData=$flightData)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        type.writeToParcel(parcel, flags)
        flightData.writeToParcel(parcel, flags)
    }

}
