/*
 * Builds PIUserLocationLiveData for Koin from two values it resolves by type.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.location.PIUserLocationLiveData
import org.koin.core.definition.Definition

/**
 * context and piContext are separate parameters, so Koin must be able to supply each one's type.
 */
internal val PIUserLocationLiveDataDefinition: Definition<PIUserLocationLiveData> = {
    PIUserLocationLiveData(
        context = get(),
        piContext = get()
    )
}
