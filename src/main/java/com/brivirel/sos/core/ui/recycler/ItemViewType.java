/*
 * Contract pairing a numeric view type id with a factory that builds its view.
 */
package com.brivirel.sos.core.ui.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface ItemViewType {

    int getTypeId();

    View createView(Context context, ViewGroup parent);
}
