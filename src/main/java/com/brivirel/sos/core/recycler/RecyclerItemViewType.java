/*
 * Adds to a row type a factory for the matching view holder, which SimpleAdapter looks up by type
 * id.
 */
package com.brivirel.sos.core.recycler;

import android.content.Context;
import android.view.ViewGroup;

public interface RecyclerItemViewType extends ItemViewType {

    DataViewHolder<? extends DataItem> createViewHolder(Context context, ViewGroup parent);

}
