/*
 * Fills the footer row with the premium button label and click callback, plus the subscription
 * info text, which is hidden when it has no content.
 */
package com.brivirel.sos.variant.scroll.recycler.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivirel.flight.tracker.R;
import com.brivirel.sos.core.recycler.DataItem;
import com.brivirel.sos.core.recycler.DataViewHolder;
import com.brivirel.sos.variant.scroll.recycler.data.ShortFeatureDescriptionFooterDataItem;

public class ShortFeatureDescriptionFooterViewHolder extends
    DataViewHolder<ShortFeatureDescriptionFooterDataItem> {

  private TextView mSubscriptionInfoTextView;
  private TextView mPremiumTextView;

  public ShortFeatureDescriptionFooterViewHolder(View itemView) {
    super(itemView);
    mSubscriptionInfoTextView = itemView.findViewById(R.id.subscriptionInfoTextView);
    mPremiumTextView = itemView.findViewById(R.id.btnPremium);
  }

  @Override
  protected void bind(ShortFeatureDescriptionFooterDataItem dataItem) {
    // Each bind replaces the click listener, so it calls the current item's callback.
    mPremiumTextView.setOnClickListener(v -> dataItem.premiumClickListener.onPremiumClicked());
    mPremiumTextView.setText(dataItem.buttonText);
    mSubscriptionInfoTextView.setText(dataItem.subscriptionInfoText);
    // TextUtils.isEmpty is true for both null and "", so either hides the line; the else branch is
    // needed because a holder bound again must show text that an earlier empty item hid.
    if (TextUtils.isEmpty(dataItem.subscriptionInfoText)) {
      mSubscriptionInfoTextView.setVisibility(View.GONE);
    } else {
      mSubscriptionInfoTextView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected ShortFeatureDescriptionFooterDataItem castToDataItem(DataItem dataItem) {
    return (ShortFeatureDescriptionFooterDataItem) dataItem;
  }
}
