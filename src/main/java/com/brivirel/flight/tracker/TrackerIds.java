package com.brivirel.flight.tracker;

// Destination ids that the code reads by name.
public abstract class TrackerIds {
  public static int homeDestination = R.id.exploreFragment;
  public static int returnDestination = R.id.scanResultsFragment;
}
