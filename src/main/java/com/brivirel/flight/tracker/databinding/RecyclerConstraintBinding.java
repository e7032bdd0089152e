/*
 * Binds a ConstraintLayout-rooted section with a divider View, a RecyclerView and two TextViews,
 * and can inflate it. bind finds the four children by id in order and either returns a binding
 * with all fields set or throws on the first one missing. inflate inflates against the parent,
 * optionally attaches, then binds.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.LayoutIds;
import com.brivirel.flight.tracker.ResourceIds;

public final class RecyclerConstraintBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private RecyclerConstraintBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull RecyclerView recyclerView, @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerConstraintBinding bind(@NonNull View rootView) {
        // Holds the id under lookup. After a break it names the missing view in the exception.
        int id;
        missingId: {
            id = ResourceIds.resId2131362304;
            // The divider is typed as plain View, so any view type under this id is accepted; only
            // its absence fails the bind.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds.resId2131362434;
            // This class sets neither an adapter nor a layout manager on the RecyclerView it
            // returns.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.resId2131363125;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.resId2131363290;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new RecyclerConstraintBinding((ConstraintLayout) rootView, divider, recyclerView, titleText, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecyclerConstraintBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that parent supplies layout params without the inflater adding
        // the view. The flag below decides the adding.
        View root = inflater.inflate(LayoutIds.recyclerConstraint, parent, false);
        if (attachToParent) {
            // Done before bind, so the view remains attached if bind throws.
            parent.addView(root);
        }
        return bind(root);
    }
}
