/*
 * Binds the header container layout to HeaderItemViewHolder, exposing the layout id as a public
 * constant that also serves as the type id.
 */
package com.brivirel.sos.variant.scroll.recycler.type;

import android.content.Context;
import android.view.ViewGroup;

import com.brivirel.flight.tracker.R;
import com.brivirel.sos.core.recycler.DataItem;
import com.brivirel.sos.core.recycler.DataViewHolder;
import com.brivirel.sos.core.recycler.LayoutItemViewType;
import com.brivirel.sos.variant.scroll.recycler.holder.HeaderItemViewHolder;

public class HeaderItemViewType extends LayoutItemViewType {

    public static final int TYPE_ID = R.layout.sos_variant_scroll_item_header_container;

    public HeaderItemViewType() {
        // Passing TYPE_ID up keeps the id the base class stores equal to the public constant.
        super(TYPE_ID);
    }

    @Override
    public DataViewHolder<? extends DataItem> createViewHolder(
            Context context,
            ViewGroup parent
    ) {
        return new HeaderItemViewHolder(createView(context, parent));
    }

}
