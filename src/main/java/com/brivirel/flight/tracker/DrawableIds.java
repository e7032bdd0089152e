package com.brivirel.flight.tracker;

// Drawable resource ids that the code reads by name.
public abstract class DrawableIds {
  public static int b = R.drawable.b;
  public static int c = R.drawable.c;
  public static int f = R.drawable.f;
}
