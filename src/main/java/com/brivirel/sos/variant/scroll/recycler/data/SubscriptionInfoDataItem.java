/*
 * Holds a subscription info string as a list item; all such items are the same item, and content
 * matches on string equality.
 */
package com.brivirel.sos.variant.scroll.recycler.data;

import com.brivirel.sos.core.recycler.DataItem;

public class SubscriptionInfoDataItem implements DataItem {

  public final String subscriptionInfoText;

  public SubscriptionInfoDataItem(String subscriptionInfoText) {
    this.subscriptionInfoText = subscriptionInfoText;
  }

  @Override
  public boolean isSameData(DataItem other) {
    return other instanceof SubscriptionInfoDataItem;
  }

  @Override
  public boolean isSameContent(DataItem other) {
    // Calls equals on the other item's text, so that text must be non-null.
    return ((SubscriptionInfoDataItem) other).subscriptionInfoText.equals(subscriptionInfoText);
  }
}
