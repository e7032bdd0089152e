/*
 * Item decoration for the scroll variant's list: it adds spacing around items according to their
 * view type and draws two vertical divider lines through the block of short feature rows. Spacing
 * is decided per child from the adapter's view type at that position and its neighbour, while
 * drawing locates the first and last attached short feature views and takes the divider positions
 * from the three column titles of the first one. All checks compare adapter view types with
 * TYPE_ID constants, so they depend on the adapter reporting those ids.
 */
package com.brivirel.sos.variant.scroll.recycler;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.flight.tracker.R;
import com.brivirel.sos.variant.scroll.recycler.type.CloseControlItemViewType;
import com.brivirel.sos.variant.scroll.recycler.type.ShortFeatureDescriptionFooterViewType;
import com.brivirel.sos.variant.scroll.recycler.type.ShortFeatureDescriptionHeaderViewType;
import com.brivirel.sos.variant.scroll.recycler.type.ShortFeatureDescriptionItemViewType;
import com.brivirel.sos.variant.scroll.recycler.type.SubscriptionInfoItemViewType;

public class UpsellDecoration extends RecyclerView.ItemDecoration {

    /**
     * Configured once in the constructor and reused for every draw.
     */
    private final Paint shortFeatureDescriptionDividerPaint = new Paint();
    private final int mItemsTopMargin;
    private final int mBottomMargin;

    public UpsellDecoration(Context context) {
        Resources resources = context.getResources();
        mItemsTopMargin = resources.getDimensionPixelSize(R.dimen.sos_scroll_items_top_margin);
        mBottomMargin = resources.getDimensionPixelSize(R.dimen.sos_scroll_bottom_margin);
        shortFeatureDescriptionDividerPaint.setAntiAlias(true);
        shortFeatureDescriptionDividerPaint.setColor(Color.parseColor("#e6e6e6"));
        shortFeatureDescriptionDividerPaint.setStyle(Paint.Style.STROKE);
        // The stroke width stays a float from getDimension, unlike the margins, which are rounded
        // to whole pixels.
        shortFeatureDescriptionDividerPaint.setStrokeWidth(resources.getDimension(R.dimen.sos_scroll_divider_width));
    }

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        final int itemAdapterPosition = parent.getChildAdapterPosition(view);

