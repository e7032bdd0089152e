/*
 * Opens a navigation-graph destination inside a tracked activity that hosts a NavHostFragment.
 * launch tries the resumed activity first, then the first other live tracked activity that has a
 * NavController, and logs and returns if neither is found. start builds the argument bundle and
 * navigates, logging any failure instead of throwing it.
 */
package com.brivirel.sos.variant

import android.app.Activity
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.brivirel.am4.action.LaunchAction
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.sos.SosLog

/**
 * [ScreenVariant] which launches the Fragment/Dialog using given [destination] id of the NavGraph.
 */
internal class NavigationScreenVariant(
    @IdRes val destination: Int
) : ScreenVariant() {

    /**
     * Returns null when the activity is not an AppCompatActivity, has no NavHostFragment among its
     * top-level fragments, or the lookup throws.
     */
    private fun findNavControllerOrNull(activity: Activity): NavController? {
        return runCatching {
            val fragmentManager = (activity as? AppCompatActivity)?.supportFragmentManager
            val navHostFragment = fragmentManager?.fragments?.find { it is NavHostFragment }
            navHostFragment?.findNavController()
        }.getOrNull()
    }

    private fun start(controller: NavController, spotName: String, action: LaunchAction?, bundle: Bundle?) {
        try {
            val extras = extras()
            extras.putString("source", spotName)
            // The action edits the bundle before the caller's bundle is merged, so caller keys
            // override both the action's keys and "source".
            action?.applyToBundle(extras)
            bundle?.let { extras.putAll(it) }
            controller.navigate(destination, extras)
        } catch (e: Throwable) {
            SosLog.logger.logError("NavigationScreenVariant launch failed", e)
        }
    }

    /**
     * The early return skips the fallback scan once the resumed activity has a controller.
     */
    override fun launch(spot: String, action: LaunchAction?, bundle: Bundle?) {
        SessionTracker.getInstance().resumedActivity?.let {
            findNavControllerOrNull(it)
        }?.let { readyToLaunch ->
            start(readyToLaunch, spot, action, bundle)
            return
        }

        // Cleared weak references are dropped, and the first remaining activity with a controller
        // is taken in the map's iteration order.
        val foregroundActivity = SessionTracker.getInstance().activityRef.values.mapNotNull {
            it.get()
        }.firstOrNull {
            findNavControllerOrNull(it) != null
        }

        if (foregroundActivity == null) {
            SosLog.logger.log("No foreground activity found to launch NavigationScreenVariant")
            return
        }

        // The lookup runs again because firstOrNull keeps only the activity, not its controller.
        val controller = findNavControllerOrNull(foregroundActivity)
        if (controller == null) {
            SosLog.logger.log("No navigation host found to launch NavigationScreenVariant")
            return
        }
        start(controller, spot, action, bundle)
    }
}
