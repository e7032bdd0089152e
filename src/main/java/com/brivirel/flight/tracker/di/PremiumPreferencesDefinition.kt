/*
 * Gives Koin a recipe for PremiumPreferences built from a Context and the dev-tools preferences.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.storage.pref.PremiumPreferences
import org.koin.core.definition.Definition

/**
 * Both arguments are resolved by type when the instance is created.
 */
internal val PremiumPreferencesDefinition: Definition<PremiumPreferences> = {
    PremiumPreferences(
        context = get(),
        devToolsPreferences = get()
    )
}
