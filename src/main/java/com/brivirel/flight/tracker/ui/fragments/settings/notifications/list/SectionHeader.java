/*
 * Single shared, data-free notification list item for a section header row; unlike HeaderData it
 * has no title.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.notifications.list;

public final class SectionHeader extends NotificationListItem {
  public static final SectionHeader INSTANCE = new SectionHeader();

  private SectionHeader() {
    super(null);
  }
}
