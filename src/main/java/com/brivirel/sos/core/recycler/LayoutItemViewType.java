/*
 * A row type backed by a layout resource whose id also serves as the view type id; subclasses
 * still have to supply the holder.
 */
package com.brivirel.sos.core.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LayoutItemViewType implements RecyclerItemViewType {
    final int layoutResId;

    public LayoutItemViewType(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    @Override
    public int getTypeId() {
        // Two row types that use the same layout share a type id and therefore collide in a
        // SparseArray keyed by that id.
        return getLayoutResId();
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        // Passing false for attachToRoot applies the parent's layout params but leaves the
        // attaching to RecyclerView, which adds the view itself.
        return LayoutInflater.from(context).inflate(getLayoutResId(), parent, false);
    }



}
