/*
 * Wraps a UserFlightsHistoryViewData payload as a history view event; data-class equality compares
 * that payload.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.history.model.data

data class UserFlightsHistoryViewDataEvent(
    val data: UserFlightsHistoryViewData,
) : UserFlightsHistoryViewEvent()
