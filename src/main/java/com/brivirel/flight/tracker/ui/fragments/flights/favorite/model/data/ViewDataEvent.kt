package com.brivirel.flight.tracker.ui.fragments.flights.favorite.model.data

/**
 * What the my-flights model posts: the loaded list ([MyFlightsViewDataEvent]) or [Clear].
 */
sealed class ViewDataEvent : MyFlightsViewEvent() {

    /**
     * The list was cleared and is being loaded again.
     */
    object Clear : ViewDataEvent()
}
