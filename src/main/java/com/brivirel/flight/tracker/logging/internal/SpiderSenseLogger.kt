package com.brivirel.flight.tracker.logging.internal

import com.brivirel.flight.tracker.error.entities.TrackedError
import com.brivirel.flight.tracker.logging.AppSetupFailed
import com.brivirel.flight.tracker.logging.Event
import com.brivirel.flight.tracker.logging.EventTracker
import com.dormevan.spidersense.b
import com.dormevan.spidersense.d
import com.dormevan.spidersense.logger.extensions.a

class SpiderSenseLogger(spiderSense: d) : EventTracker {
    /**
     * Every event is sent through this derived "planes_live" logger. The spiderSense argument
     * itself is not kept.
     */
    private val logger: d = spiderSense.a("planes_live")

    override fun track(event: Event) {
        when (event) {
            is AppSetupFailed -> {
                // Setup failures are always CRITICAL with the single "setup" tag. A null error
                // becomes an empty message.
                logger.c().b(
                    com.dormevan.spidersense.logger.a(
                        SETUP_TAGS,
                        com.dormevan.spidersense.logger.a.a_2.CRITICAL,
                        event.appSetupError ?: "",
                    )
                )
            }

            is Event.BillingClientConnectionFailed -> {
                logWithTags("billing_client_connection_failed") { applyBillingError(event, this) }
            }

            is Event.ErrorOccurred -> {
                val error = event.error
                // The tag is the error's category label, and the severity maps one-to-one through
                // toSeverity.
                logger.a("error").b(
                    tags = listOf(error.category.label),
                    severity = error.severity.toSeverity(),
                    message = error.message,
                    body = com.dormevan.core.serialization.d().apply {
                        g("error_domain", error.domain.label)
                        // Throwable.toString gives the class name, followed by the message when
                        // there is one.
                        g("error_throwable", error.throwable.toString())
                    },
                )
            }

            is Event.QueryPurchaseHistoryFailed -> {
                logWithTags("query_purchase_history_failed") { applyQueryError(event, this) }
            }

            is Event.WebUIPaywallError -> {
                // Each vararg string is a separate tag, so this sends three tags.
                logWithTags("paywall", "web_ui", "error_occurred") { applyErrorInfo(event, this) }
            }

            is Event.WebUIUnrecognisedEvent -> {
                logWithTags("paywall", "web_ui", "unrecognised_event") {
                    applyUnrecognisedEvent(
                        event,
                        this
                    )
                }
            }

            else -> { /* Do nothing, not tracked. */
            }
        }
    }

    private fun applyBillingError(event: Event, payload: com.dormevan.core.serialization.d) {
        payload.g(
            key = "error_message",
            value = (event as Event.BillingClientConnectionFailed).throwable.message ?: "",
        )
    }

    private fun applyQueryError(event: Event, payload: com.dormevan.core.serialization.d) {
        payload.g(
            key = "error_message",
            value = (event as Event.QueryPurchaseHistoryFailed).throwable.message ?: "",
        )
    }

    private fun logWithTags(
        vararg tags: String,
        block: com.dormevan.core.serialization.d.() -> Unit
    ) {
        logger.b(
            tags = tags.asList(),
            body = com.dormevan.core.serialization.d().apply(block)
        )
    }

    private fun applyErrorInfo(
        event: Event,
        payload: com.dormevan.core.serialization.d,
    ) {
        val error = (event as Event.WebUIPaywallError).error
        payload.e("info", error.info)
        payload.g("url", error.url.toString())
        payload.g("errorCode", error.errorCode.toString())
    }

    private fun applyUnrecognisedEvent(
        event: Event,
        payload: com.dormevan.core.serialization.d,
    ) {
        val event = (event as Event.WebUIUnrecognisedEvent)
        payload.g("name", event.name)
        payload.g("data", event.data.toString())
    }

    /**
     * An exhaustive when, so adding a severity breaks compilation until it is mapped here.
     */
    private fun TrackedError.ErrorSeverity.toSeverity(): com.dormevan.spidersense.logger.a.a_2 =
        when (this) {
            TrackedError.ErrorSeverity.INFO -> com.dormevan.spidersense.logger.a.a_2.INFO
            TrackedError.ErrorSeverity.WARNING -> com.dormevan.spidersense.logger.a.a_2.WARNING
            TrackedError.ErrorSeverity.ERROR -> com.dormevan.spidersense.logger.a.a_2.ERROR
            TrackedError.ErrorSeverity.CRITICAL -> com.dormevan.spidersense.logger.a.a_2.CRITICAL
        }

    companion object {
        private val SETUP_TAGS = listOf("setup")
    }
}
