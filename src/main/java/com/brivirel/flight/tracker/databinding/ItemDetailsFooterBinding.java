/*
 * Binds item_details_footer, whose root is itself a TextView. There are no child lookups, and
 * footer and getRoot both refer to the root view.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivirel.flight.tracker.R;

public final class ItemDetailsFooterBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView footer;

    private ItemDetailsFooterBinding(@NonNull TextView rootView, @NonNull TextView footer) {
        this.rootView = rootView;
        this.footer = footer;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDetailsFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDetailsFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_details_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDetailsFooterBinding bind(@NonNull View rootView) {
        // This is the only check bind makes, since there is no child id that could be missing. A
        // null root fails here with a NullPointerException whose message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView fails at this cast with a ClassCastException.
        TextView footer = (TextView) rootView;

        return new ItemDetailsFooterBinding((TextView) rootView, footer);
    }
}
