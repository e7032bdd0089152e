/*
 * Koin definition that assembles an LtoCampaign from the registered CampaignPreferences,
 * WinBackCampaign, PremiumPreferences and HoustonConfigHolder. All four must be registered,
 * because each get throws when its type has no definition.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.campaign.CampaignPreferences
import com.brivirel.flight.tracker.campaign.lto.LtoCampaign
import com.brivirel.flight.tracker.campaign.winback.WinBackCampaign
import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences
import org.koin.core.definition.Definition

internal val LtoCampaignDefinition: Definition<LtoCampaign> = {
    LtoCampaign(
        get<CampaignPreferences>(),
        get<WinBackCampaign>(),
        get<PremiumPreferences>(),
        get<HoustonConfigHolder>(),
    )
}
