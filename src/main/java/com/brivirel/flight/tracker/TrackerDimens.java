/*
 * Keeps two groups of public static dimension identifiers: eleven numbered fields given literal
 * values in a static block, and twelve named fields copied from R.dimen. Both groups are filled
 * once when the class initializes, in textual order, and neither group reads the other.
 */
package com.brivirel.flight.tracker;

public abstract class TrackerDimens {
  /**
   * Only the static block below writes these fields, and nothing in this class reads them.
   */
  public static int res7f070052;
  public static int res7f0700c6;
  public static int res7f0700ca;
  public static int res7f0700cb;
  public static int res7f0700cc;
  public static int res7f0700cd;
  public static int res7f07028b;
  public static int res7f07028d;
  public static int res7f070405;
  public static int res7f070406;
  public static int res7f070415;
  static {
    // This block runs before the named fields' initializers, since static code executes top to
    // bottom.
    res7f070052 = 2131165266;
    res7f0700c6 = 2131165382;
    res7f0700ca = 2131165386;
    res7f0700cb = 2131165387;
    res7f0700cc = 2131165388;
    res7f0700cd = 2131165389;
    res7f07028b = 2131165835;
    res7f07028d = 2131165837;
    res7f070405 = 2131166213;
    res7f070406 = 2131166214;
    res7f070415 = 2131166229;
  }

  // Symbolic names that the code reads, joined to the resources they name.
  public static int defaultBottomMargin = R.dimen.defaultBottomMargin;
  /**
   * The field is not final, so any caller may overwrite it after loading.
   */
  public static int defaultDiameter = R.dimen.defaultDiameter;
  public static int defaultMarkerWidth = R.dimen.defaultMarkerWidth;
  public static int defaultStrokeWidth = R.dimen.defaultStrokeWidth;
  public static int delayIndexTitleTextSize = R.dimen.delayIndexTitleTextSize;
  public static int delayIndexValueTextSize = R.dimen.delayIndexValueTextSize;
  public static int firstItemTopMargin = R.dimen.firstItemTopMargin;
  public static int fullDataBottomMargin = R.dimen.fullDataBottomMargin;
  public static int legendTextSize = R.dimen.legendTextSize;
  public static int listEdgeMargin = R.dimen.listEdgeMargin;
  public static int listEdgePadding = R.dimen.listEdgePadding;
  public static int nativeAdPadding = R.dimen.nativeAdPadding;
}
