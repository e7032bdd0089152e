package com.brivirel.flight.tracker.platforms

import com.brivirel.flight.tracker.ads.gdpr.GdprManager
import com.brivirel.flight.tracker.ads.inter.InterAdsController
import com.brivirel.flight.tracker.di.CampaignPreferencesFactory
import com.brivirel.flight.tracker.di.InAppRateReviewCampaignResolverFactory
import com.brivirel.flight.tracker.di.LtoCampaignDefinition
import com.brivirel.flight.tracker.di.RewardedFollowCampaignResolverDefinition
import com.brivirel.flight.tracker.di.RewardedViewModelDefinition
import com.brivirel.flight.tracker.di.SubsCampaignDefinition
import com.brivirel.flight.tracker.di.WinBackCampaignFactory
import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.flight.tracker.storage.pref.HoustonConfigPreferences
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * What the offer screens, the Sos chooser and the rewarded follow offer resolve from Koin: the
 * premium and Houston config holders, the campaigns (the subscription campaign that a purchase
 * closes, with the consent manager it asks) and the rewarded view model.
 */
val offersModule = module {
    single { HoustonConfigPreferences(get()) }
    single { HoustonConfigHolder(get()) }
    single { PremiumStateProcessor(get()) }
    single(definition = CampaignPreferencesFactory)
    single(definition = WinBackCampaignFactory)
    single(definition = LtoCampaignDefinition)
    single(definition = RewardedFollowCampaignResolverDefinition)
    single(definition = SubsCampaignDefinition)
    single { GdprManager(get<PremiumPreferences>(), get<InterAdsController>()) }
    single(definition = InAppRateReviewCampaignResolverFactory)
    viewModel(definition = RewardedViewModelDefinition)
}
