/*
 * Carries a paywall link plus two string lists through Android Parcels and compares instances by
 * value over all three fields. writeToParcel writes the link and then the two lists, and CREATOR
 * reads them back in that same order, so the two must always be changed together.
 */
package com.brivirel.flight.tracker.bsplibs.oracle.entities

import android.os.Parcel
import android.os.Parcelable

class WebPaywall(
    private val link: String,
    private val productKeys: List<String>,
    private val productIds: List<String>
) : Parcelable {

    /**
     * Instances are equal when the links match and both lists hold equal elements in the same
     * order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebPaywall) return false

        if (link != other.link) return false
        if (productKeys != other.productKeys) return false
        if (productIds != other.productIds) return false

        return true
    }

    /**
     * Mixes the same three fields that equals compares, using the multiplier 31, so equal
     * instances produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = link.hashCode()
        result = 31 * result + productKeys.hashCode()
        result = 31 * result + productIds.hashCode()
        return result
    }

    override fun toString(): String {
        return "WebPaywall(link=$link, productKeys=$productKeys, productIds=$productIds)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here (link, productKeys, productIds) must match the read order in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(link)
            writeStringList(productKeys)
            writeStringList(productIds)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WebPaywall> {
            // Each !! throws a NullPointerException if the parcel holds null at that position.
            override fun createFromParcel(parcel: Parcel): WebPaywall {
                return WebPaywall(
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    parcel.createStringArrayList()!!
                )
            }

            override fun newArray(size: Int): Array<WebPaywall?> {
                return arrayOfNulls(size)
            }
        }
    }
}
