/*
 * Builds RegisterPreferences for Koin and hands it the Context that Koin resolves by type.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.storage.pref.RegisterPreferences
import org.koin.core.definition.Definition

internal val RegisterPreferencesDefinition: Definition<RegisterPreferences> = {
    RegisterPreferences(
        context = get()
    )
}
