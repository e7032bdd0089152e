/*
 * Wraps a layout whose root is a single TextView and exposes that same view twice, as the root and
 * as text1. bind does no id lookups, only a null check and casts.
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

public final class ViewPassengersTabBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text1;

    /**
     * When built by bind, both arguments are the same TextView object, so changing text1 changes
     * the root.
     */
    private ViewPassengersTabBinding(@NonNull TextView rootView, @NonNull TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPassengersTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPassengersTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_passengers_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPassengersTabBinding bind(@NonNull View rootView) {
        // Run-time null check, as @NonNull is only an annotation and does not stop a null
        // argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView rootView2 = (TextView) rootView;
        // text1 is the root itself, not a child found by id, so any TextView root satisfies bind
        // and nothing can be reported missing.
        TextView text1 = (TextView) rootView;

        return new ViewPassengersTabBinding(rootView2, text1);
    }
}
