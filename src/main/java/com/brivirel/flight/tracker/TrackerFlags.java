/*
 * Exposes one boxed Boolean, set to false when the class initializes.
 */
package com.brivirel.flight.tracker;

public final class TrackerFlags {
  public static final Boolean DEFAULT_ENABLED;
  static {
    DEFAULT_ENABLED = false;
  }
}
