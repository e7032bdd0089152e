/*
 * Holder for the short-description header row; bind is empty, so the item's locale is not read
 * here and the row's layout alone decides what it shows.
 */
package com.brivirel.sos.variant.scroll.recycler.holder;

import android.view.View;

import com.brivirel.sos.core.recycler.DataItem;
import com.brivirel.sos.core.recycler.DataViewHolder;
import com.brivirel.sos.variant.scroll.recycler.data.ShortFeatureDescriptionHeaderDataItem;

public class ShortFeatureDescriptionHeaderViewHolder extends DataViewHolder<ShortFeatureDescriptionHeaderDataItem> {

  public ShortFeatureDescriptionHeaderViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  protected ShortFeatureDescriptionHeaderDataItem castToDataItem(DataItem dataItem) {
    return (ShortFeatureDescriptionHeaderDataItem) dataItem;
  }

  @Override
  protected void bind(ShortFeatureDescriptionHeaderDataItem dataItem) {

  }
}
