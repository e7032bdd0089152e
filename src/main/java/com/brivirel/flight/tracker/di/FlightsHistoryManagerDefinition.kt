package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.data.DataManagerAbs
import com.brivirel.flight.tracker.flights.FlightsManager
import com.brivirel.flight.tracker.flights.history.FlightsHistoryManager
import org.koin.core.definition.Definition

/**
 * Requires a FlightsManager definition as well as the shared DataManagerAbs.
 */
internal val FlightsHistoryManagerDefinition: Definition<FlightsHistoryManager> = {
    FlightsHistoryManager(get<DataManagerAbs>(), get<FlightsManager>())
}
