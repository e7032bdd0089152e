/*
 * Fragment helpers that reach the hosting MainActivity and connect a toolbar to navigation.
 */
package com.brivirel.flight.tracker.util

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController

import com.brivirel.flight.tracker.ui.activities.main.MainActivity

/**
 * Throws if the fragment is detached or hosted by another activity type.
 */
fun Fragment.mainActivity(): MainActivity = requireActivity() as MainActivity

fun Fragment.initToolbar(toolbar: Toolbar) {
    val navController = findNavController()
    // Top-level destinations come from the graph with no drawer; failed up navigation returns
    // false.
    val configuration = AppBarConfiguration.Builder(navController.graph)
        .setDrawerLayout(null)
        .setFallbackOnNavigateUpListener { false }
        .build()

    toolbar.setupWithNavController(navController, configuration)
}
