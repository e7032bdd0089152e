/*
 * Holds one airline fleet row together with a list of fleet model rows.
 */
package com.brivirel.flight.tracker.storage.db.model

import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineFleetDbo
import com.brivirel.flight.tracker.storage.db.model.dbo.AirlineFleetModelDbo

data class AirlineFleetData(
    val airlineFleet: AirlineFleetDbo,
    val models: List<AirlineFleetModelDbo>
)
