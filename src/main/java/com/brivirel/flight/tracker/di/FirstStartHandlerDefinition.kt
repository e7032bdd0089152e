package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.util.FirstStartHandler
import org.koin.core.definition.Definition

/**
 * All five collaborators resolve by type; a missing binding makes creating FirstStartHandler fail.
 */
internal val FirstStartHandlerDefinition: Definition<FirstStartHandler> = {
    FirstStartHandler(
        premiumPreferences = get(),
        appPreferences = get(),
        getOracleSettings = get(),
        injet = get(),
        ltoCampaign = get()
    )
}
