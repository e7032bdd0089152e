/*
 * Binds the airport weather card from item_airport_weather_info, which wraps a single
 * AirportWeatherInfoView. bind finds that view by id and reuses the root card as
 * airportWeatherInfoCardView, so that field and getRoot return one object. inflate creates the
 * tree and then calls bind.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.brivirel.flight.tracker.ui.fragments.airport.view.AirportWeatherInfoView;

public final class ItemAirportWeatherInfoBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView airportWeatherInfoCardView;

    @NonNull
    public final AirportWeatherInfoView airportWeatherInfoView;

    /**
     * Only bind calls this, after the weather view is found, so neither field is null.
     */
    private ItemAirportWeatherInfoBinding(@NonNull CardView rootView,
            @NonNull CardView airportWeatherInfoCardView,
            @NonNull AirportWeatherInfoView airportWeatherInfoView) {
        this.rootView = rootView;
        this.airportWeatherInfoCardView = airportWeatherInfoCardView;
        this.airportWeatherInfoView = airportWeatherInfoView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAirportWeatherInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAirportWeatherInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params only. Attaching is done afterwards so that bind
        // always gets the card rather than the parent.
        View root = inflater.inflate(R.layout.item_airport_weather_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAirportWeatherInfoBinding bind(@NonNull View rootView) {
        CardView airportWeatherInfoCardView = (CardView) rootView;

        // Leaves the block with the id of the first missing view.
        int id;
        // Holds a single lookup, so a missing view always leaves the block with id set to
        // airportWeatherInfoView.
        missingId: {
            id = R.id.airportWeatherInfoView;
            AirportWeatherInfoView airportWeatherInfoView = ViewBindings.findChildViewById(rootView, id);
            if (airportWeatherInfoView == null) {
                break missingId;
            }

            return new ItemAirportWeatherInfoBinding((CardView) rootView,
                    airportWeatherInfoCardView, airportWeatherInfoView);
        }
        // The id is turned into its resource name, so the message names the view rather than a raw
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
