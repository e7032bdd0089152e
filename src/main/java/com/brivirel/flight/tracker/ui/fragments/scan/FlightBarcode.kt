/*
 * Scan type that carries the expected flight, parcelled through @Parcelize.
 */
package com.brivirel.flight.tracker.ui.fragments.scan

import androidx.annotation.Keep
import com.brivirel.flight.tracker.data.model.Flight
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class FlightBarcode(
    val flight: Flight
) : ScanType()
