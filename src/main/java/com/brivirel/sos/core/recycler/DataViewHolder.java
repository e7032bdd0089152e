/*
 * A RecyclerView holder that accepts any DataItem and binds it after a cast, supplied by the
 * subclass, to its own item type.
 */
package com.brivirel.sos.core.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View Holder for Adapters
 */
public abstract class DataViewHolder<T extends DataItem> extends RecyclerView.ViewHolder {

    public DataViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The subclass decides in castToDataItem how an item of an unexpected type is handled; bind
     * only ever receives the cast result.
     */
    public void bindData(DataItem data) {
        bind(castToDataItem(data));
    }

    protected abstract void bind(T data);

    protected abstract T castToDataItem(DataItem data);
}
