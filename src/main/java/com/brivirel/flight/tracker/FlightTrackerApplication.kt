package com.brivirel.flight.tracker

import android.app.Application
import com.brivirel.android.AppContext
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.flight.tracker.appcomponent.AppComponent
import com.brivirel.flight.tracker.appcomponent.HelpAppComponent
import com.brivirel.flight.tracker.appcomponent.KoinAppComponent
import com.brivirel.flight.tracker.appcomponent.LibrariesAppComponent
import com.brivirel.flight.tracker.appcomponent.LoggerAppComponent
import com.brivirel.flight.tracker.appcomponent.PlatformsAppComponent
import com.brivirel.flight.tracker.appcomponent.ServicesAppComponent
import com.brivirel.flight.tracker.push.NotificationsAppComponent
import com.brivirel.flight.tracker.push.channel.NotificationChannelAppComponent

/**
 * The application named in the manifest: installs the app components in order on start.
 */
class FlightTrackerApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // The platform code reads the application through AppContextProvider, and session
        // tracking must see the first activity, so both are set before any component.
        AppContext.set(this)
        SessionTracker.getInstance().init(this)
        components().forEach { it.install(this) }
    }

    /**
     * Libraries come first (ThreeTen and the Rx error handler need nothing else); Koin is
     * installed before every component that resolves dependencies from it.
     */
    private fun components(): List<AppComponent> = listOf(
        LibrariesAppComponent(),
        KoinAppComponent(),
        LoggerAppComponent(),
        NotificationChannelAppComponent(),
        NotificationsAppComponent(),
        ServicesAppComponent(),
        PlatformsAppComponent(),
        HelpAppComponent(),
    )
}
