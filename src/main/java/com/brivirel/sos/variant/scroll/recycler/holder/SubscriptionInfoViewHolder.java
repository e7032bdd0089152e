/*
 * Shows a subscription info string in a row whose root view is itself the TextView.
 */
package com.brivirel.sos.variant.scroll.recycler.holder;

import android.view.View;
import android.widget.TextView;

import com.brivirel.sos.core.recycler.DataItem;
import com.brivirel.sos.core.recycler.DataViewHolder;
import com.brivirel.sos.variant.scroll.recycler.data.SubscriptionInfoDataItem;

public class SubscriptionInfoViewHolder extends DataViewHolder<SubscriptionInfoDataItem> {

  private TextView subsInfoTextView;

  public SubscriptionInfoViewHolder(View itemView) {
    super(itemView);
    // The cast requires the inflated item view to be a TextView, so any other root fails here,
    // when the holder is created.
    subsInfoTextView = (TextView) itemView;
  }

  @Override
  protected void bind(SubscriptionInfoDataItem dataItem) {
    subsInfoTextView.setText(dataItem.subscriptionInfoText);
  }

  @Override
  protected SubscriptionInfoDataItem castToDataItem(DataItem dataItem) {
    return (SubscriptionInfoDataItem) dataItem;
  }
}
