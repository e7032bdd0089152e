/*
 * Singleton event with no payload, telling the my-airports view that loading is under way.
 */
package com.brivirel.flight.tracker.ui.fragments.airports.model.data

object Loading : MyAirportsViewEvent()
