package com.brivirel.flight.tracker.ui.fragments.airport.full.model.data

/**
 * A state of the airport screen: loading, the loaded data or an error.
 */
sealed class ViewData : AirportViewEvent()
