package com.brivirel.flight.tracker;

// Style resource ids that the code reads by name.
public abstract class TrackerStyles {
  public static int calendar_day_text = R.style.calendar_day_text;
}
