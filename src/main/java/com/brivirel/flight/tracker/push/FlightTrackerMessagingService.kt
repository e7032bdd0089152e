package com.brivirel.flight.tracker.push

import com.brivirel.flight.tracker.push.handler.PushHandler
import com.brivirel.flight.tracker.storage.pref.PushTokenPreferences
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.koin.core.component.KoinComponent

/**
 * The app's Firebase messaging service: every received message goes to each push handler Koin
 * knows, and a new token is stored for the next device registration.
 */
class FlightTrackerMessagingService : FirebaseMessagingService(), KoinComponent {

    override fun onMessageReceived(message: RemoteMessage) {
        getKoin().getAll<PushHandler>().forEach { it.handle(message) }
    }

    override fun onNewToken(token: String) {
        getKoin().get<PushTokenPreferences>().pushToken = token
    }
}
