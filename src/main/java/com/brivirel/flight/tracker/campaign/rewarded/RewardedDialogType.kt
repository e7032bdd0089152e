/*
 * Lists the Horizontal and Vertical rewarded dialog forms and parcels each constant as its name
 * string, restoring it by looking that name up.
 */
package com.brivirel.flight.tracker.campaign.rewarded

import android.os.Parcel
import android.os.Parcelable

enum class RewardedDialogType : Parcelable {
    Horizontal,
    Vertical;

    class RewardedDialogTypeCreator : Parcelable.Creator<RewardedDialogType> {
        override fun createFromParcel(parcel: Parcel): RewardedDialogType =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<RewardedDialogType?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RewardedDialogType> = RewardedDialogTypeCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
