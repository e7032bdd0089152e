package com.brivirel.flight.tracker;

// Style resource ids that the code reads by name.
public abstract class StyleIds {
  public static int f = R.style.f;
  public static int g = R.style.g;
  public static int k = R.style.k;
  public static int l = R.style.l;
  public static int m = R.style.m;
  public static int n = R.style.n;
  public static int o = R.style.o;
  public static int p = R.style.p;
  public static int textAppearance = R.style.textAppearance;
}
