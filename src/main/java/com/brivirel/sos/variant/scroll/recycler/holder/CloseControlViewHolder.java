/*
 * Binds a close-control item by wiring the layout's btnClose button to the item's close callback.
 */
package com.brivirel.sos.variant.scroll.recycler.holder;

import android.view.View;

import com.brivirel.flight.tracker.R;
import com.brivirel.sos.core.recycler.DataItem;
import com.brivirel.sos.core.recycler.DataViewHolder;
import com.brivirel.sos.variant.scroll.recycler.data.CloseControlDataItem;

public class CloseControlViewHolder extends DataViewHolder<CloseControlDataItem> {

  public CloseControlViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  protected void bind(CloseControlDataItem dataItem) {
    // The button is looked up on every bind, and setting the listener replaces whatever an earlier
    // bind attached, so clicks go to the most recently bound item.
    itemView.findViewById(R.id.btnClose)
        .setOnClickListener(v -> dataItem.closeClickListener.onCloseClicked());
  }

  @Override
  protected CloseControlDataItem castToDataItem(DataItem dataItem) {
    return (CloseControlDataItem) dataItem;
  }
}
