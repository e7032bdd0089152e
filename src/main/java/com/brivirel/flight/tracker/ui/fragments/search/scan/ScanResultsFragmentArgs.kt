/*
 * Holds the optional bcbpScanResult navigation argument and rebuilds it from a Bundle.
 */
package com.brivirel.flight.tracker.ui.fragments.search.scan

import android.os.Bundle
import androidx.navigation.NavArgs

data class ScanResultsFragmentArgs(
  val bcbpScanResult: String? = null
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ScanResultsFragmentArgs {
      bundle.setClassLoader(ScanResultsFragmentArgs::class.java.classLoader)
      val __bcbpScanResult : String?
      if (bundle.containsKey("bcbpScanResult")) {
        __bcbpScanResult = bundle.getString("bcbpScanResult")
      } else {
        __bcbpScanResult = null
      }
      return ScanResultsFragmentArgs(__bcbpScanResult)
    }
  }
}
