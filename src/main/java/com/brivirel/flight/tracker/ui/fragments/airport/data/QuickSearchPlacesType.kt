/*
 * The four kinds of airport place a quick search can target.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.data

enum class QuickSearchPlacesType {
    Restroom,
    Gates,
    Food,
    Lounge
}
