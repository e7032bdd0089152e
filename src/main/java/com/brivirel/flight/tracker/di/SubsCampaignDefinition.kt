/*
 * Koin definition that assembles a SubsCampaign from five registered dependencies:
 * CampaignPreferences, PremiumPreferences, HoustonConfigHolder, GdprManager and OnboardingManager.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.ads.gdpr.GdprManager
import com.brivirel.flight.tracker.campaign.CampaignPreferences
import com.brivirel.flight.tracker.campaign.subs.SubsCampaign
import com.brivirel.flight.tracker.onboarding.OnboardingManager
import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences
import org.koin.core.definition.Definition

/**
 * Each get throws when its type has no definition, so all five must be registered before a
 * SubsCampaign can be resolved.
 */
internal val SubsCampaignDefinition: Definition<SubsCampaign> = {
    SubsCampaign(
        get<CampaignPreferences>(),
        get<HoustonConfigHolder>(),
        get<GdprManager>(),
        get<PremiumPreferences>(),
        get<OnboardingManager>()
    )
}
