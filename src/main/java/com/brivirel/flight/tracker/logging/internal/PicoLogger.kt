package com.brivirel.flight.tracker.logging.internal

import com.brivirel.flight.tracker.logging.Event
import com.brivirel.flight.tracker.logging.EventTracker
import com.dormevan.core.serialization.JsonPayload
import com.dormevan.pico.Pico

/**
 * Tracks sign-in, sign-up and verification events, and forwards standard Pico events,
 * through a [Pico] instance, logging each event name with its associated payload.
 *
 * @constructor
 * Initializes the PicoLogger with a [Pico] instance to facilitate event tracking.
 *
 * @param pico [Pico] instance for logging events and their associated data.
 */
class PicoLogger(private val pico: Pico) : EventTracker {

    /**
     * Logs an event by associating it with a specific name and payload based on the type of event provided.
     *
     * Events of other types are ignored.
     *
     * @param event The event to be logged, represented as an instance of [Event].
     */
    override fun track(event: Event) {
        // Completed events are singletons matched by equality. Failure and verification events
        // carry data and are matched by type.
        when (event) {
            Event.SignInCompleted -> {
                track(name = "sign_in_completed")
            }

            is Event.SignInFailed -> {
                track(name = "sign_in_failed") { logSignInError(event, this) }
            }

            Event.SignUpCompleted -> {
                track(name = "sign_up_completed")
            }

            is Event.SignUpFailed -> {
                track(name = "sign_up_failed") { logSignUpError(event, this) }
            }

            is Event.StandardPicoEvent -> {
                // Standard events skip the named-payload path and reach pico as they came.
                pico.log(event.picoEvent)
            }

            is Event.VerificationResultChanged -> {
                track(name = "mosaic_verification_result_changed") { logVerificationResult(event, this) }
            }

            else -> {
                // Swallow the event if it is not recognized.
            }
        }
    }

    /**
     * The default empty block sends the name with an empty payload, as the completed events do.
     */
    private fun track(name: String, block: JsonPayload.() -> Unit = {}) {
        val payload = JsonPayload().apply(block)

        pico.track(name, payload)
    }

    /**
     * These helpers cast without checking. A different Event subtype throws ClassCastException, so
     * only pass the matching event.
     */
    private fun logSignInError(event: Event, payload: JsonPayload) {
        payload.put(key = "error", (event as Event.SignInFailed).error)
    }

    private fun logSignUpError(event: Event, payload: JsonPayload) {
        payload.put(key = "error", (event as Event.SignUpFailed).error)
    }

    private fun logVerificationResult(
        event: Event,
        payload: JsonPayload
    ) {
        val event = (event as Event.VerificationResultChanged)

        payload.put("is_logged_in", event.isLoggedIn)
        payload.put("is_subscribed", event.isSubscribed)
        // Only "google" and "huawei" pass through. Null becomes "none" and any other value,
        // including an empty string, becomes "web".
        payload.put(
            "subscription_type",
            when (event.subscriptionType) {
                "google" -> "google"
                "huawei" -> "huawei"
                null -> "none"
                else -> "web"
            }
        )
    }
}
