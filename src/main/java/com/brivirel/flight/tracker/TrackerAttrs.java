/*
 * Holds one public, non-final attribute identifier, assigned when the class initializes.
 */
package com.brivirel.flight.tracker;

public abstract class TrackerAttrs {
  public static int themeAttr;
  static {
    themeAttr = 2130771980;
  }
}
