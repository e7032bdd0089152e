/*
 * Shows one short feature string in the titleFeaturesTextView view, which is found once in the
 * constructor and reset on every bind.
 */
package com.brivirel.sos.variant.scroll.recycler.holder;

import android.view.View;
import android.widget.TextView;

import com.brivirel.flight.tracker.R;
import com.brivirel.sos.core.recycler.DataItem;
import com.brivirel.sos.core.recycler.DataViewHolder;
import com.brivirel.sos.variant.scroll.recycler.data.ShortFeatureDescriptionDataItem;

public class ShortFeatureDescriptionItemViewHolder extends
    DataViewHolder<ShortFeatureDescriptionDataItem> {

  private TextView mDescriptionTextView;

  public ShortFeatureDescriptionItemViewHolder(View itemView) {
    super(itemView);
    mDescriptionTextView = itemView.findViewById(R.id.titleFeaturesTextView);
  }

  @Override
  protected void bind(ShortFeatureDescriptionDataItem dataItem) {
    // Plain text with no styling; each bind overwrites what a previous item left.
    mDescriptionTextView.setText(dataItem.featureDescription);
  }

  @Override
  protected ShortFeatureDescriptionDataItem castToDataItem(DataItem dataItem) {
    return (ShortFeatureDescriptionDataItem) dataItem;
  }
}
