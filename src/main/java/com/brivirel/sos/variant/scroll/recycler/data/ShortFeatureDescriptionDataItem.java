/*
 * Holds one short feature line as a list item, whose content matches when the two strings are
 * equal.
 */
package com.brivirel.sos.variant.scroll.recycler.data;

import com.brivirel.sos.core.recycler.DataItem;

public class ShortFeatureDescriptionDataItem implements DataItem {

  public final String featureDescription;

  public ShortFeatureDescriptionDataItem(String featureDescription) {
    this.featureDescription = featureDescription;
  }

  @Override
  public boolean isSameData(DataItem other) {
    // Needs an exact class match, so unlike instanceof a subclass does not match, and a null other
    // throws.
    return getClass() == other.getClass();
  }

  @Override
  public boolean isSameContent(DataItem other) {
    return ((ShortFeatureDescriptionDataItem) other).featureDescription.equals(featureDescription);
  }
}
