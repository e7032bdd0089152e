/*
 * Toolbar configurer that leaves the settings toolbar untouched, since configureToolbar has an
 * empty body.
 */
package com.brivirel.flight.tracker.ui.fragments.settings

import android.content.Context

import androidx.appcompat.widget.Toolbar

class ReleaseSettingsUiEventHandler : SettingsFragment.ToolbarConfigurer {

    override fun configureToolbar(context: Context, toolbar: Toolbar) {
    }

}
