/*
 * Gives typed, final references to the nineteen child views of the flight-history statistics
 * layout and to its ConstraintLayout root: paired title and value TextViews, a title, a map
 * button, a divider and four Barrier helpers. Both inflate overloads end in bind, which finds
 * every child by id in a fixed order and builds the binding only when all are found. The first
 * absent id stops the process with an exception naming it. Because the constructor is private and
 * the fields are final, each binding is created once per inflated tree and always points at that
 * tree's views.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

/**
 * Instances come only from inflate or bind. getRoot meets the ViewBinding contract by returning
 * the root the binding was built from.
 */
public final class ViewFlightsHistoryStatsStatisticsBinding implements ViewBinding {
    /**
     * Kept private and read through getRoot. bind assigns it only after all nineteen lookups
     * succeed, through a cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView airplanesTitle;

    @NonNull
    public final TextView airplanesValue;

    @NonNull
    public final TextView airportsTitle;

    @NonNull
    public final TextView airportsValue;

    /**
     * Barriers are ConstraintLayout helpers that extend View, so they are found by id like the
     * other children and are just as required.
     */
    @NonNull
    public final Barrier bottomBarrier;

    @NonNull
    public final Barrier buttonBarrier;

    @NonNull
    public final TextView countriesTitle;

    @NonNull
    public final TextView countriesValue;

    @NonNull
    public final TextView distanceTitle;

    @NonNull
    public final TextView distanceValue;

    @NonNull
    public final FrameLayout divider;

    @NonNull
    public final TextView flightTimeTitle;

    @NonNull
    public final TextView flightTimeValue;

    @NonNull
    public final TextView flightsTitle;

    @NonNull
    public final TextView flightsValue;

    @NonNull
    public final Barrier middleBarrier;

    /**
     * Typed as TextView, so the view carrying this id must be a TextView or a subclass. Any other
     * type fails with ClassCastException where bind assigns the generic lookup result.
     */
    @NonNull
    public final TextView showOnMapButton;

    @NonNull
    public final TextView title;

    @NonNull
    public final Barrier topBarrier;

