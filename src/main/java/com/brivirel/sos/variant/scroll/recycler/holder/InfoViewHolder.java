/*
 * Holder for the info item; bind does nothing, so the row shows whatever its inflated layout
 * contains and casting is the only per-item work.
 */
package com.brivirel.sos.variant.scroll.recycler.holder;

import android.view.View;

import com.brivirel.sos.core.recycler.DataItem;
import com.brivirel.sos.core.recycler.DataViewHolder;
import com.brivirel.sos.variant.scroll.recycler.data.InfoDataItem;

public class InfoViewHolder extends DataViewHolder<InfoDataItem> {

  public InfoViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  protected InfoDataItem castToDataItem(DataItem dataItem) {
    return (InfoDataItem) dataItem;
  }

  @Override
  protected void bind(InfoDataItem dataItem) {
  }
}
