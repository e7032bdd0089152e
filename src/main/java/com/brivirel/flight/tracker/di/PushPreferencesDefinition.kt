/*
 * Builds PushPreferences for Koin from the Context it resolves.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.storage.pref.PushPreferences
import org.koin.core.definition.Definition

/**
 * It needs no dependency besides the Context.
 */
internal val PushPreferencesDefinition: Definition<PushPreferences> = {
    PushPreferences(
        context = get()
    )
}
