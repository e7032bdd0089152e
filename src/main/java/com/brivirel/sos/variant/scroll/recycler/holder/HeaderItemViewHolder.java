/*
 * Binds a header item by placing or hiding the close button and inflating the item's header layout
 * into a content container. The button's gravity is changed in place on its FrameLayout params,
 * and the last inflated layout id is remembered so that rebinding with the same layout keeps the
 * existing content.
 */
package com.brivirel.sos.variant.scroll.recycler.holder;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brivirel.flight.tracker.R;
import com.brivirel.sos.core.recycler.DataItem;
import com.brivirel.sos.core.recycler.DataViewHolder;
import com.brivirel.sos.variant.scroll.recycler.data.HeaderDataItem;

public class HeaderItemViewHolder extends DataViewHolder<HeaderDataItem> {

  private ViewGroup mContentContainer;
  /**
   * Starts at 0, so the first bind with a nonzero layout id always inflates.
   */
  private int mHeaderLayoutResId;
  private View mCloseButton;

  public HeaderItemViewHolder(View itemView) {
    super(itemView);
    mContentContainer = itemView.findViewById(R.id.contentContainer);
    mCloseButton = itemView.findViewById(R.id.btnClose);
  }

  @Override
  protected void bind(HeaderDataItem dataItem) {
    switch (dataItem.closeButtonLocation) {
      case TOP_LEFT:
        updateVisibleCloseButtonGravity(Gravity.LEFT);
        break;
      case TOP_RIGHT:
        updateVisibleCloseButtonGravity(Gravity.RIGHT);
        break;
      // Bottom-centre and any unlisted location hide this header's button.
      case BOTTOM_CENTER:
        mCloseButton.setVisibility(View.GONE);
        break;
      default:
        mCloseButton.setVisibility(View.GONE);
        break;
    }
    mCloseButton.setOnClickListener(v -> dataItem.closeClickListener.onCloseClicked());

    if (mHeaderLayoutResId == dataItem.layoutResId) return;
    mContentContainer.removeAllViews();
    mHeaderLayoutResId = dataItem.layoutResId;
    LayoutInflater.from(itemView.getContext()).inflate(mHeaderLayoutResId, mContentContainer);
  }

  private void updateVisibleCloseButtonGravity(int gravity) {
    mCloseButton.setVisibility(View.VISIBLE);
    ((FrameLayout.LayoutParams) mCloseButton.getLayoutParams()).gravity = gravity;
    // Editing the params object in place does not trigger a layout pass, so one is requested for
    // the new gravity to apply; the cast requires the button's parent to be a FrameLayout.
    mCloseButton.requestLayout();
  }

  @Override
  protected HeaderDataItem castToDataItem(DataItem dataItem) {
    return (HeaderDataItem) dataItem;
  }
}
