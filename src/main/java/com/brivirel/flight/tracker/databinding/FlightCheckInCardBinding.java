/*
 * Binds a CardView-rooted layout that holds a single FlightCheckInView and can inflate that
 * layout. inflate builds the tree against the parent, attaches it only when asked, and then calls
 * bind, which finds the check-in view by id or throws naming its resource.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.LayoutIds;
import com.brivirel.flight.tracker.ResourceIds;
import com.brivirel.flight.tracker.ui.view.checkin.FlightCheckInView;

public final class FlightCheckInCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final FlightCheckInView flightCheckIn;

    private FlightCheckInCardBinding(@NonNull CardView rootView,
            @NonNull FlightCheckInView flightCheckIn) {
        this.rootView = rootView;
        this.flightCheckIn = flightCheckIn;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static FlightCheckInCardBinding bind(@NonNull View rootView) {
        // Unlike AirportInfoCardBinding, AirportWeatherCardBinding and CardTextBinding, there is
        // no separate card field. The root is reached only through getRoot.
        int id = ResourceIds.resId2131362167;
        FlightCheckInView flightCheckIn = ViewBindings.findChildViewById(rootView, id);
        if (flightCheckIn == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new FlightCheckInCardBinding((CardView) rootView, flightCheckIn);
    }

    @NonNull
    public static FlightCheckInCardBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the attach step below is controlled only by
        // attachToParent.
        View root = inflater.inflate(LayoutIds.flightCheckInCard, parent, false);
        if (attachToParent) {
            // If bind then throws, this view stays in parent.
            parent.addView(root);
        }
        return bind(root);
    }
}
