/*
 * Supplies a single entry row of the short feature list, linking the features item layout to
 * ShortFeatureDescriptionItemViewHolder through the id handed to the base constructor.
 */
package com.brivirel.sos.variant.scroll.recycler.type;

import android.content.Context;
import android.view.ViewGroup;

import com.brivirel.flight.tracker.R;
import com.brivirel.sos.core.recycler.DataItem;
import com.brivirel.sos.core.recycler.DataViewHolder;
import com.brivirel.sos.core.recycler.LayoutItemViewType;
import com.brivirel.sos.variant.scroll.recycler.holder.ShortFeatureDescriptionItemViewHolder;

public class ShortFeatureDescriptionItemViewType extends LayoutItemViewType {

    public static final int TYPE_ID = R.layout.sos_variant_scroll_item_features_item;

    public ShortFeatureDescriptionItemViewType() {
        super(TYPE_ID);
    }

    @Override
    public DataViewHolder<? extends DataItem> createViewHolder(
            Context context,
            ViewGroup parent
    ) {
        // No state is kept between calls; every call yields a separate view and holder.
        return new ShortFeatureDescriptionItemViewHolder(createView(context, parent));
    }

}
