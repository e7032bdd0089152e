/*
 * Each field copies the R.string id on its right; the fields are not final, so other classes read
 * them at run time.
 */
package com.brivirel.flight.tracker;

// String resource ids that the code reads by name.
public abstract class StringRes {
  public static int app_name = R.string.app_name;
  public static int check_in = R.string.check_in;
  public static int check_in_button = R.string.check_in_button;
  public static int codeshares_hidden_label = R.string.codeshares_hidden_label;
  public static int codeshares_shown_label = R.string.codeshares_shown_label;
  public static int distance_km_format = R.string.distance_km_format;
  public static int distance_mi_format = R.string.distance_mi_format;
  public static int distance_nmi_format = R.string.distance_nmi_format;
  public static int distance_with_unit = R.string.distance_with_unit;
  public static int duration_suffix = R.string.duration_suffix;
  public static int logIn = R.string.logIn;
  public static int nearby_title = R.string.nearby_title;
  /**
   * Holds the same R.string.no_data id as StringIds.no_data, so renaming that resource means
   * changing both.
   */
  public static int no_data = R.string.no_data;
  public static int permissionRationale = R.string.permissionRationale;
  public static int settings = R.string.settings;
  public static int units = R.string.units;
  public static int weather = R.string.weather;
}
