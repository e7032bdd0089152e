/*
 * Wraps a layout whose root is itself a single TextView, so the binding holds only that root, and
 * bind just checks and casts the view it is given.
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

public final class ViewFlightsHoursTabBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ViewFlightsHoursTabBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFlightsHoursTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFlightsHoursTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater returns the TextView root rather than parent. parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.view_flights_hours_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewFlightsHoursTabBinding bind(@NonNull View rootView) {
        // Explicit run-time check, since the @NonNull annotation is not enforced when the method
        // is called.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException here.
        TextView rootView2 = (TextView) rootView;

        return new ViewFlightsHoursTabBinding(rootView2);
    }
}
