package com.brivirel.flight.tracker.ui.fragments.search.flight.model.data

/**
 * One state of the flight search screen. Abstract rather than sealed, because the Java state
 * FlightSearchInput extends it too.
 */
abstract class SearchState
