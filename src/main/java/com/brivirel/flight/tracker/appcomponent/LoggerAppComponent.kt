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
        Timber.plant(PlatformsTimberTree(app, true))
        // init
        app.getKoin().rootScope.get<FLightsAirportsInfoSubscriber>()
        app.getKoin().rootScope.get<UserStateSubscriber>()
        app.getKoin().rootScope.get<NotificationsSettingsSubscriber>()
    }
}
