/*
 * Binds the in-airport map card from item_airport_inhouse_map: an AirportMapView, a title and a
 * text view that acts as a show-all control, all found by id in bind. airportMapCardView is the
 * root card itself, so it and getRoot are the same object. inflate only builds the tree and hands
 * it to bind, the only caller of the constructor.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.brivirel.flight.tracker.ui.fragments.airport.full.view.AirportMapView;

public final class ItemAirportInhouseMapBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView airportMapCardView;

    @NonNull
    public final AirportMapView airportMapView;

    @NonNull
    public final TextView mapShowAllButton;

    @NonNull
    public final TextView mapTitle;

    private ItemAirportInhouseMapBinding(@NonNull CardView rootView,
            @NonNull CardView airportMapCardView, @NonNull AirportMapView airportMapView,
            @NonNull TextView mapShowAllButton, @NonNull TextView mapTitle) {
        this.rootView = rootView;
        this.airportMapCardView = airportMapCardView;
        this.airportMapView = airportMapView;
        this.mapShowAllButton = mapShowAllButton;
        this.mapTitle = mapTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAirportInhouseMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAirportInhouseMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the call returns the card itself. The parent, if any,
        // only provides layout params and receives the card below only when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_airport_inhouse_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAirportInhouseMapBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a root of another type fails with a
        // ClassCastException before a missing id could be reported.
        CardView airportMapCardView = (CardView) rootView;

        // Leaves the block with the id of the first missing view.
        int id;
        // airportMapView, mapShowAllButton and mapTitle are checked in that order; the first that
        // finds no view is the one the exception names.
        missingId: {
            id = R.id.airportMapView;
            AirportMapView airportMapView = ViewBindings.findChildViewById(rootView, id);
            if (airportMapView == null) {
                break missingId;
            }

            id = R.id.mapShowAllButton;
            TextView mapShowAllButton = ViewBindings.findChildViewById(rootView, id);
            if (mapShowAllButton == null) {
                break missingId;
            }

            id = R.id.mapTitle;
            TextView mapTitle = ViewBindings.findChildViewById(rootView, id);
            if (mapTitle == null) {
                break missingId;
            }

            return new ItemAirportInhouseMapBinding((CardView) rootView, airportMapCardView,
                    airportMapView, mapShowAllButton, mapTitle);
        }
        // Converts the failed numeric id to its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
