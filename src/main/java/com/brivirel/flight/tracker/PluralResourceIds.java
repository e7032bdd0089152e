package com.brivirel.flight.tracker;

/**
 * Type byte 0x12 IDs; only entries 0x0000, 0x000a, 0x000b and 0x0010 appear.
 */
public abstract class PluralResourceIds {

  public static int plural7f120000 = 0x7f120000;

  public static int plural7f12000a = 0x7f12000a;

  public static int plural7f12000b = 0x7f12000b;

  public static int plural7f120010 = 0x7f120010;

  // Symbolic names that the code reads, joined to the resources they name.
  public static int flights = R.plurals.flights;
  public static int flights_count = R.plurals.flights_count;
  public static int results_count = R.plurals.results_count;
  public static int searchResults = R.plurals.searchResults;
  public static int years = R.plurals.years;
}
