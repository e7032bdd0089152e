/*
 * Wraps a card layout whose root is a CardView and exposes its one required child, an
 * AirportInfoView, as a typed field. bind resolves that child once by id and fails fast if it is
 * absent, so callers can use the fields without null checks.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;
import com.brivirel.flight.tracker.ui.fragments.airport.full.view.AirportInfoView;

public final class AirportInfoCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final AirportInfoView airportInfo;

    private AirportInfoCardBinding(@NonNull CardView rootView, @NonNull CardView card,
            @NonNull AirportInfoView airportInfo) {
        this.rootView = rootView;
        this.card = card;
        this.airportInfo = airportInfo;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static AirportInfoCardBinding bind(@NonNull View rootView) {
        // card and rootView end up as the same object. This cast throws ClassCastException if the
        // root passed in is not a CardView.
        CardView card = (CardView) rootView;

        int id = ResourceIds.resId2131361922;
        AirportInfoView airportInfo = ViewBindings.findChildViewById(rootView, id);
        if (airportInfo == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new AirportInfoCardBinding((CardView) rootView, card, airportInfo);
    }
}
