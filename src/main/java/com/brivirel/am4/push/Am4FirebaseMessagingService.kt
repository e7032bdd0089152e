/*
 * Receives Firebase Cloud Messaging callbacks and forwards them to AppMessages4PushService: new
 * tokens are saved as a user property, and incoming messages go to handle.
 */
package com.brivirel.am4.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

internal class Am4FirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        AppMessages4PushService.defineToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        AppMessages4PushService.handle(message)
    }
}
