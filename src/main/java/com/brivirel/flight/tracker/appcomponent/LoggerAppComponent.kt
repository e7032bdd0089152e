package com.brivirel.flight.tracker.appcomponent

import android.app.Application
import com.brivirel.android.analytics.PlatformsTimberTree
import com.brivirel.flight.tracker.analytics.FLightsAirportsInfoSubscriber
import com.brivirel.flight.tracker.analytics.NotificationsSettingsSubscriber
import com.brivirel.flight.tracker.analytics.UserStateSubscriber
import org.koin.android.ext.android.getKoin
import timber.log.Timber

class LoggerAppComponent : AppComponent {

    override fun onCreate(app: Application) {
        // Resolving the subscribers below is what creates them, so Koin must already be started
        // when this runs.
        // A tree left by an earlier Application in the same process (as under Robolectric) is
        // uprooted first, so each line is written once.
        Timber.forest().filterIsInstance<PlatformsTimberTree>().forEach { Timber.uproot(it) }
        Timber.plant(PlatformsTimberTree(app, true))
        // init
        app.getKoin().get<FLightsAirportsInfoSubscriber>()
        app.getKoin().get<UserStateSubscriber>()
        app.getKoin().get<NotificationsSettingsSubscriber>()
    }
}
