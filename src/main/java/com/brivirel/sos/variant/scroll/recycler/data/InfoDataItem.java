/*
 * A list item with no data; every instance matches every other, both as the same item and as the
 * same content.
 */
package com.brivirel.sos.variant.scroll.recycler.data;

import com.brivirel.sos.core.recycler.DataItem;

public class InfoDataItem implements DataItem {
  @Override
  public boolean isSameData(DataItem other) {
    return other instanceof InfoDataItem;
  }

  @Override
  public boolean isSameContent(DataItem other) {
    return true;
  }
}
