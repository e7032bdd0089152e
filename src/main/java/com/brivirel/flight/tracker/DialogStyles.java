package com.brivirel.flight.tracker;

// Dialog theme ids that the code reads by name.
public abstract class DialogStyles {
  public static int dialogTheme = R.style.TransparentBackgroundDialog;
}