    /**
     * Stores each reference as passed with no checks of its own, relying on bind to call it only
     * once every view is non-null.
     */
    private ViewFlightsHistoryStatsStatisticsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView airplanesTitle, @NonNull TextView airplanesValue,
            @NonNull TextView airportsTitle, @NonNull TextView airportsValue,
            @NonNull Barrier bottomBarrier, @NonNull Barrier buttonBarrier,
            @NonNull TextView countriesTitle, @NonNull TextView countriesValue,
            @NonNull TextView distanceTitle, @NonNull TextView distanceValue,
            @NonNull FrameLayout divider, @NonNull TextView flightTimeTitle,
            @NonNull TextView flightTimeValue, @NonNull TextView flightsTitle,
            @NonNull TextView flightsValue, @NonNull Barrier middleBarrier,
            @NonNull TextView showOnMapButton, @NonNull TextView title,
            @NonNull Barrier topBarrier) {
        this.rootView = rootView;
        this.airplanesTitle = airplanesTitle;
        this.airplanesValue = airplanesValue;
        this.airportsTitle = airportsTitle;
        this.airportsValue = airportsValue;
        this.bottomBarrier = bottomBarrier;
        this.buttonBarrier = buttonBarrier;
        this.countriesTitle = countriesTitle;
        this.countriesValue = countriesValue;
        this.distanceTitle = distanceTitle;
        this.distanceValue = distanceValue;
        this.divider = divider;
        this.flightTimeTitle = flightTimeTitle;
        this.flightTimeValue = flightTimeValue;
        this.flightsTitle = flightsTitle;
        this.flightsValue = flightsValue;
        this.middleBarrier = middleBarrier;
        this.showOnMapButton = showOnMapButton;
        this.title = title;
        this.topBarrier = topBarrier;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout root gets no LayoutParams from a container and the
     * caller supplies them when it adds getRoot() to a view.
     */
    @NonNull
    public static ViewFlightsHistoryStatsStatisticsBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFlightsHistoryStatsStatisticsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater. With true, LayoutInflater returns the parent
        // instead of the inflated view, and bind needs the layout root itself. The parent is still
        // used to build the root's LayoutParams.
        View root = inflater.inflate(R.layout.view_flights_history_stats_statistics, parent, false);
        // parent may be null only when attachToParent is false; otherwise the addView call below
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so if a view is missing, the exception comes while root is
        // already a child of parent.
        return bind(root);
    }

    /**
     * Never returns null: it either returns a binding whose fields all hold views found under
     * rootView, or it throws.
     */
    @NonNull
    public static ViewFlightsHistoryStatsStatisticsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is set before each lookup, so after a break it still holds the id whose lookup
        // returned null. Reaching the return inside the block skips the throw below.
        missingId: {
            // Example: if airplanesTitle and airplanesValue exist but airportsTitle does not, id
            // becomes R.id.airportsTitle, its lookup yields null and the break leaves the block.
            // The message then names airportsTitle, and the sixteen later ids are never checked.
            id = R.id.airplanesTitle;
            TextView airplanesTitle = ViewBindings.findChildViewById(rootView, id);
            if (airplanesTitle == null) {
                break missingId;
            }

            id = R.id.airplanesValue;
            TextView airplanesValue = ViewBindings.findChildViewById(rootView, id);
            if (airplanesValue == null) {
                break missingId;
            }

            id = R.id.airportsTitle;
            TextView airportsTitle = ViewBindings.findChildViewById(rootView, id);
            if (airportsTitle == null) {
                break missingId;
            }

            id = R.id.airportsValue;
            TextView airportsValue = ViewBindings.findChildViewById(rootView, id);
            if (airportsValue == null) {
                break missingId;
            }

            id = R.id.bottomBarrier;
            Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
            if (bottomBarrier == null) {
                break missingId;
            }

            id = R.id.buttonBarrier;
            Barrier buttonBarrier = ViewBindings.findChildViewById(rootView, id);
            if (buttonBarrier == null) {
                break missingId;
            }

            id = R.id.countriesTitle;
            TextView countriesTitle = ViewBindings.findChildViewById(rootView, id);
            if (countriesTitle == null) {
                break missingId;
            }

            id = R.id.countriesValue;
            TextView countriesValue = ViewBindings.findChildViewById(rootView, id);
            if (countriesValue == null) {
                break missingId;
            }

            id = R.id.distanceTitle;
            TextView distanceTitle = ViewBindings.findChildViewById(rootView, id);
            if (distanceTitle == null) {
                break missingId;
            }

            id = R.id.distanceValue;
            TextView distanceValue = ViewBindings.findChildViewById(rootView, id);
            if (distanceValue == null) {
                break missingId;
            }

            id = R.id.divider;
            FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.flightTimeTitle;
            TextView flightTimeTitle = ViewBindings.findChildViewById(rootView, id);
            if (flightTimeTitle == null) {
                break missingId;
            }

            id = R.id.flightTimeValue;
            TextView flightTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (flightTimeValue == null) {
                break missingId;
            }

            id = R.id.flightsTitle;
            TextView flightsTitle = ViewBindings.findChildViewById(rootView, id);
            if (flightsTitle == null) {
                break missingId;
            }

            id = R.id.flightsValue;
            TextView flightsValue = ViewBindings.findChildViewById(rootView, id);
            if (flightsValue == null) {
                break missingId;
            }

            id = R.id.middleBarrier;
            Barrier middleBarrier = ViewBindings.findChildViewById(rootView, id);
            if (middleBarrier == null) {
                break missingId;
            }

            id = R.id.showOnMapButton;
            TextView showOnMapButton = ViewBindings.findChildViewById(rootView, id);
            if (showOnMapButton == null) {
                break missingId;
            }

            // Written with the fully qualified R, which is the same class as the imported R, so
            // this is the app's title id.
            id = com.brivirel.flight.tracker.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.topBarrier;
            Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
            if (topBarrier == null) {
                break missingId;
            }

            // Runs only when all nineteen lookups found a view. The ConstraintLayout cast comes
            // last, so a root of another type throws ClassCastException instead of the
            // missing-view error.
            return new ViewFlightsHistoryStatsStatisticsBinding((ConstraintLayout) rootView,
                    airplanesTitle, airplanesValue, airportsTitle, airportsValue, bottomBarrier,
                    buttonBarrier, countriesTitle, countriesValue, distanceTitle, distanceValue,
                    divider, flightTimeTitle, flightTimeValue, flightsTitle, flightsValue,
                    middleBarrier, showOnMapButton, title, topBarrier);
        }
        // getResourceName turns the int id into its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown for a view missing from the layout, not for a null argument; the resource name in
        // the message is how to tell which id failed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
