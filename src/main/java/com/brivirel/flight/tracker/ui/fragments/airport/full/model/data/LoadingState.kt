package com.brivirel.flight.tracker.ui.fragments.airport.full.model.data

/**
 * The airport data is loading.
 */
object LoadingState : ViewData()
