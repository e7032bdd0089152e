package com.brivirel.flight.tracker.ui.fragments.search.flight.model.data;

import com.brivirel.flight.tracker.data.model.Airline;

/**
 * Getters only: the departure, arrival and airline of a flight search.
 */
public interface FlightSearchFields {
  String getDeparture();

  String getArrival();

  Airline getAirline();
}
