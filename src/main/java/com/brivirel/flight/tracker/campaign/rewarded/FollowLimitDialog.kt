/*
 * Makes the single FollowLimitDialog object parcelable: writing stores one int marker, and reading
 * consumes it and returns the same object, so no state travels through the parcel.
 */
package com.brivirel.flight.tracker.campaign.rewarded

import android.os.Parcel
import android.os.Parcelable

object FollowLimitDialog : FollowDialogType() {
    class FollowLimitDialogCreator : Parcelable.Creator<FollowLimitDialog> {
        override fun createFromParcel(`in`: Parcel): FollowLimitDialog {
            // Reads the marker so the parcel position stays aligned for the next read; its value
            // is ignored.
            `in`.readInt()
            return FollowLimitDialog
        }

        override fun newArray(size: Int): Array<FollowLimitDialog?> = arrayOfNulls(size)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<FollowLimitDialog> = FollowLimitDialogCreator()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
