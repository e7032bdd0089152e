/*
 * Shows one FeatureDescription as an icon, a title and a description text; the three views are
 * found once when the holder is created and refilled on each bind.
 */
package com.brivirel.sos.variant.scroll.recycler.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivirel.flight.tracker.R;
import com.brivirel.sos.core.recycler.DataItem;
import com.brivirel.sos.core.recycler.DataViewHolder;
import com.brivirel.sos.variant.scroll.recycler.data.FeatureDescriptionDataItem;

public class FeatureDescriptionViewHolder extends DataViewHolder<FeatureDescriptionDataItem> {

  private ImageView mIconImageView;
  private TextView mTitleTextView;
  private TextView mDescriptionTextView;

  public FeatureDescriptionViewHolder(View itemView) {
    super(itemView);
    // Caching the views here avoids a findViewById call on every bind.
    mIconImageView = itemView.findViewById(R.id.ivIcon);
    mTitleTextView = itemView.findViewById(R.id.tvTitle);
    mDescriptionTextView = itemView.findViewById(R.id.tvText);
  }

  @Override
  protected void bind(FeatureDescriptionDataItem dataItem) {
    // iconResId is passed as a resource id, while title and description go unchanged into their
    // text views.
    mIconImageView.setImageResource(dataItem.featureDescription.iconResId);
    mTitleTextView.setText(dataItem.featureDescription.title);
    mDescriptionTextView.setText(dataItem.featureDescription.description);
  }

  @Override
  protected FeatureDescriptionDataItem castToDataItem(DataItem dataItem) {
    return (FeatureDescriptionDataItem) dataItem;
  }
}
