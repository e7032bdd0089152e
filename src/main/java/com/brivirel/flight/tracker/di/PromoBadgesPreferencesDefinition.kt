/*
 * Koin definition that creates PromoBadgesPreferences around the Context resolved from the
 * container.
 */
package com.brivirel.flight.tracker.di

import android.content.Context
import com.brivirel.flight.tracker.storage.pref.PromoBadgesPreferences
import org.koin.core.definition.Definition

internal val PromoBadgesPreferencesDefinition: Definition<PromoBadgesPreferences> = {
    PromoBadgesPreferences(get<Context>())
}
