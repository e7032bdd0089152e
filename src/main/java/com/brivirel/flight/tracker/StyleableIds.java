/*
 * Pairs attribute-id arrays with int fields giving positions within them, first as literals, then
 * as copies from R.styleable. All fields are mutable and set once at class initialization.
 */
package com.brivirel.flight.tracker;

public abstract class StyleableIds {

  /**
   * Each index field names an element of this array: styleable7f040278Attr7f040279 is 1 because
   * 0x7f040279 is the array's second element; reordering the array means renumbering its index
   * fields.
   */
  public static int[] styleable7f040278 = { 0x7f040278, 0x7f040279, 0x7f04027a };

  public static int styleable7f040278Attr7f040278 = 0;

  public static int styleable7f040278Attr7f040279 = 1;

  public static int styleable7f040278Attr7f04027a = 2;

  public static int[] styleable7f0401c2 = { 0x7f0401c2, 0x7f0402a3 };

  public static int styleable7f0401c2Attr7f0401c2 = 0;

  public static int styleable7f0401c2Attr7f0402a3 = 1;

  public static int[] styleable7f04023d = { 0x7f04023d, 0x7f04023e, 0x7f04023f, 0x7f0402a4 };

  public static int styleable7f04023dAttr7f04023d = 0;

  public static int styleable7f04023dAttr7f04023e = 1;

  public static int styleable7f04023dAttr7f04023f = 2;

  public static int styleable7f04023dAttr7f0402a4 = 3;

  // Symbolic names that the code reads, joined to the resources they name.
  public static int[] SettingsCategoryView = R.styleable.SettingsCategoryView;
  /**
   * The int[] fields copy only a reference, so SettingsCategoryView shares its array object with
   * R.styleable; changing an element through either changes it for both.
   */
  public static int SettingsCategoryView_icon = R.styleable.SettingsCategoryView_icon;
  public static int SettingsCategoryView_text = R.styleable.SettingsCategoryView_text;
  public static int[] WhatsNewFeatureView = R.styleable.WhatsNewFeatureView;
  public static int diameterAttr = R.styleable.FlightProgressView_diameter;
  public static int dividerTint = R.styleable.WhatsNewFeatureView_dividerTint;
  public static int icon = R.styleable.WhatsNewFeatureView_icon;
  public static int markerWidthAttr = R.styleable.FlightProgressView_markerWidth;
  /**
   * progressStyleable is the FlightProgressView array that diameterAttr, markerWidthAttr and
   * strokeWidthAttr index into.
   */
  public static int[] progressStyleable = R.styleable.FlightProgressView;
  public static int strokeWidthAttr = R.styleable.FlightProgressView_strokeWidth;
  public static int titleText = R.styleable.WhatsNewFeatureView_titleText;
  public static int valueText = R.styleable.WhatsNewFeatureView_valueText;
}
