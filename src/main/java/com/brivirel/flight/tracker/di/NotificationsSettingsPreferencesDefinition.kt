/*
 * Builds NotificationsSettingsPreferences for Koin from the Context it resolves.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.storage.pref.NotificationsSettingsPreferences
import org.koin.core.definition.Definition

/**
 * The body runs only when Koin creates the instance, not when this value is declared.
 */
internal val NotificationsSettingsPreferencesDefinition: Definition<NotificationsSettingsPreferences> =
    {
        NotificationsSettingsPreferences(context = get())
    }
