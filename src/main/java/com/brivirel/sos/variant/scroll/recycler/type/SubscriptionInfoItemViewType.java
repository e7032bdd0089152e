/*
 * Links the subscription info layout to SubscriptionInfoViewHolder, registering the layout id with
 * the base class when constructed so it also identifies this view type.
 */
package com.brivirel.sos.variant.scroll.recycler.type;

import android.content.Context;
import android.view.ViewGroup;

import com.brivirel.flight.tracker.R;
import com.brivirel.sos.core.recycler.DataItem;
import com.brivirel.sos.core.recycler.DataViewHolder;
import com.brivirel.sos.core.recycler.LayoutItemViewType;
import com.brivirel.sos.variant.scroll.recycler.holder.SubscriptionInfoViewHolder;

public class SubscriptionInfoItemViewType extends LayoutItemViewType {

    public static final int TYPE_ID = R.layout.sos_variant_scroll_item_subscription_info;

    public SubscriptionInfoItemViewType() {
        super(TYPE_ID);
    }

    @Override
    public DataViewHolder<? extends DataItem> createViewHolder(
            Context context,
            ViewGroup parent
    ) {
        // The context and parent are handed straight to the inherited createView; this class adds
        // only the holder choice.
        return new SubscriptionInfoViewHolder(createView(context, parent));
    }

}
