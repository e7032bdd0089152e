/*
 * Holds the footer's subscription text, premium button label and premium click callback as one
 * list item.
 */
package com.brivirel.sos.variant.scroll.recycler.data;

import com.brivirel.sos.core.recycler.DataItem;

public class ShortFeatureDescriptionFooterDataItem implements DataItem {

  public final String subscriptionInfoText;
  public final ShortFeatureDescriptionListDataItem.OnPremiumClickListener premiumClickListener;
  public final String buttonText;

  public ShortFeatureDescriptionFooterDataItem(String subscriptionInfoText,
      ShortFeatureDescriptionListDataItem.OnPremiumClickListener premiumClickListener,
      String buttonText) {
    this.subscriptionInfoText = subscriptionInfoText;
    this.premiumClickListener = premiumClickListener;
    this.buttonText = buttonText;
  }

  @Override
  public boolean isSameData(DataItem other) {
    return getClass() == other.getClass();
  }

  @Override
  public boolean isSameContent(DataItem other) {
    // Compares only the subscription text, treating two nulls as equal and null against non-null
    // as different; button text and listener are ignored, so changing just the label still reports
    // the same content.
    String text = ((ShortFeatureDescriptionFooterDataItem) other).subscriptionInfoText;
    return text == null && subscriptionInfoText == null
        || text != null && text.equals(subscriptionInfoText);
  }
}
