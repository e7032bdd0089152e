/*
 * Binds the airport info card from item_airport_info, which wraps a single AirportInfoView. bind
 * finds that one view by id, while airportInfoCardView is simply the root card, so it and getRoot
 * are the same object. inflate only creates the tree and calls bind.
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
import com.brivirel.flight.tracker.ui.fragments.airport.full.view.AirportInfoView;

public final class ItemAirportInfoBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView airportInfoCardView;

    @NonNull
    public final AirportInfoView airportInfoView;

    /**
     * Called only from bind after the lookup has returned a view, so airportInfoView is never
     * null.
     */
    private ItemAirportInfoBinding(@NonNull CardView rootView,
            @NonNull CardView airportInfoCardView, @NonNull AirportInfoView airportInfoView) {
        this.rootView = rootView;
        this.airportInfoCardView = airportInfoCardView;
        this.airportInfoView = airportInfoView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAirportInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAirportInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_airport_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAirportInfoBinding bind(@NonNull View rootView) {
        // Cast ahead of the lookup, so a root that is not a CardView fails here before any id is
        // checked.
        CardView airportInfoCardView = (CardView) rootView;

        // Leaves the block with the id of the first missing view.
        int id;
        // With a single lookup, the block can only be left through that one failure, so the
        // message always names airportInfoView.
        missingId: {
            id = R.id.airportInfoView;
            AirportInfoView airportInfoView = ViewBindings.findChildViewById(rootView, id);
            if (airportInfoView == null) {
                break missingId;
            }

            return new ItemAirportInfoBinding((CardView) rootView, airportInfoCardView,
                    airportInfoView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