        if (canAddTopMarginToItem(adapter, itemAdapterPosition)) {
            outRect.top = mItemsTopMargin;
        }
        if (canAddBottomMarginToItem(adapter, itemAdapterPosition)) {
            outRect.bottom = mBottomMargin;
        }
    }

    @Override
    public void onDrawOver(Canvas c,
                           RecyclerView parent,
                           RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Without an adapter there are no view types to inspect, so nothing is drawn.
        if (adapter == null) {
            return;
        }
        // If either search fails, as when the block is scrolled off screen, neither line is drawn.
        final View firstView = findFirstShortFeatureDescriptionView(parent, adapter);
        if (firstView == null) {
            return;
        }
        final View lastView = findLastShortFeatureDescriptionView(parent, adapter);
        if (lastView == null) {
            return;
        }

        // Whichever view is found first, header or item, must contain these three title views, or
        // the lookups below fail.
        final View titleFreeTextView = firstView.findViewById(R.id.titleFeaturesFreeTextView);
        final int titleFeaturesRight = firstView.findViewById(R.id.titleFeaturesTextView).getRight();
        final int titleFreeLeft = titleFreeTextView.getLeft();
        final int titleFreeRight = titleFreeTextView.getRight();
        final int premiumTextLeft = firstView.findViewById(R.id.titleFeaturesPremiumTextView).getLeft();

        // Each divider sits midway across the gap between two titles; titles ending at 100 with
        // the next starting at 140 put the line at 120.
        final int firstDividerX = titleFeaturesRight + (titleFreeLeft - titleFeaturesRight) / 2;
        final int secondDividerX = titleFreeRight + (premiumTextLeft - titleFreeRight) / 2;

        final int startDividerY = firstView.getTop();
        int endDividerY;

        // When the footer is the last view, the lines stop at the bottom of its background view,
        // converted to list coordinates by adding the footer's top; otherwise they run to the last
        // view's bottom.
        if (isShortDescriptionFooter(adapter, parent.getChildAdapterPosition(lastView))) {
            final View backgroundView = lastView.findViewById(R.id.featuresBackgroundView);
            endDividerY = lastView.getTop() + backgroundView.getBottom();
        } else {
            endDividerY = lastView.getBottom();
        }

        c.drawLine(firstDividerX, startDividerY, firstDividerX, endDividerY, shortFeatureDescriptionDividerPaint);
        c.drawLine(secondDividerX, startDividerY, secondDividerX, endDividerY, shortFeatureDescriptionDividerPaint);
    }

    /**
     * Scans attached children in child order and returns the first that is a short feature header
     * or item; a footer is not accepted as a starting view.
     */
    private View findFirstShortFeatureDescriptionView(RecyclerView parent, RecyclerView.Adapter adapter) {
        View itemView;
        for (int i = 0; i < parent.getChildCount(); i++) {
            itemView = parent.getChildAt(i);
            final int itemAdapterPosition = parent.getChildAdapterPosition(itemView);
            if (isShortDescriptionHeader(adapter, itemAdapterPosition) ||
                    isShortDescriptionItem(adapter, itemAdapterPosition)) {
                return itemView;
            }
        }
        return null;
    }

    /**
     * Scans children from the end and returns the last that is a header, item or footer, skipping
     * children with no adapter position, such as views being removed.
     */
    private View findLastShortFeatureDescriptionView(RecyclerView parent, RecyclerView.Adapter adapter) {
        View itemView;
        for (int i = parent.getChildCount(); i >= 0; i--) {
            itemView = parent.getChildAt(i);
            final int itemAdapterPosition = parent.getChildAdapterPosition(itemView);
            if (itemAdapterPosition == RecyclerView.NO_POSITION) {
                continue;
            }
            if (isShortDescriptionHeader(adapter, itemAdapterPosition) ||
                    isShortDescriptionItem(adapter, itemAdapterPosition) ||
                    isShortDescriptionFooter(adapter, itemAdapterPosition)) {
                return itemView;
            }
        }
        return null;
    }

    /**
     * Top spacing goes to every item after the first except close controls, the item right after a
     * close control, short feature items and footers, and subscription info; within the short
     * feature block only the header is spaced from what precedes it.
     */
    private boolean canAddTopMarginToItem(RecyclerView.Adapter adapter,
                                          int itemAdapterPosition) {
        return itemAdapterPosition > 0
                && isNotUpsellClose(adapter, itemAdapterPosition)
                && isNotUpsellClose(adapter, itemAdapterPosition - 1)
                && !isShortDescriptionItem(adapter, itemAdapterPosition)
                && !isShortDescriptionFooter(adapter, itemAdapterPosition)
                && !isSubscriptionInfo(adapter, itemAdapterPosition);
    }

    /**
     * Bottom spacing applies only to the last adapter item, and not when that item is a close
     * control, short feature item or short feature header; a footer or any other type there gets
     * it.
     */
    private boolean canAddBottomMarginToItem(RecyclerView.Adapter adapter,
                                             int itemAdapterPosition) {
        return itemAdapterPosition == adapter.getItemCount() - 1
                && isNotUpsellClose(adapter, itemAdapterPosition)
                && !isShortDescriptionItem(adapter, itemAdapterPosition)
                && !isShortDescriptionHeader(adapter, itemAdapterPosition);
    }

    private boolean isNotUpsellClose(RecyclerView.Adapter adapter,
                                     int itemAdapterPosition) {
        return adapter.getItemViewType(itemAdapterPosition) != CloseControlItemViewType.TYPE_ID;
    }

    private boolean isShortDescriptionHeader(RecyclerView.Adapter adapter,
                                             int itemAdapterPosition) {
        return adapter.getItemViewType(itemAdapterPosition) == ShortFeatureDescriptionHeaderViewType.TYPE_ID;
    }

    private boolean isShortDescriptionItem(RecyclerView.Adapter adapter,
                                           int itemAdapterPosition) {
        return adapter.getItemViewType(itemAdapterPosition) == ShortFeatureDescriptionItemViewType.TYPE_ID;
    }

    private boolean isShortDescriptionFooter(RecyclerView.Adapter adapter,
                                             int itemAdapterPosition) {
        return adapter.getItemViewType(itemAdapterPosition) == ShortFeatureDescriptionFooterViewType.TYPE_ID;
    }

    private boolean isSubscriptionInfo(RecyclerView.Adapter adapter,
                                       int itemAdapterPosition) {
        return adapter.getItemViewType(itemAdapterPosition) == SubscriptionInfoItemViewType.TYPE_ID;
    }
}
