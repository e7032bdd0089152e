/*
 * Supplies the footer row of the short feature list: the layout id goes to the base class on
 * construction, and each createViewHolder call wraps a newly created view in
 * ShortFeatureDescriptionFooterViewHolder.
 */
package com.brivirel.sos.variant.scroll.recycler.type;

import android.content.Context;
import android.view.ViewGroup;

import com.brivirel.flight.tracker.R;
import com.brivirel.sos.core.recycler.DataItem;
import com.brivirel.sos.core.recycler.DataViewHolder;
import com.brivirel.sos.core.recycler.LayoutItemViewType;
import com.brivirel.sos.variant.scroll.recycler.holder.ShortFeatureDescriptionFooterViewHolder;

public class ShortFeatureDescriptionFooterViewType extends LayoutItemViewType {

    /**
     * Public, so callers can match this type by the layout id without an instance.
     */
    public static final int TYPE_ID = R.layout.sos_variant_scroll_item_features_footer;

    public ShortFeatureDescriptionFooterViewType() {
        super(TYPE_ID);
    }

    @Override
    public DataViewHolder<? extends DataItem> createViewHolder(
            Context context,
            ViewGroup parent
    ) {
        return new ShortFeatureDescriptionFooterViewHolder(createView(context, parent));
    }

}
