package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.flights.FlightsManager
import com.brivirel.flight.tracker.flights.history.FlightsHistoryManager
import org.koin.core.definition.Definition

/**
 * Requires a FlightsManager definition as well as the shared FlightRepository.
 */
internal val FlightsHistoryManagerDefinition: Definition<FlightsHistoryManager> = {
    FlightsHistoryManager(get<FlightRepository>(), get<FlightsManager>())
}
