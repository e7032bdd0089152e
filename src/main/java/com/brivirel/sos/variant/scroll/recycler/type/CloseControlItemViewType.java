/*
 * Links one layout resource to the holder that displays it, so a recycler can build rows of this
 * kind from the layout id alone.
 */
package com.brivirel.sos.variant.scroll.recycler.type;

import android.content.Context;
import android.view.ViewGroup;

import com.brivirel.flight.tracker.R;
import com.brivirel.sos.core.recycler.DataItem;
import com.brivirel.sos.core.recycler.DataViewHolder;
import com.brivirel.sos.core.recycler.LayoutItemViewType;
import com.brivirel.sos.variant.scroll.recycler.holder.CloseControlViewHolder;

public class CloseControlItemViewType extends LayoutItemViewType {

    public static final int TYPE_ID = R.layout.sos_variant_scroll_item_close;

    public CloseControlItemViewType() {
        super(TYPE_ID);
    }

    @Override
    public DataViewHolder<? extends DataItem> createViewHolder(
            Context context,
            ViewGroup parent
    ) {
        // Each call builds a fresh view via the inherited createView and a new
        // CloseControlViewHolder around it; nothing is cached here.
        return new CloseControlViewHolder(createView(context, parent));
    }

}
