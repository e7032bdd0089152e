/*
 * Carries a header layout resource id, where the header's close button sits, and the close
 * callback for one list row.
 */
package com.brivirel.sos.variant.scroll.recycler.data;

import com.brivirel.sos.core.recycler.DataItem;
import com.brivirel.sos.variant.scroll.VariantScrollConfigurator.CloseButtonLocation;

public class HeaderDataItem implements DataItem {

  public final int layoutResId;
  public final CloseButtonLocation closeButtonLocation;
  public final OnCloseListener closeClickListener;

  public HeaderDataItem(
      int layoutResId,
      CloseButtonLocation closeButtonLocation,
      OnCloseListener closeClickListener) {
    this.layoutResId = layoutResId;
    this.closeButtonLocation = closeButtonLocation;
    this.closeClickListener = closeClickListener;
  }

  @Override
  public boolean isSameData(DataItem other) {
    return other instanceof HeaderDataItem && layoutResId == ((HeaderDataItem) other).layoutResId;
  }

  @Override
  public boolean isSameContent(DataItem other) {
    // Returns true for any other header, so a change of close location or listener alone never
    // counts as changed content.
    return true;
  }

  public interface OnCloseListener {
    void onCloseClicked();
  }
}
