/*
 * Relays activity pause and resume callbacks to each non-null network wrapper through ecex, tagged
 * with an event name, but only for activities that isAppActivity accepts; the other lifecycle
 * callbacks do nothing.
 */
package com.brivirel.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Null entries in networkWrappers are allowed and are skipped on each event.
 */
class OptimizerActivityLifecycleProcessor(
    private val application: Application,
    private val networkWrappers: List<OptimizerNetworkWrapper?>,
    private val appActivities: Set<Class<out Activity>>
) :
    Application.ActivityLifecycleCallbacks {

    override fun onActivityPaused(activity: Activity) {
        if (isAppActivity(activity)) {
            networkWrappers.forEach {
                it?.ecex("activityPaused", activity)
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (isAppActivity(activity)) {
            networkWrappers.forEach {
                it?.ecex("activityResumed", activity)
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    private fun isAppActivity(activity: Activity): Boolean {
        // An exact class match in appActivities decides first; otherwise the class name must start
        // with the application package name, so a subclass of a listed class passes only by that
        // prefix.
        val isActivityFromOwnPackage = if (appActivities.contains(activity::class.java)) {
            true
        } else activity::class.java.name.startsWith(application.packageName)
        // Logs the result of every check, for pauses and resumes alike.
        OptimizerLog.i(
            "OptimizerLifecycleProcessor",
            "Check is ${activity::class.java.name} app activity. Result: $isActivityFromOwnPackage"
        )
        return isActivityFromOwnPackage
    }
}
