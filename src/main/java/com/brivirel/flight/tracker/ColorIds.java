/*
 * Each static field copies the R.color id on its right. The fields are not final, so they are not
 * compile-time constants and other classes read them at run time rather than inlining the values.
 */
package com.brivirel.flight.tracker;

// Color resource ids that the code reads by name.
public abstract class ColorIds {
  public static int discountText = R.color.discountText;
  public static int l0 = R.color.l0;
  public static int m0 = R.color.m0;
  public static int n0 = R.color.n0;
  public static int o0 = R.color.o0;
  public static int oldPriceText = R.color.oldPriceText;
  public static int p0 = R.color.p0;
  public static int q0 = R.color.q0;
  public static int r0 = R.color.r0;
  public static int s0 = R.color.s0;
  public static int stats_cancelled = R.color.stats_cancelled;
  public static int stats_delayed = R.color.stats_delayed;
  public static int stats_early = R.color.stats_early;
  public static int stats_on_time = R.color.stats_on_time;
  public static int t0 = R.color.t0;
  public static int u0 = R.color.u0;
}
