/*
 * Single shared notification list item for a footer row, carrying no data.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.notifications.list;

public final class Footer extends NotificationListItem {
  public static final Footer INSTANCE = new Footer();

  private Footer() {
    super(null);
  }
}
