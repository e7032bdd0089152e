package com.brivirel.flight.tracker.ui.fragments.flight.boardingpass

import android.os.Bundle
import androidx.navigation.NavArgs
import com.brivirel.flight.tracker.ui.fragments.flight.boardingpass.model.FlightBoardingPassData

/**
 * The boarding-pass screen's argument: the flight and the text read from its barcode, stored under
 * "data" by the flight details and barcode scan directions.
 */
data class FlightBoardingPassArgs(
    val data: FlightBoardingPassData,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("data", data) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FlightBoardingPassArgs {
            bundle.classLoader = FlightBoardingPassArgs::class.java.classLoader
            val data = requireNotNull(bundle.getParcelable<FlightBoardingPassData>("data")) {
                "Argument \"data\" is missing and does not have an android:defaultValue"
            }
            return FlightBoardingPassArgs(data)
        }
    }
}
