/*
 * Item view type backed by one layout resource, which also serves as its type id; building the
 * view holder is left to subclasses.
 */
package com.brivirel.sos.core.ui.recycler;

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
        return getLayoutResId();
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        // Inflates with attachToRoot false so the RecyclerView, not the inflater, adds the view to
        // parent.
        return LayoutInflater.from(context).inflate(getLayoutResId(), parent, false);
    }
}
