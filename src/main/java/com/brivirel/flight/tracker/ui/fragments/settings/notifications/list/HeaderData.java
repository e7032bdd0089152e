/*
 * Notification list header row that holds a string resource id for its title and a flag for
 * showing a pro label; it compares, hashes and prints itself by these two values.
 */
package com.brivirel.flight.tracker.ui.fragments.settings.notifications.list;

import androidx.annotation.StringRes;

public final class HeaderData extends NotificationListItem {
  private final int title;
  private final boolean showProLabel;

  public HeaderData(@StringRes int title, boolean showProLabel) {
    super(null);
    this.title = title;
    this.showProLabel = showProLabel;
  }

  public final boolean getShowProLabel() {
    return this.showProLabel;
  }

  @StringRes
  public final int getTitle() {
    return this.title;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof HeaderData)) {
      return false;
    } else {
      HeaderData header = (HeaderData)other;
      if (this.title != header.title) {
        return false;
      } else {
        return this.showProLabel == header.showProLabel;
      }
    }
  }

  @Override
  public int hashCode() {
    // Example: title 5 with showProLabel true gives 5 * 31 + 1231 = 1386; equal headers always get
    // the same hash because both fields feed it.
    return Integer.hashCode(this.title) * 31 + Boolean.hashCode(this.showProLabel);
  }

  @Override
  public String toString() {
    return "HeaderData(title=" + this.title + ", showProLabel=" + this.showProLabel + ")";
  }
}
