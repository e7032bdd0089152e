/*
 * Koin definition lambda that builds an AirlineManager from the DataManagerAbs and
 * ConnectivityProvider already registered in the container.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.airline.AirlineManager
import com.brivirel.flight.tracker.connectivity.ConnectivityProvider
import com.brivirel.flight.tracker.data.DataManagerAbs
import org.koin.core.definition.Definition

internal val AirlineManagerDefinition: Definition<AirlineManager> = {
    AirlineManager(get<DataManagerAbs>(), get<ConnectivityProvider>())
}
