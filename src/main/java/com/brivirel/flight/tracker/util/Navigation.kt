/*
 * Navigates only when the current destination has the requested action; otherwise nothing happens
 * and the call returns null instead of Unit.
 */
package com.brivirel.flight.tracker.util

import androidx.navigation.NavController
import androidx.navigation.NavDirections

fun NavController.navigateSafely(directions: NavDirections) =
    currentDestination?.getAction(directions.actionId)?.let {
        navigate(directions)
    }

fun NavController.navigateSafely(actionId: Int) =
    currentDestination?.getAction(actionId)?.let {
        navigate(actionId)
    }
