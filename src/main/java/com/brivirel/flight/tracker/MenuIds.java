package com.brivirel.flight.tracker;

// Menu resource ids that the code reads by name.
public abstract class MenuIds {
  public static int myFlightsDoneMenu = R.menu.my_flights_done_menu;
  public static int myFlightsMenu = R.menu.my_flights_menu;
}
