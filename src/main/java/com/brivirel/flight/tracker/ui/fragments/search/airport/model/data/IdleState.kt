/*
 * Marks no active search: the initial state, and for queries shorter than two characters.
 */
package com.brivirel.flight.tracker.ui.fragments.search.airport.model.data

class IdleState : SearchAirportsViewEvent()
