/*
 * Gives Koin a recipe that builds AppPreferences from the Context it resolves by type.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.storage.pref.AppPreferences
import org.koin.core.definition.Definition

/**
 * Creation fails if no Context is bound.
 */
internal val AppPreferencesDefinition: Definition<AppPreferences> = {
    AppPreferences(
        context = get()
    )
}
