/*
 * Marks a short-description header item tied to a locale, so a change of locale counts as changed
 * content.
 */
package com.brivirel.sos.variant.scroll.recycler.data;

import com.brivirel.sos.core.recycler.DataItem;

import java.util.Locale;

public class ShortFeatureDescriptionHeaderDataItem implements DataItem {

  public final Locale locale;

  public ShortFeatureDescriptionHeaderDataItem(Locale locale) {
    this.locale = locale;
  }

  @Override
  public boolean isSameData(DataItem other) {
    return getClass() == other.getClass();
  }

  @Override
  public boolean isSameContent(DataItem other) {
    // The other item's locale must be non-null or this throws.
    return ((ShortFeatureDescriptionHeaderDataItem) other).locale.equals(locale);
  }
}
