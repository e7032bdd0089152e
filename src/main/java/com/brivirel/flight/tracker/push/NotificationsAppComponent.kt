package com.brivirel.flight.tracker.push

import android.app.Application
import com.brivirel.flight.tracker.appcomponent.AppComponent
import com.google.firebase.FirebaseApp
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
        // FirebaseInitProvider has made the default app already where providers start before the
        // application; where none do, it is made here from the same settings in resources.
        FirebaseApp.initializeApp(app)
        app.getKoin().get<PushTokenUpdater>().updateRegistrationToken()
    }
}
