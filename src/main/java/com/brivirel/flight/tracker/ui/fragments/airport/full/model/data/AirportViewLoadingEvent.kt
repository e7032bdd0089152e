package com.brivirel.flight.tracker.ui.fragments.airport.full.model.data

/**
 * Airport data is loading.
 */
object AirportViewLoadingEvent : AirportViewEvent()
