package com.brivirel.flight.tracker.ui.fragments.search.flight.model.data

/**
 * Direct subclasses must stay in this package and module.
 */
sealed class SearchFlightState
