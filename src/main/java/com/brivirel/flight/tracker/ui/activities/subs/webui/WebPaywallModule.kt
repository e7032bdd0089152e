package com.brivirel.flight.tracker.ui.activities.subs.webui

import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The web paywall's view model and its first-paywall counter. Monopoly, RemoteExperiments,
 * SpiderSense, Pico, InstallManager and the premium preferences come from the app's modules.
 */
val webPaywallModule = module {
    single { FirstPaywallInfoProvider(androidApplication(), get()) }
    viewModel { PaywallWebViewModel(get(), get(), get(), get(), get(), get()) }
}
