package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.ads.inter.InterAdsController
import org.koin.core.definition.Definition

/**
 * Takes no dependencies, so creating it never needs other Koin definitions.
 */
internal val InterAdsControllerDefinition: Definition<InterAdsController> = {
    InterAdsController()
}
