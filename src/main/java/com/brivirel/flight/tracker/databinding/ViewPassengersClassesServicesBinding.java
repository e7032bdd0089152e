/*
 * Gives typed access to a section of a ConstraintLayout layout: a FrameLayout header, a
 * RecyclerView for items, and two TextViews. bind looks up the four children in order and throws
 * with the name of the first one absent. The two inflate overloads differ only in whether a parent
 * is given and whether the root is added to it.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

/**
 * Binding for R.layout.view_passengers_classes_services. headerFrame, itemsList, noDataText and secondText
 * must all be present under the root.
 */
public final class ViewPassengersClassesServicesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found through the id cover, not an id named headerFrame, so the layout's FrameLayout must
     * carry cover.
     */
    @NonNull
    public final FrameLayout headerFrame;

    /**
     * Must be a RecyclerView or a subclass, matching the type the generic lookup assigns to.
     */
    @NonNull
    public final RecyclerView itemsList;

    @NonNull
    public final TextView noDataText;

    /**
     * Resolved through the title id of com.brivirel.flight.tracker.R, so the TextView that fills
     * this field is the one with that id.
     */
    @NonNull
    public final TextView secondText;

    private ViewPassengersClassesServicesBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout headerFrame, @NonNull RecyclerView itemsList,
            @NonNull TextView noDataText, @NonNull TextView secondText) {
        this.rootView = rootView;
        this.headerFrame = headerFrame;
        this.itemsList = itemsList;
        this.noDataText = noDataText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPassengersClassesServicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPassengersClassesServicesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so bind receives the layout root rather than parent. A null parent with
        // attachToParent true throws NullPointerException on addView.
        View root = inflater.inflate(R.layout.view_passengers_classes_services, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPassengersClassesServicesBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Example: with cover present but itemsList absent, id holds R.id.itemsList at the break,
        // so the error names itemsList and noDataText is never looked up.
        missingId: {
            id = R.id.cover;
            FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
            if (headerFrame == null) {
                break missingId;
            }

            id = R.id.itemsList;
            RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
            if (itemsList == null) {
                break missingId;
            }

            id = R.id.noDataText;
            TextView noDataText = ViewBindings.findChildViewById(rootView, id);
            if (noDataText == null) {
                break missingId;
            }

            // From androidx.media.R, not the app's R. The layout's secondText view must carry the id
            // this constant names.
            id = com.brivirel.flight.tracker.R.id.title;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            // Built only after all four lookups return views. The cast of the root to
            // ConstraintLayout is the last check and throws ClassCastException for any other root
            // type.
            return new ViewPassengersClassesServicesBinding((ConstraintLayout) rootView, headerFrame,
                    itemsList, noDataText, secondText);
        }
        // getResourceName gives the full resource name of the failed id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
