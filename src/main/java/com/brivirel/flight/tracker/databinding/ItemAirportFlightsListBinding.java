/*
 * Binds the airport flights card from item_airport_flights_list: a title, a RecyclerView for the
 * flight rows and a text view used as a more-flights control. bind finds those three by id, and
 * departuresCardView is the root card itself, so it and getRoot are one object. The list is only
 * located here; no adapter or layout manager is set on it.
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

public final class ItemAirportFlightsListBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView departuresCardView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView moreFlightButton;

    @NonNull
    public final TextView title;

    private ItemAirportFlightsListBinding(@NonNull CardView rootView,
            @NonNull CardView departuresCardView, @NonNull RecyclerView list,
            @NonNull TextView moreFlightButton, @NonNull TextView title) {
        this.rootView = rootView;
        this.departuresCardView = departuresCardView;
        this.list = list;
        this.moreFlightButton = moreFlightButton;
        this.title = title;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAirportFlightsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAirportFlightsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached, with the parent supplying layout params, so bind always
        // receives the card and not the parent. Attaching follows only when requested, and then
        // parent must be non-null.
        View root = inflater.inflate(R.layout.item_airport_flights_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAirportFlightsListBinding bind(@NonNull View rootView) {
        // The root is cast before the lookups, so a root of another type fails here with a
        // ClassCastException rather than with the missing-view error.
        CardView departuresCardView = (CardView) rootView;

        // Leaves the block with the id of the first missing view.
        int id;
        // list, moreFlightButton and title are checked in that order. For example, a layout
        // without moreFlightButton fails naming that id, and title is then not checked.
        missingId: {
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.moreFlightButton;
            TextView moreFlightButton = ViewBindings.findChildViewById(rootView, id);
            if (moreFlightButton == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ItemAirportFlightsListBinding((CardView) rootView, departuresCardView, list,
                    moreFlightButton, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
