/*
 * Koin module that resolves SettingsFragment.ToolbarConfigurer to a ReleaseSettingsUiEventHandler.
 */
package com.brivirel.flight.tracker.di

import com.brivirel.flight.tracker.ui.fragments.settings.ReleaseSettingsUiEventHandler
import com.brivirel.flight.tracker.ui.fragments.settings.SettingsFragment
import org.koin.dsl.module

val debugModule = module {

    // factory builds a fresh handler on each request rather than sharing one instance.
    factory<SettingsFragment.ToolbarConfigurer> {
        ReleaseSettingsUiEventHandler()
    }

}
