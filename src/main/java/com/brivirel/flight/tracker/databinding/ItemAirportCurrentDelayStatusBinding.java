/*
 * Binds the current delay card from item_airport_current_delay_status, which holds a title, a
 * delay text and an MPAndroidChart BarChart. bind finds the chart and the two text views by id.
 * airportInfoCardView is the root card itself, so it and getRoot give the same object. inflate
 * only creates the view tree and passes it to bind.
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
import com.github.mikephil.charting.charts.BarChart;

public final class ItemAirportCurrentDelayStatusBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Same reference as rootView; it is not looked up among the children.
     */
    @NonNull
    public final CardView airportInfoCardView;

    @NonNull
    public final BarChart chart;

    @NonNull
    public final TextView currentDelay;

    @NonNull
    public final TextView title;

    private ItemAirportCurrentDelayStatusBinding(@NonNull CardView rootView,
            @NonNull CardView airportInfoCardView, @NonNull BarChart chart,
            @NonNull TextView currentDelay, @NonNull TextView title) {
        this.rootView = rootView;
        this.airportInfoCardView = airportInfoCardView;
        this.chart = chart;
        this.currentDelay = currentDelay;
        this.title = title;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAirportCurrentDelayStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAirportCurrentDelayStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching happens separately, so bind
        // always gets the inflated card.
        View root = inflater.inflate(R.layout.item_airport_current_delay_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAirportCurrentDelayStatusBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root that is not a CardView fails with a
        // ClassCastException even if every child id is present.
        CardView airportInfoCardView = (CardView) rootView;

        // Leaves the block with the id of the first missing view.
        int id;
        // Checks chart, currentDelay and title in that order. Control leaves the block only by a
        // break, with id set to the first id that found no view.
        missingId: {
            id = R.id.chart;
            BarChart chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            id = R.id.currentDelay;
            TextView currentDelay = ViewBindings.findChildViewById(rootView, id);
            if (currentDelay == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ItemAirportCurrentDelayStatusBinding((CardView) rootView,
                    airportInfoCardView, chart, currentDelay, title);
        }
        // The numeric id becomes a readable package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
