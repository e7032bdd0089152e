/*
 * Builds DevToolsPreferences for Koin and passes it the Context that Koin resolves by type.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.storage.pref.DevToolsPreferences
import org.koin.core.definition.Definition

/**
 * Koin resolves the Context only when it creates the instance.
 */
internal val DevToolsPreferencesDefinition: Definition<DevToolsPreferences> = {
    DevToolsPreferences(
        context = get()
    )
}
