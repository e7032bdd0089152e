/*
 * Reads the map screen's navigation arguments out of a Bundle. fromBundle requires an airport and
 * throws IllegalArgumentException if its key is missing or holds null, while searchRequest is
 * optional and becomes null when absent. Each value is read with Bundle.get and cast, after
 * checking that its declared class is Parcelable or Serializable; if not,
 * UnsupportedOperationException is thrown.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.map

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.ui.fragments.airport.data.QuickSearchRequest
import java.io.Serializable

/**
 * searchRequest defaults to null, so code that builds these arguments directly can pass the
 * airport alone.
 */
data class AirportMapFragmentArgs(
    val airport: Airport,
    val searchRequest: QuickSearchRequest? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AirportMapFragmentArgs {
            // Setting the class loader first lets the bundle unparcel this app's Airport and
            // QuickSearchRequest classes, which the default loader may not find.
            bundle.classLoader = AirportMapFragmentArgs::class.java.classLoader
            val __airport : Airport?
            if (bundle.containsKey("airport")) {
                // The check tests the class, not the stored value, so it gives the same answer on
                // every call.
                if (Parcelable::class.java.isAssignableFrom(Airport::class.java) ||
                        Serializable::class.java.isAssignableFrom(Airport::class.java)) {
                    // The cast is nullable, so a present key holding null gets past this line and
                    // is rejected just below.
                    __airport = bundle.get("airport") as Airport?
                } else {
                    throw UnsupportedOperationException(Airport::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__airport == null) {
                    throw IllegalArgumentException("Argument \"airport\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"airport\" is missing and does not have an android:defaultValue")
            }
            val __searchRequest : QuickSearchRequest?
            if (bundle.containsKey("searchRequest")) {
                if (Parcelable::class.java.isAssignableFrom(QuickSearchRequest::class.java) ||
                        Serializable::class.java.isAssignableFrom(QuickSearchRequest::class.java)) {
                    // A present key holding null yields null here, the same result as an absent
                    // key.
                    __searchRequest = bundle.get("searchRequest") as QuickSearchRequest?
                } else {
                    throw UnsupportedOperationException(QuickSearchRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __searchRequest = null
            }
            // Reached only with a non-null airport, since every other path for it throws.
            return AirportMapFragmentArgs(__airport, __searchRequest)
        }
    }
}
