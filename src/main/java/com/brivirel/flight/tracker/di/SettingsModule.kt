package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.ui.fragments.settings.NoOpToolbarConfigurer
import com.brivirel.flight.tracker.ui.fragments.settings.SettingsFragment
import org.koin.dsl.module

val settingsModule = module {
    // A Koin factory builds a new NoOpToolbarConfigurer for each injection.
    factory<SettingsFragment.ToolbarConfigurer> {
        NoOpToolbarConfigurer()
    }
}
