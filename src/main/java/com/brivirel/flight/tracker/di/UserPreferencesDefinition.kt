/*
 * Builds UserPreferences for Koin from the Context it resolves by type.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.storage.pref.UserPreferences
import org.koin.core.definition.Definition

/**
 * Creation fails if no Context is bound.
 */
internal val UserPreferencesDefinition: Definition<UserPreferences> = {
    UserPreferences(
        context = get()
    )
}
