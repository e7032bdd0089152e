/*
 * Forwards activity pause and resume events to a list of network wrappers, but only for activities
 * that belong to the app. An activity qualifies when its class name starts with the application's
 * package name or its class is in the supplied set. Every other lifecycle callback does nothing.
 */
package com.brivirel.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle

class LifecycleProcessor(
    private val application: Application,
    private val networkWrappers: List<OptimizerNetworkWrapper?>,
    private val appActivities: Set<Class<out Activity>>,
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {
        if (!isAppActivity(activity)) {
            return
        }

        for (networkWrapper in networkWrappers) {
            // Null entries are skipped, so a wrapper that failed to load leaves the list usable.
            networkWrapper?.ecex("activityPaused", activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (!isAppActivity(activity)) {
            return
        }

        for (networkWrapper in networkWrappers) {
            networkWrapper?.ecex("activityResumed", activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    private fun isAppActivity(activity: Activity): Boolean {
        // The set check matches exact classes only, so a subclass of a listed activity in another
        // package does not qualify.
        val res = activity::class.java.name.startsWith(application.packageName) ||
                appActivities.contains(activity::class.java)
        AdLogger.e("OptimizerLifecycleProcessor", "Check is ${activity::class.java.name} app activity. Result: $res")
        return res
    }
}
