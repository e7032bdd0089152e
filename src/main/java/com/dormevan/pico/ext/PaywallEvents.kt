/*
 * Builds analytics events for a paywall shown and closed, each carrying its source and whether it
 * was the first paywall.
 */
package com.dormevan.pico.ext

import com.dormevan.pico.domain.entities.PicoEvent

fun PicoEvent.Companion.paywallShown(source: String, isFirstPaywall: Boolean): PicoEvent =
    PicoEvent("paywall_shown", mapOf("source" to source, "is_first_paywall" to isFirstPaywall))

fun PicoEvent.Companion.paywallClosed(source: String, isFirstPaywall: Boolean): PicoEvent =
    PicoEvent("paywall_closed", mapOf("source" to source, "is_first_paywall" to isFirstPaywall))
