/*
 * Supplies a settings toolbar configurer that applies no changes once the fragment has set up the
 * toolbar.
 */
package com.brivirel.flight.tracker.ui.fragments.settings

import android.content.Context
import androidx.appcompat.widget.Toolbar

// Leaves the toolbar unchanged.
class NoOpToolbarConfigurer : SettingsFragment.ToolbarConfigurer {
    override fun configureToolbar(context: Context, toolbar: Toolbar) {
    }
}
