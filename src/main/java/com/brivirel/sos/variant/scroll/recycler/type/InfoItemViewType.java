/*
 * Maps the info layout to InfoViewHolder: construction registers the layout id with the base
 * class, and createViewHolder later turns an inherited createView result into a holder.
 */
package com.brivirel.sos.variant.scroll.recycler.type;

import android.content.Context;
import android.view.ViewGroup;

import com.brivirel.flight.tracker.R;
import com.brivirel.sos.core.recycler.DataItem;
import com.brivirel.sos.core.recycler.DataViewHolder;
import com.brivirel.sos.core.recycler.LayoutItemViewType;
import com.brivirel.sos.variant.scroll.recycler.holder.InfoViewHolder;

public class InfoItemViewType extends LayoutItemViewType {

    /**
     * Android generates distinct ids for distinct layout resources, so reusing one as the type id
     * keeps types apart.
     */
    public static final int TYPE_ID = R.layout.sos_variant_scroll_item_info;

    public InfoItemViewType() {
        super(TYPE_ID);
    }

    @Override
    public DataViewHolder<? extends DataItem> createViewHolder(
            Context context,
            ViewGroup parent
    ) {
        return new InfoViewHolder(createView(context, parent));
    }

}
