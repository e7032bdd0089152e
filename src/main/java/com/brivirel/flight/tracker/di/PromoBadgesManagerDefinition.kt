/*
 * Koin definition that builds a PromoBadgesManager from PremiumPreferences and
 * PromoBadgesPreferences. The second is the object that PromoBadgesPreferencesDefinition produces
 * if the module registers it.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.promo.badges.PromoBadgesManager
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences
import com.brivirel.flight.tracker.storage.pref.PromoBadgesPreferences
import org.koin.core.definition.Definition

internal val PromoBadgesManagerDefinition: Definition<PromoBadgesManager> = {
    PromoBadgesManager(
        get<PremiumPreferences>(),
        get<PromoBadgesPreferences>()
    )
}
