/*
 * Plants an AnalyticsTree in Timber, so later Timber log calls also reach it.
 */
package com.brivirel.flight.tracker.appcomponent

import android.app.Application
import com.brivirel.android.analytics.AnalyticsTree
import timber.log.Timber

/**
 * Initializes analytics logging.
 */
internal class AnalyticsAppComponent : AppComponent {
    override fun install(app: Application) {
        Timber.plant(AnalyticsTree(app, true))
    }
}
