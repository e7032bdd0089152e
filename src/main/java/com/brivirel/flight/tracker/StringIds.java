/*
 * Each field copies the R.string id on its right; because the fields are not final, they are read
 * at run time rather than inlined.
 */
package com.brivirel.flight.tracker;

// String resource ids that the code reads by name.
public abstract class StringIds {
  /**
   * V4, n5, o5 and p5 hold resources whose names differ from the fields' names, so match them by
   * the right-hand side.
   */
  public static int V4 = R.string.subs_two_buttons_try_free;
  public static int arrivals = R.string.arrivals;
  public static int departures = R.string.departures;
  public static int g5 = R.string.g5;
  public static int h5 = R.string.h5;
  public static int ltoDiscount = R.string.ltoDiscount;
  public static int ltoPrice = R.string.ltoPrice;
  public static int ltoPrices = R.string.ltoPrices;
  public static int missingData = R.string.missingData;
  public static int n5 = R.string.subs_two_buttons_legal_compliant_3_days;
  public static int no_data = R.string.no_data;
  public static int o5 = R.string.subs_two_buttons_legal_compliant_7_days;
  public static int p5 = R.string.subs_two_buttons_legal_compliant_no_trial;
  public static int paywall_feature_name = R.string.paywall_feature_name;
  public static int percent_value = R.string.percent_value;
  public static int promoTrialDescription = R.string.promoTrialDescription;
  public static int v = R.string.v;
  public static int venue_load_error = R.string.venue_load_error;
  public static int x = R.string.x;
}
