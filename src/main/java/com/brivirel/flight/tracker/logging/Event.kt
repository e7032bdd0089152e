/*
 * Defines the logging events for errors, verification changes, web paywall, sign-in, sign-up and
 * billing. Each case is a data class holding its payload, or a data object when it has none. @Keep
 * stops code shrinkers from removing or renaming the interface.
 */
package com.brivirel.flight.tracker.logging

import androidx.annotation.Keep
import com.brivirel.flight.tracker.error.entities.TrackedError
import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.webui.entities.WebUIError

@Keep
sealed interface Event {
    data class ErrorOccurred(val error: TrackedError) : Event

    data class StandardPicoEvent(val picoEvent: PicoEvent) : Event

    /**
     * subscriptionType may be null even when the other two flags are set.
     */
    data class VerificationResultChanged(
        val isLoggedIn: Boolean,
        val isSubscribed: Boolean,
        val subscriptionType: String?,
    ) : Event

    data class WebUIPaywallError(
        val error: WebUIError,
    ) : Event

    /**
     * Keeps an unrecognised web UI event as its raw name and optional data string.
     */
    data class WebUIUnrecognisedEvent(
        val name: String,
        val data: String?,
    ) : Event

    /**
     * Sign-in and sign-up completions carry no data, while their failures carry an error string.
     */
    data object SignInCompleted : Event

    data object SignUpCompleted : Event

    data class SignInFailed(
        val error: String,
    ) : Event

    data class SignUpFailed(
        val error: String,
    ) : Event

    /**
     * Billing failures keep the whole Throwable rather than just a message.
     */
    data class BillingClientConnectionFailed(val throwable: Throwable) : Event

    data class QueryPurchaseHistoryFailed(val throwable: Throwable) : Event
}
