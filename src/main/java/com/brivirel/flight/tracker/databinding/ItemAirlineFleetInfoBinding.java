/*
 * Holds typed references to the three TextViews of the item_airline_fleet_info layout (count,
 * manufacturer and models) below a ConstraintLayout root. Either inflate overload inflates the
 * layout and calls bind, which can also wrap a view tree inflated elsewhere. bind requires all
 * three ids and stops at the first absent one, throwing NullPointerException with its name.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

public final class ItemAirlineFleetInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView count;

    @NonNull
    public final TextView manufacturer;

    @NonNull
    public final TextView models;

    /**
     * Private, so the only way to obtain a binding is through bind, and no instance can hold a
     * null view.
     */
    private ItemAirlineFleetInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView count,
                                       @NonNull TextView manufacturer, @NonNull TextView models) {
        this.rootView = rootView;
        this.count = count;
        this.manufacturer = manufacturer;
        this.models = models;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAirlineFleetInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAirlineFleetInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The root is inflated against parent to get its LayoutParams but is not attached by the
        // inflater; attaching is done explicitly below when requested.
        View root = inflater.inflate(R.layout.item_airline_fleet_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAirlineFleetInfoBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run count, manufacturer, models; if manufacturer and models were both missing,
        // the break happens at manufacturer and that is the id reported.
        missingId: {
            id = R.id.count;
            TextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.manufacturer;
            TextView manufacturer = ViewBindings.findChildViewById(rootView, id);
            if (manufacturer == null) {
                break missingId;
            }

            id = R.id.models;
            TextView models = ViewBindings.findChildViewById(rootView, id);
            if (models == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout here, or the cast throws ClassCastException.
            return new ItemAirlineFleetInfoBinding((ConstraintLayout) rootView, count, manufacturer,
                    models);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
