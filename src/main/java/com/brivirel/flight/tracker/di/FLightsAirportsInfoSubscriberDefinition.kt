/*
 * Wires FLightsAirportsInfoSubscriber to three collaborators, each taken from Koin by its
 * constructor parameter type.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.analytics.FLightsAirportsInfoSubscriber
import org.koin.core.definition.Definition

/**
 * Named arguments keep each value on the right parameter if the constructor's order changes, and a
 * missing binding makes creation fail.
 */
internal val FLightsAirportsInfoSubscriberDefinition: Definition<FLightsAirportsInfoSubscriber> = {
    FLightsAirportsInfoSubscriber(
        flightsManager = get(),
        airportRepository = get(),
        appEventLogger = get()
    )
}
