/*
 * A payload-free singleton history view event, so every use shares one instance.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.history.model.data

object LoadingEvent : UserFlightsHistoryViewEvent()
