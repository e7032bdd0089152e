/*
 * Gives typed access to the item_airline_fleet layout: a CardView root holding a RecyclerView and
 * a TextView. Either inflate overload ends in bind. bind resolves fleetList and then title, and
 * fails fast with NullPointerException on the first id it cannot find.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

public final class ItemAirlineFleetBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final RecyclerView fleetList;

    @NonNull
    public final TextView title;

    private ItemAirlineFleetBinding(@NonNull CardView rootView, @NonNull RecyclerView fleetList,
                                   @NonNull TextView title) {
        this.rootView = rootView;
        this.fleetList = fleetList;
        this.title = title;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAirlineFleetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and with no parent, so the root's layout_ attributes do not become
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAirlineFleetBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_airline_fleet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAirlineFleetBinding bind(@NonNull View rootView) {
        int id;
        // Only fleetList and title are checked; with both missing, the message names fleetList,
        // the first id tried.
        missingId: {
            id = R.id.fleetList;
            RecyclerView fleetList = ViewBindings.findChildViewById(rootView, id);
            if (fleetList == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Built only when both lookups succeed, and the root must be a CardView for the cast
            // to succeed.
            return new ItemAirlineFleetBinding((CardView) rootView, fleetList, title);
        }
        // getResourceName converts the saved integer id into its package:type/entry resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
