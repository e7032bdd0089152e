/*
 * Converts each quick-search place kind to its keyword string and back, so the two functions
 * round-trip over exactly these four keywords.
 */
@file:JvmName("QuickSearchPlacesTypeKt")

package com.brivirel.flight.tracker.ui.fragments.airport.data

import com.brivirel.flight.tracker.ui.fragments.airport.data.QuickSearchPlacesType.Food
import com.brivirel.flight.tracker.ui.fragments.airport.data.QuickSearchPlacesType.Gates
import com.brivirel.flight.tracker.ui.fragments.airport.data.QuickSearchPlacesType.Lounge
import com.brivirel.flight.tracker.ui.fragments.airport.data.QuickSearchPlacesType.Restroom

private const val RESTROOM = "Restroom"

/**
 * The Gates keyword is singular, so the string "Gates" finds no match below and returns null.
 */
private const val GATES = "Gate"

private const val FOOD = "Food"

private const val LOUNGE = "Lounge"

fun QuickSearchPlacesType.toKeyword(): String {
    return when (this) {
        Restroom -> RESTROOM
        Gates -> GATES
        Food -> FOOD
        Lounge -> LOUNGE
    }
}

/**
 * Matching is exact and case-sensitive: "restroom" or any other unlisted string yields null.
 */
fun String.toQuickSearchPlacesType(): QuickSearchPlacesType? {
    return when (this) {
        RESTROOM -> Restroom
        GATES -> Gates
        FOOD -> Food
        LOUNGE -> Lounge
        else -> null
    }
}
