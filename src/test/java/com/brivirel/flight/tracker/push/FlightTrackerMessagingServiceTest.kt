/*
 * Checks that FlightTrackerMessagingService hands each received message to the PushHandler
 * resolved from Koin and stores a new push token in PushTokenPreferences. Each test builds the
 * service through Robolectric and calls its callbacks directly, while a Koin module loaded around
 * each test records every message that reaches the handler.
 */
package com.brivirel.flight.tracker.push

import com.brivirel.flight.tracker.push.handler.PushHandler
import com.brivirel.flight.tracker.storage.pref.PushTokenPreferences
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlightTrackerMessagingServiceTest {

    /**
     * Filled by the handler below in arrival order; each test instance has its own list.
     */
    private val received = mutableListOf<RemoteMessage>()
    // Stands in for the app's handler, so the test sees exactly what the service hands on.
    private val handlers = module {
        single<PushHandler> {
            object : PushHandler {
                override fun handle(push: RemoteMessage) {
                    received += push
                }
            }
        }
    }

    @Before
    fun setUp() = loadKoinModules(handlers)

    @After
    fun tearDown() = unloadKoinModules(handlers)

    @Test
    fun receivedMessageGoesToThePushHandlers() {
        val service = Robolectric.buildService(FlightTrackerMessagingService::class.java).get()

        service.onMessageReceived(
            RemoteMessage.Builder("app@fcm").addData("action-code", "23").addData("flight-id", "F1").build()
        )

        // single() fails unless exactly one message arrived, so this checks a single delivery with
        // its data unchanged.
        assertEquals("F1", received.single().data["flight-id"])
    }

    @Test
    fun newTokenIsStoredForRegistration() {
        val service = Robolectric.buildService(FlightTrackerMessagingService::class.java).get()

        service.onNewToken("fcm-token-2")

        assertEquals("fcm-token-2", GlobalContext.get().get<PushTokenPreferences>().pushToken)
    }
}
