/*
 * Contract for code that processes one incoming Firebase message.
 */
package com.brivirel.flight.tracker.push.handler

import com.google.firebase.messaging.RemoteMessage

interface PushHandler {

    fun handle(push: RemoteMessage)

}
