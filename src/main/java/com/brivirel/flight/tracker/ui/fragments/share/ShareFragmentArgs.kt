/*
 * Holds the single required ShareData navigation argument and rebuilds it from a Bundle under the
 * key "shareData". fromBundle sets the bundle's class loader, checks that the key exists, reads
 * the value and throws if it is missing or null. Callers therefore get either a complete object or
 * an exception. Equality, hash and string form depend only on shareData.
 */
package com.brivirel.flight.tracker.ui.fragments.share

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brivirel.flight.tracker.ui.fragments.share.model.data.ShareData
import java.io.Serializable

class ShareFragmentArgs(
    val shareData: ShareData,
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ShareFragmentArgs

        if (shareData != other.shareData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = shareData.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShareFragmentArgs(" +
            "shareData=$shareData" +
            ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShareFragmentArgs {
            // ShareData is an app class, so the bundle needs this class loader to unparcel it.
            bundle.classLoader = ShareFragmentArgs::class.java.classLoader
            val __shareData: ShareData?
            if (bundle.containsKey("shareData")) {
                // ShareData is Parcelable, so this check always passes and the else branch is
                // never reached for it.
                if (Parcelable::class.java.isAssignableFrom(ShareData::class.java) ||
                    Serializable::class.java.isAssignableFrom(ShareData::class.java)
                ) {
                    __shareData = bundle.get("shareData") as ShareData?
                } else {
                    throw UnsupportedOperationException(
                        ShareData::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum."
                    )
                }
                // A key that is present but holds null is rejected just like a missing key.
                if (__shareData == null) {
                    throw IllegalArgumentException("Argument \"shareData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"shareData\" is missing and does not have an android:defaultValue")
            }
            return ShareFragmentArgs(__shareData)
        }
    }
}
