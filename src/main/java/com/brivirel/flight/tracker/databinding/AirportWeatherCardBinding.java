/*
 * Binds a card layout whose root is a CardView and whose one required child is an
 * AirportWeatherInfoView, resolving that child by id once so later code reads it from a final
 * field.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;
import com.brivirel.flight.tracker.ui.fragments.airport.view.AirportWeatherInfoView;

public final class AirportWeatherCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final AirportWeatherInfoView weatherInfo;

    private AirportWeatherCardBinding(@NonNull CardView rootView, @NonNull CardView card,
            @NonNull AirportWeatherInfoView weatherInfo) {
        this.rootView = rootView;
        this.card = card;
        this.weatherInfo = weatherInfo;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static AirportWeatherCardBinding bind(@NonNull View rootView) {
        // The same root view is stored as both card and rootView. A root that is not a CardView
        // makes this cast throw before any lookup.
        CardView card = (CardView) rootView;

        int id = ResourceIds.resId2131361931;
        AirportWeatherInfoView weatherInfo = ViewBindings.findChildViewById(rootView, id);
        // A missing child raises NullPointerException whose message carries the resource name
        // looked up from the same id, not the bare int.
        if (weatherInfo == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new AirportWeatherCardBinding((CardView) rootView, card, weatherInfo);
    }
}
