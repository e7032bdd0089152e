package com.brivirel.flight.tracker.push

import com.brivirel.am4.push.AppMessages4PushService
import com.brivirel.flight.tracker.push.handler.PushHandler
import com.brivirel.flight.tracker.storage.pref.PushTokenPreferences
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.koin.core.component.KoinComponent

/**
 * The app's Firebase messaging service: am4's campaign pushes go to am4, every other message to
 * each push handler Koin knows; a new token is stored for the next device registration and given
 * to am4.
 */
class FlightTrackerMessagingService : FirebaseMessagingService(), KoinComponent {

    override fun onMessageReceived(message: RemoteMessage) {
        if (AppMessages4PushService.handle(message)) return
        getKoin().getAll<PushHandler>().forEach { it.handle(message) }
    }

    override fun onNewToken(token: String) {
        getKoin().get<PushTokenPreferences>().pushToken = token
        AppMessages4PushService.defineToken(token)
    }
}
