/*
 * Two fragment helpers: one wires a toolbar to the fragment's NavController, and the other casts
 * the hosting activity to MainActivity.
 */
package com.brivirel.flight.tracker.util

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController

import com.brivirel.flight.tracker.ui.activities.main.MainActivity

fun Fragment.setupToolbarWithNav(toolbar: Toolbar) {
        val navController = findNavController()
        // With the graph as source, only the start destination is top level; the null drawer
        // layout and the fallback returning false leave Up handling to navigation alone.
        val appBarConfiguration = AppBarConfiguration(navController.graph, null) { false }
        toolbar.setupWithNavController(navController, appBarConfiguration)
}

/**
 * requireActivity throws IllegalStateException when the fragment is detached, and the cast throws
 * ClassCastException under any other activity.
 */
val Fragment.requireMainActivity get() = requireActivity() as MainActivity
