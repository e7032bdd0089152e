/*
 * Wraps one FeatureDescription as a list item and turns a whole list of them into items. Any two
 * such items are treated as the same item, and content equality is handed to
 * FeatureDescription.equals.
 */
package com.brivirel.sos.variant.scroll.recycler.data;

import com.brivirel.sos.core.recycler.DataItem;
import com.brivirel.sos.variant.scroll.FeatureDescription;

import java.util.ArrayList;
import java.util.List;

public class FeatureDescriptionDataItem implements DataItem {

  public final FeatureDescription featureDescription;

  public FeatureDescriptionDataItem(FeatureDescription featureDescription) {
    this.featureDescription = featureDescription;
  }

  @Override
  public boolean isSameData(DataItem other) {
    return other instanceof FeatureDescriptionDataItem;
  }

  @Override
  public boolean isSameContent(DataItem other) {
    return featureDescription.equals(((FeatureDescriptionDataItem) other).featureDescription);
  }

  /**
   * Keeps input order with one item per element, and an empty list gives an empty result; the
   * output is sized up front so it never regrows.
   */
  public static List<FeatureDescriptionDataItem> createList(List<FeatureDescription> list) {
    List<FeatureDescriptionDataItem> out = new ArrayList<>(list.size());
    for (FeatureDescription featureDescription : list) {
      out.add(new FeatureDescriptionDataItem(featureDescription));
    }
    return out;
  }
}
