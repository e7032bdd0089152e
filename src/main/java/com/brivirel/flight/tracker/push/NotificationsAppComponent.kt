package com.brivirel.flight.tracker.push

import android.app.Application
import com.brivirel.flight.tracker.appcomponent.AppComponent
import org.koin.android.ext.android.getKoin

/**
 * App component for push notifications
 */
class NotificationsAppComponent : AppComponent {
    /**
     * Channels are prepared before the token is updated; both are resolved from Koin's root scope.
     */
    override fun onCreate(app: Application) {
        app.getKoin().get<NotificationsManager>().updatePremiumChannels()
        app.getKoin().get<PushTokenUpdater>().updateRegistrationToken()
    }
}
