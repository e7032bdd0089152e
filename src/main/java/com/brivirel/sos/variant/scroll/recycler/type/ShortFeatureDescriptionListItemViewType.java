/*
 * Pairs the plain features layout with ShortFeatureDescriptionListViewHolder; the base class keeps
 * the layout id as this type's id, and createViewHolder wraps each newly created view in that
 * holder.
 */
package com.brivirel.sos.variant.scroll.recycler.type;

import android.content.Context;
import android.view.ViewGroup;

import com.brivirel.flight.tracker.R;
import com.brivirel.sos.core.recycler.DataItem;
import com.brivirel.sos.core.recycler.DataViewHolder;
import com.brivirel.sos.core.recycler.LayoutItemViewType;
import com.brivirel.sos.variant.scroll.recycler.holder.ShortFeatureDescriptionListViewHolder;

public class ShortFeatureDescriptionListItemViewType extends LayoutItemViewType {

    /**
     * Distinct from the features item, header and footer layouts, so this row type stays separate
     * from those three.
     */
    public static final int TYPE_ID = R.layout.sos_variant_scroll_item_features;

    public ShortFeatureDescriptionListItemViewType() {
        super(TYPE_ID);
    }

    @Override
    public DataViewHolder<? extends DataItem> createViewHolder(
            Context context,
            ViewGroup parent
    ) {
        return new ShortFeatureDescriptionListViewHolder(createView(context, parent));
    }

}
