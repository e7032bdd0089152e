/*
 * Notification toggles, each defaulting to false, so PushSettings() has every flag off.
 */
package com.brivirel.flight.tracker.data.model

/**
 * Each flag is independent, so callers can use named arguments to switch on only the events they
 * need.
 */
data class PushSettings(
    val statusField: Boolean = false,
    val statusActive: Boolean = false,
    val statusCompleted: Boolean = false,
    val statusCancelled: Boolean = false,
    val departureTime: Boolean = false,
    val arrivalTime: Boolean = false,
    val departureTerminal: Boolean = false,
    val arrivalTerminal: Boolean = false,
    val departureGate: Boolean = false,
    val arrivalGate: Boolean = false,
    val onlineCheckinStart: Boolean = false,
    val onlineCheckinEnd: Boolean = false,
    val departsRemind: Boolean = false,
    val checkinEnd: Boolean = false,
    val boardingEnd: Boolean = false
)
