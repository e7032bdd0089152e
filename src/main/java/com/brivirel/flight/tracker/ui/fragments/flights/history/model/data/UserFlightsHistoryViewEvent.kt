/*
 * Sealed root of the history view events, so a when over its subclasses can be exhaustive without
 * an else branch.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.history.model.data

sealed class UserFlightsHistoryViewEvent
