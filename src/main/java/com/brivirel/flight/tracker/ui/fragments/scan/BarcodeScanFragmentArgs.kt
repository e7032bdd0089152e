/*
 * Builds the fragment's navigation arguments from a Bundle. The only argument is an optional
 * ScanType read under the "scanType" key, which is null when the key is absent. The bundle's class
 * loader is set first so that Parcelable subclasses such as FlightBarcode can be unmarshalled.
 */
package com.brivirel.flight.tracker.ui.fragments.scan

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class BarcodeScanFragmentArgs(
    val scanType: ScanType? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BarcodeScanFragmentArgs {
            bundle.classLoader = BarcodeScanFragmentArgs::class.java.classLoader
            val __scanType : ScanType?
            if (bundle.containsKey("scanType")) {
                if (Parcelable::class.java.isAssignableFrom(ScanType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ScanType::class.java)) {
                    __scanType = bundle.get("scanType") as ScanType?
                } else {
                    throw UnsupportedOperationException(ScanType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __scanType = null
            }
            return BarcodeScanFragmentArgs(__scanType)
        }
    }
}
