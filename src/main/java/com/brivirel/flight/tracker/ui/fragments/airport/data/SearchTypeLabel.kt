package com.brivirel.flight.tracker.ui.fragments.airport.data

/**
 * Exhaustive when: a new QuickSearchPlacesType fails compilation until labelled. Gates maps to "Gate".
 */
fun QuickSearchPlacesType.label(): String = when (this) {
    QuickSearchPlacesType.Lounge -> "Lounge"
    QuickSearchPlacesType.Food -> "Food"
    QuickSearchPlacesType.Restroom -> "Restroom"
    QuickSearchPlacesType.Gates -> "Gate"
}
