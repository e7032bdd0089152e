/*
 * Bundles the short feature strings, the premium button label and the premium click callback into
 * one list item; the footer item reuses the callback interface declared here.
 */
package com.brivirel.sos.variant.scroll.recycler.data;

import com.brivirel.sos.core.recycler.DataItem;

import java.util.List;

public class ShortFeatureDescriptionListDataItem implements DataItem {

  public final OnPremiumClickListener premiumClickListener;
  public final List<String> featuresArray;
  public final String buttonText;

  public ShortFeatureDescriptionListDataItem(
      OnPremiumClickListener premiumClickListener,
      List<String> featuresArray,
      String buttonText
  ) {
    this.premiumClickListener = premiumClickListener;
    this.featuresArray = featuresArray;
    this.buttonText = buttonText;
  }

  @Override
  public boolean isSameData(DataItem other) {
    return other instanceof ShortFeatureDescriptionListDataItem;
  }

  @Override
  public boolean isSameContent(DataItem other) {
    ShortFeatureDescriptionListDataItem that = (ShortFeatureDescriptionListDataItem) other;
    // Mutual containsAll compares the lists as sets: ["A","B"] and ["B","A","A"] match, so order
    // and repeats are not changed content, and neither are the label or listener.
    return featuresArray.containsAll(that.featuresArray)
        && that.featuresArray.containsAll(featuresArray);
  }

  public interface OnPremiumClickListener {

    void onPremiumClicked();
  }
}
