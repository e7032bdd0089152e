package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.util.FirstStartHandler
import org.koin.core.definition.Definition

/**
 * All six collaborators resolve by type; a missing binding makes creating FirstStartHandler fail.
 */
internal val FirstStartHandlerDefinition: Definition<FirstStartHandler> = {
    FirstStartHandler(
        winBackCampaign = get(),
        premiumPreferences = get(),
        subsCampaign = get(),
        gdprManager = get(),
        appPreferences = get(),
        ltoCampaign = get()
    )
}
