/*
 * Ties the description layout id to FeatureDescriptionViewHolder; the id given to the base
 * constructor is the same constant callers can read to recognise this view type.
 */
package com.brivirel.sos.variant.scroll.recycler.type;

import android.content.Context;
import android.view.ViewGroup;

import com.brivirel.flight.tracker.R;
import com.brivirel.sos.core.recycler.DataItem;
import com.brivirel.sos.core.recycler.DataViewHolder;
import com.brivirel.sos.core.recycler.LayoutItemViewType;
import com.brivirel.sos.variant.scroll.recycler.holder.FeatureDescriptionViewHolder;

public class FeatureDescriptionItemViewType extends LayoutItemViewType {

    public static final int TYPE_ID = R.layout.sos_variant_scroll_item_description;

    public FeatureDescriptionItemViewType() {
        super(TYPE_ID);
    }

    @Override
    public DataViewHolder<? extends DataItem> createViewHolder(
            Context context,
            ViewGroup parent
    ) {
        // The holder receives the view produced by the inherited createView for the parent passed
        // in.
        return new FeatureDescriptionViewHolder(createView(context, parent));
    }

}
