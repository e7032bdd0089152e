/*
 * Defines one kind of list row: an int id the adapter uses for it and a way to build the row's
 * root view.
 */
package com.brivirel.sos.core.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface ItemViewType {

    int getTypeId();

    View createView(Context context, ViewGroup parent);

}
