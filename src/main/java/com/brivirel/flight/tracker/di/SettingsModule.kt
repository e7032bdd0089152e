package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.ui.fragments.settings.DefaultSettingsDelegate
import com.brivirel.flight.tracker.ui.fragments.settings.SettingsFragment
import org.koin.dsl.module

val settingsModule = module {
    // A Koin factory builds a new DefaultSettingsDelegate for each injection.
    factory<SettingsFragment.Delegate> {
        DefaultSettingsDelegate()
    }
}
