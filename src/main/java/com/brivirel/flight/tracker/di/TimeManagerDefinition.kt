/*
 * Koin definition that builds a TimeManager from the DataManagerAbs registered in the container.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.data.DataManagerAbs
import com.brivirel.flight.tracker.time.TimeManager
import org.koin.core.definition.Definition

internal val TimeManagerDefinition: Definition<TimeManager> = {
    TimeManager(get<DataManagerAbs>())
}
