/*
 * Exposes the app's color resource ids as static int fields, each set from R.color when the class
 * is first loaded. Callers read these fields instead of R.color directly; the class is abstract
 * and declares no members to implement, so it is never instantiated.
 */
package com.brivirel.flight.tracker;

// Color resource ids that the code reads by name.
public abstract class TrackerColors {
  /**
   * Each field holds only a resource id, not a color value, so turning it into a color needs a
   * Context, for example through ContextCompat.getColor or Resources.getColor.
   */
  public static int activeFlight = R.color.activeFlight;
  public static int airport_missing_text = R.color.airport_missing_text;
  public static int airport_text = R.color.airport_text;
  public static int cancelledFlight = R.color.cancelledFlight;
  public static int colorLightRed = R.color.colorLightRed;
  public static int colorPurple = R.color.colorPurple;
  public static int completedFlight = R.color.completedFlight;
  public static int delayIndexTitleColor = R.color.delayIndexTitleColor;
  public static int delayIndexValueColor = R.color.delayIndexValueColor;
  public static int delayedTime = R.color.delayedTime;
  public static int earlyTime = R.color.earlyTime;
  public static int historyRouteActive = R.color.historyRouteActive;
  public static int historyRouteInactive = R.color.historyRouteInactive;
  public static int inactiveRoute = R.color.inactiveRoute;
  public static int notificationsDisabledBackground = R.color.notificationsDisabledBackground;
  public static int notificationsEnabledBackground = R.color.notificationsEnabledBackground;
  public static int scheduledFlight = R.color.scheduledFlight;
  public static int spacer_background = R.color.spacer_background;
  public static int statusActive = R.color.statusActive;
  public static int statusCancelled = R.color.statusCancelled;
  public static int statusCompleted = R.color.statusCompleted;
  public static int statusScheduled = R.color.statusScheduled;
  public static int timeDifferenceLabel = R.color.timeDifferenceLabel;
  public static int time_delayed = R.color.time_delayed;
  public static int time_early = R.color.time_early;
  public static int time_on_schedule = R.color.time_on_schedule;
  public static int time_unavailable = R.color.time_unavailable;
}
