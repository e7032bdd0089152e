/*
 * Extends the view type contract with a factory for the matching typed view holder.
 */
package com.brivirel.sos.core.ui.recycler;

import android.content.Context;
import android.view.ViewGroup;

public interface RecyclerItemViewType extends ItemViewType {

    DataViewHolder<? extends DataItem> createViewHolder(Context context, ViewGroup parent);
}
