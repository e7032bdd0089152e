/*
 * Koin definition lambda that builds an AirportsManager, passing the registered DataManagerAbs and
 * AppEventLogger in that constructor order.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.airports.AirportsManager
import com.brivirel.flight.tracker.analytics.AppEventLogger
import com.brivirel.flight.tracker.data.DataManagerAbs
import org.koin.core.definition.Definition

internal val AirportsManagerDefinition: Definition<AirportsManager> = {
    AirportsManager(get<DataManagerAbs>(), get<AppEventLogger>())
}
