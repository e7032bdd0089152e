/*
 * Makes a product list parcelable by hand. writeToParcel writes the count and then each product in
 * order, and CREATOR reads that count and rebuilds the same number of products in that order.
 */
package com.brivirel.flight.tracker.ui.activities.subs.promo

import android.os.Parcel
import android.os.Parcelable
import com.brivirel.flight.tracker.ui.activities.subs.data.ProductData
import kotlinx.parcelize.parcelableCreator

data class PromoBadgesData(
    val products: List<ProductData>,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(products.size)
        products.forEach { it.writeToParcel(out, flags) }
    }

    companion object CREATOR : Parcelable.Creator<PromoBadgesData> {

        override fun createFromParcel(parcel: Parcel): PromoBadgesData {
            // The count must be read first, matching the write order. A count of 0 yields an empty
            // list, and each item is decoded with ProductData's parcelize creator.
            val size = parcel.readInt()
            return PromoBadgesData(
                products = Array(size) { parcelableCreator<ProductData>().createFromParcel(parcel) }.toList()
            )
        }

        override fun newArray(size: Int): Array<PromoBadgesData?> = arrayOfNulls(size)
    }
}
