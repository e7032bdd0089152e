/*
 * Wraps a close-button callback as a list item; any two such items count as the same item, and
 * their content matches only when both hold the very same listener instance.
 */
package com.brivirel.sos.variant.scroll.recycler.data;

import com.brivirel.sos.core.recycler.DataItem;

public class CloseControlDataItem implements DataItem {

  public final OnCloseListener closeClickListener;

  public CloseControlDataItem(OnCloseListener closeClickListener) {
    this.closeClickListener = closeClickListener;
  }

  @Override
  public boolean isSameData(DataItem other) {
    return other instanceof CloseControlDataItem;
  }

  @Override
  public boolean isSameContent(DataItem other) {
    return closeClickListener == ((CloseControlDataItem) other).closeClickListener;
  }

  public interface OnCloseListener {
    void onCloseClicked();
  }
}
