/*
 * Makes one onboarding page's text and image resource ids Parcelable, so a page can travel in a
 * Bundle. writeToParcel writes textResId and then imageResId as ints, and CREATOR passes the
 * Parcel to the secondary constructor to read them back.
 */
package com.brivirel.flight.tracker.ui.fragments.onboarding.page

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes

@Keep
data class OnboardingPageData(
    @StringRes val textResId: Int,
    @DrawableRes val imageResId: Int,
) : Parcelable {

    /**
     * Reads in the same order writeToParcel writes, so reordering either side swaps the text id
     * with the image id.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(textResId)
        out.writeInt(imageResId)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<OnboardingPageData> {
            override fun createFromParcel(parcel: Parcel): OnboardingPageData {
                return OnboardingPageData(parcel)
            }

            override fun newArray(size: Int): Array<OnboardingPageData?> {
                return arrayOfNulls(size)
            }
        }

    }

}
