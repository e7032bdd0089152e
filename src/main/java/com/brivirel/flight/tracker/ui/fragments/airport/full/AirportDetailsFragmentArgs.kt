/*
 * Holds the airport details screen's navigation arguments and rebuilds them from a Bundle, with
 * value equality over both fields.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.full

import android.os.Bundle

import androidx.navigation.NavArgs

class AirportDetailsFragmentArgs(
  val airportIcao: String,
  val isFull: Boolean = true
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AirportDetailsFragmentArgs) return false

    if (airportIcao != other.airportIcao) return false
    if (isFull != other.isFull) return false

    return true
  }

  override fun hashCode(): Int {
    var result = airportIcao.hashCode()
    result = 31 * result + isFull.hashCode()
    return result
  }

  override fun toString(): String {
    return "AirportDetailsFragmentArgs(airportIcao=$airportIcao, isFull=$isFull)"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AirportDetailsFragmentArgs {
      // The class loader is set before any read so that values unparcelled from the bundle resolve
      // against this class's loader.
      bundle.setClassLoader(AirportDetailsFragmentArgs::class.java.getClassLoader())
      val __airportIcao : String?
      if (bundle.containsKey("airportIcao")) {
        __airportIcao = bundle.getString("airportIcao")
        if (__airportIcao == null) {
          throw IllegalArgumentException("Argument \"airportIcao\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"airportIcao\" is missing and does not have an android:defaultValue")
      }
      val __isFull : Boolean
      // A missing isFull falls back to true, matching the constructor default; a bundle holding
      // only airportIcao yields isFull = true.
      if (bundle.containsKey("isFull")) {
        __isFull = bundle.getBoolean("isFull")
      } else {
        __isFull = true
      }
      return AirportDetailsFragmentArgs(__airportIcao, __isFull)
    }
  }
}
