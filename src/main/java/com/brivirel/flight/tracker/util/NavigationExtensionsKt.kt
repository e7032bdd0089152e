/*
 * NavController helpers: three open fixed screens by building planeslive-app deep-link URIs with
 * the app package as host, and two navigate only when the current destination defines the
 * requested action, wrapping any thrown exception in a Result.
 */
package com.brivirel.flight.tracker.util

import android.net.Uri
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

fun NavController.navigateToBarcodeScanner() {
        val deepLink = Uri.Builder()
                .scheme("planeslive-app")
                .authority("com.brivirel.flight.tracker")
                .appendPath("barcode_scanner")
                .build()
        // navigate(Uri) throws IllegalArgumentException when no destination in the graph matches
        // the link, so these paths must match deep links declared in the graph.
        navigate(deepLink)
}

fun NavController.navigateToNotificationSettings() {
        val deepLink = Uri.Builder()
                .scheme("planeslive-app")
                .authority("com.brivirel.flight.tracker")
                .appendPath("settings")
                .appendPath("notifications")
                .build()
        navigate(deepLink)
}

fun NavController.navigateToNotificationRationale() {
        val deepLink = Uri.Builder()
                .scheme("planeslive-app")
                .authority("com.brivirel.flight.tracker")
                .appendPath("settings")
                .appendPath("notification_rationale")
                .build()
        navigate(deepLink)
}

/**
 * Safely navigate by ID, only when the current destination has an action with that ID.
 */
fun NavController.navigateToIdSafely(
        @IdRes destinationId: Int,
        args: Bundle?,
        navOptions: NavOptions?
): Result<Unit?> = runCatching {
        // A null destination or missing action yields success with null, so callers can tell a
        // skipped move from one that ran (Unit) or failed.
        if (currentDestination?.getAction(destinationId) != null) {
                navigate(destinationId, args, navOptions)
        } else {
                null
        }
}

/**
 * Safely navigate using a NavDirections instance,
 * checking first that the current destination has its action.
 */
fun NavController.navigateToDirectionsSafely(
        directions: NavDirections
): Result<Unit?> = runCatching {
        // Same check through the action id carried by the directions.
        if (currentDestination?.getAction(directions.actionId) != null) {
                navigate(directions)
        } else {
                null
        }
}
