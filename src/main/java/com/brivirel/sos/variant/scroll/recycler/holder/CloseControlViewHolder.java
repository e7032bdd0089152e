package com.brivirel.sos.variant.scroll.recycler.holder;

import android.view.View;

import com.brivirel.sos.R;
import com.brivirel.sos.core.ui.recycler.DataItem;
import com.brivirel.sos.core.ui.recycler.DataViewHolder;
import com.brivirel.sos.variant.scroll.recycler.data.CloseControlDataItem;

public class CloseControlViewHolder extends DataViewHolder<CloseControlDataItem> {

  public CloseControlViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  protected void bind(CloseControlDataItem dataItem) {
    // The view is looked up and the listener replaced on every bind. A recycled row then calls the
    // current item's listener.
    itemView.findViewById(R.id.btnClose)
        .setOnClickListener(v -> dataItem.closeClickListener.onCloseClicked());
  }

  @Override
  protected CloseControlDataItem castToDataItem(DataItem dataItem) {
    return (CloseControlDataItem) dataItem;
  }
}
