package com.brivirel.flight.tracker.platforms

import com.brivirel.flight.tracker.campaign.CampaignPreferences
import com.brivirel.flight.tracker.campaign.lto.LtoCampaign
import com.brivirel.flight.tracker.campaign.rewarded.RewardedFollowCampaignResolver
import com.brivirel.flight.tracker.campaign.winback.WinBackCampaign
import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.flight.tracker.storage.pref.HoustonConfigPreferences
import com.brivirel.flight.tracker.ui.dialog.rewarded.model.RewardedViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * What the offer screens, the Sos chooser and the rewarded follow offer resolve from Koin: the
 * premium and Houston config holders, the campaigns and the rewarded view model.
 */
val offersModule = module {
    single { HoustonConfigPreferences(get()) }
    single { HoustonConfigHolder(get()) }
    single { PremiumStateProcessor(get()) }
    single { CampaignPreferences(get()) }
    single { WinBackCampaign(get(), get()) }
    single { LtoCampaign(get(), get(), get(), get()) }
    single { RewardedFollowCampaignResolver(get(), get()) }
    viewModel { RewardedViewModel(get(), get(), get()) }
}
