/*
 * Builds the scroll offer's SimpleAdapter by registering one instance of each of its nine row
 * types in a SparseArray keyed by type id, then handing that map to the adapter.
 */
package com.brivirel.sos.variant.scroll.recycler;

import android.util.SparseArray;

import com.brivirel.sos.core.recycler.RecyclerItemViewType;
import com.brivirel.sos.core.recycler.SimpleAdapter;
import com.brivirel.sos.variant.scroll.recycler.type.CloseControlItemViewType;
import com.brivirel.sos.variant.scroll.recycler.type.FeatureDescriptionItemViewType;
import com.brivirel.sos.variant.scroll.recycler.type.HeaderItemViewType;
import com.brivirel.sos.variant.scroll.recycler.type.InfoItemViewType;
import com.brivirel.sos.variant.scroll.recycler.type.ShortFeatureDescriptionFooterViewType;
import com.brivirel.sos.variant.scroll.recycler.type.ShortFeatureDescriptionHeaderViewType;
import com.brivirel.sos.variant.scroll.recycler.type.ShortFeatureDescriptionItemViewType;
import com.brivirel.sos.variant.scroll.recycler.type.ShortFeatureDescriptionListItemViewType;
import com.brivirel.sos.variant.scroll.recycler.type.SubscriptionInfoItemViewType;

/**
 * The scroll offer's list adapter: a SimpleAdapter that knows each of the scroll variant's row types.
 */
public final class VariantWaDataAdapter {

    /**
     * No instances; the class only offers the static factory.
     */
    private VariantWaDataAdapter() {
    }

    /**
     * Each call creates fresh row-type objects, so no two adapters share them.
     */
    public static SimpleAdapter newInstance() {
        // SparseArray maps int keys to values without boxing the ids.
        final SparseArray<RecyclerItemViewType> types = new SparseArray<>();
        for (RecyclerItemViewType type : new RecyclerItemViewType[]{
                new HeaderItemViewType(),
                new SubscriptionInfoItemViewType(),
                new FeatureDescriptionItemViewType(),
                new ShortFeatureDescriptionListItemViewType(),
                new ShortFeatureDescriptionHeaderViewType(),
                new ShortFeatureDescriptionItemViewType(),
                new ShortFeatureDescriptionFooterViewType(),
                new InfoItemViewType(),
                new CloseControlItemViewType()}) {
            // put replaces an existing entry, so if two types reported the same id, the later one
            // in the list would win and the earlier would be lost.
            types.put(type.getTypeId(), type);
        }
        // The adapter gets the finished map; a new row type needs adding to the list above to be
        // known.
        return new SimpleAdapter(types);
    }
}
