/*
 * Base view holder that accepts any DataItem, narrows it through the subclass's castToDataItem,
 * then passes the typed value to bind.
 */
package com.brivirel.sos.core.ui.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class DataViewHolder<T extends DataItem> extends RecyclerView.ViewHolder {

    public DataViewHolder(View itemView) {
        super(itemView);
    }

    public void bindData(DataItem item) {
        bind(castToDataItem(item));
    }

    protected abstract T castToDataItem(DataItem item);

    protected abstract void bind(T data);
}
