/*
 * Supplies the header row of the short feature list, pairing its layout id with
 * ShortFeatureDescriptionHeaderViewHolder; the base class receives the id, and createViewHolder
 * builds a holder on its view.
 */
package com.brivirel.sos.variant.scroll.recycler.type;

import android.content.Context;
import android.view.ViewGroup;

import com.brivirel.flight.tracker.R;
import com.brivirel.sos.core.recycler.DataItem;
import com.brivirel.sos.core.recycler.DataViewHolder;
import com.brivirel.sos.core.recycler.LayoutItemViewType;
import com.brivirel.sos.variant.scroll.recycler.holder.ShortFeatureDescriptionHeaderViewHolder;

public class ShortFeatureDescriptionHeaderViewType extends LayoutItemViewType {

    public static final int TYPE_ID = R.layout.sos_variant_scroll_item_features_header;

    public ShortFeatureDescriptionHeaderViewType() {
        super(TYPE_ID);
    }

    @Override
    public DataViewHolder<? extends DataItem> createViewHolder(
            Context context,
            ViewGroup parent
    ) {
        // Returned under the wildcard DataViewHolder type, so callers see no specific holder
        // class.
        return new ShortFeatureDescriptionHeaderViewHolder(createView(context, parent));
    }

}
