/*
 * Single shared notification list item for a divider row, carrying no data.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.notifications.list;

public final class Divider extends NotificationListItem {
  public static final Divider INSTANCE = new Divider();

  private Divider() {
    super(null);
  }
}
