/*
 * Koin definition that builds a RewardedFollowCampaignResolver from the registered
 * HoustonConfigHolder and PremiumPreferences, passed in that order. Resolution fails if either
 * type lacks a definition.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.campaign.rewarded.RewardedFollowCampaignResolver
import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences
import org.koin.core.definition.Definition

internal val RewardedFollowCampaignResolverDefinition: Definition<RewardedFollowCampaignResolver> =
    {
        RewardedFollowCampaignResolver(
            get<HoustonConfigHolder>(),
            get<PremiumPreferences>()
        )
    }
