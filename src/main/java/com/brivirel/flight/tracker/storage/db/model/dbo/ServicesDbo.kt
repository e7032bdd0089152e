/*
 * Records one CabinFeature offered on the flight named by flightId.
 */
package com.brivirel.flight.tracker.storage.db.model.dbo

import com.brivirel.flight.tracker.storage.db.model.CabinFeature

data class ServicesDbo(
    var id: Long = 0,
    val flightId: String,
    val type: CabinFeature,
)
