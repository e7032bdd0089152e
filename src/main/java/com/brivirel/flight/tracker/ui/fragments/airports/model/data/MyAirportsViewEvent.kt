/*
 * Sealed root of the my-airports view events, so a when over them needs no else branch.
 */
package com.brivirel.flight.tracker.ui.fragments.airports.model.data

sealed class MyAirportsViewEvent
