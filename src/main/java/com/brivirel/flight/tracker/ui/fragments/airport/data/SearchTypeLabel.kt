package com.brivirel.flight.tracker.ui.fragments.airport.data

/**
 * Exhaustive when: a new QuickSearchType fails compilation until labelled. Gates maps to "Gate".
 */
fun QuickSearchType.label(): String = when (this) {
    QuickSearchType.Lounge -> "Lounge"
    QuickSearchType.Food -> "Food"
    QuickSearchType.Restroom -> "Restroom"
    QuickSearchType.Gates -> "Gate"
}
