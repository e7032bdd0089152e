/*
 * Forwards selected app events to a SpiderSense logger scoped to the "planes_live" category,
 * choosing a log shape per event type. Setup failures go out as critical LogEvents tagged "setup".
 * Tracked errors go to a nested "error" category, with severity mapped from the error's own level.
 * Billing, purchase-history and web paywall events are sent through logWithTags, which builds a
 * field list by running a per-event builder on an empty list. Any other event type is dropped. The
 * builder helpers cast their Event argument, so each must only be called from its matching when
 * branch.
 */
package com.brivirel.flight.tracker.logging.internal

import com.brivirel.flight.tracker.error.entities.TrackedError
import com.brivirel.flight.tracker.logging.AppSetupFailed
import com.brivirel.flight.tracker.logging.Event
import com.brivirel.flight.tracker.logging.EventTracker
import com.dormevan.core.serialization.ErrorDetails
import com.dormevan.core.serialization.Field
import com.dormevan.core.serialization.field
import com.dormevan.spidersense.SpiderSense
import com.dormevan.spidersense.logger.LogEvent
import com.dormevan.spidersense.logger.extensions.category

class SpiderSenseLogger(spiderSense: SpiderSense) : EventTracker {
    /**
     * Every log call in this class goes through this derived category, never through the
     * spiderSense passed in.
     */
    private val logger: SpiderSense = spiderSense.category("planes_live")

    override fun track(event: Event) {
        when (event) {
            is AppSetupFailed -> {
                // A null setup error message is logged as an empty string rather than skipped.
                logger.log(
                    LogEvent(
                        SETUP_TAGS,
                        LogEvent.Severity.CRITICAL,
                        event.appSetupError ?: "",
                    )
                )
            }

            is Event.BillingClientConnectionFailed -> {
                logWithTags("billing_client_connection_failed") { applyBillingError(event, this) }
            }

            is Event.ErrorOccurred -> {
                val error = event.error
                // The keywords hold the single category label, while the domain and the throwable
                // text ride along as detail fields.
                logger.category("error").log(
                    keywords = listOf(error.category.label),
                    threshold = error.severity.toSeverity(),
                    message = error.message,
                    info = ErrorDetails(
                        listOf(
                            field("error_domain", error.domain.label),
                            field("error_throwable", error.throwable.toString()),
                        )
                    ),
                )
            }

            is Event.QueryPurchaseHistoryFailed -> {
                logWithTags("query_purchase_history_failed") { applyQueryError(event, this) }
            }

            is Event.WebUIPaywallError -> {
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

    /**
     * Adds the throwable's message as error_message, or an empty string when the message is null.
     */
    private fun applyBillingError(event: Event, payload: MutableList<Field>) {
        payload += field(
            name = "error_message",
            value = (event as Event.BillingClientConnectionFailed).throwable.message ?: "",
        )
    }

    private fun applyQueryError(event: Event, payload: MutableList<Field>) {
        payload += field(
            name = "error_message",
            value = (event as Event.QueryPurchaseHistoryFailed).throwable.message ?: "",
        )
    }

    /**
     * The tags become keywords, and the builder fills a fresh list; no severity or message is
     * passed from here.
     */
    private fun logWithTags(
        vararg tags: String,
        block: MutableList<Field>.() -> Unit
    ) {
        logger.log(
            keywords = tags.asList(),
            info = ErrorDetails(mutableListOf<Field>().apply(block))
        )
    }

    private fun applyErrorInfo(
        event: Event,
        payload: MutableList<Field>,
    ) {
        // Three fields are added in order: info as a map, then url and errorCode as strings.
        val error = (event as Event.WebUIPaywallError).error
        payload += field("info", error.info.toMap())
        payload += field("url", error.url.toString())
        payload += field("errorCode", error.errorCode.toString())
    }

    private fun applyUnrecognisedEvent(
        event: Event,
        payload: MutableList<Field>,
    ) {
        val event = (event as Event.WebUIUnrecognisedEvent)
        payload += field("name", event.name)
        payload += field("data", event.data.toString())
    }

    /**
     * Maps each tracked severity one-to-one onto the LogEvent severity of the same name; the when
     * has no else branch, so a new ErrorSeverity value stops compilation until it is mapped.
     */
    private fun TrackedError.ErrorSeverity.toSeverity(): LogEvent.Severity =
        when (this) {
            TrackedError.ErrorSeverity.INFO -> LogEvent.Severity.INFO
            TrackedError.ErrorSeverity.WARNING -> LogEvent.Severity.WARNING
            TrackedError.ErrorSeverity.ERROR -> LogEvent.Severity.ERROR
            TrackedError.ErrorSeverity.CRITICAL -> LogEvent.Severity.CRITICAL
        }

    companion object {
        private val SETUP_TAGS = listOf("setup")
    }
}
