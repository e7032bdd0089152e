/*
 * Sealed base type for airport screen events, such as the loading and loaded-data events.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.full.model.data

sealed class AirportViewEvent
