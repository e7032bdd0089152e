package com.brivirel.flight.tracker;

// Dimension resource ids that the code reads by name.
public abstract class DimenIds {
  public static int o = R.dimen.o;
}
