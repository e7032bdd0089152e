/*
 * Binds the airline statistics card. It inflates item_airline_statistics or takes a root that is
 * already inflated, finds thirteen text views and three barriers inside it by id, and keeps them
 * in public final fields for callers to fill in. Both inflate overloads end in bind, and bind is
 * the only caller of the private constructor, so a binding exists only once every lookup has
 * succeeded. The root itself must be a CardView, and it is what getRoot returns.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

/**
 * Holds only view references, each set once at construction; it neither fills the views nor
 * listens to them.
 */
public final class ItemAirlineStatisticsBinding implements ViewBinding {
    /**
     * The card the lookups ran under; every public field below is one of its descendants.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView averageAgeTitle;

    @NonNull
    public final TextView averageAgeValue;

    @NonNull
    public final Barrier bottomBarrier;

    @NonNull
    public final TextView citiesTitle;

    @NonNull
    public final TextView citiesValue;

    @NonNull
    public final TextView countriesTitle;

    @NonNull
    public final TextView countriesValue;

    @NonNull
    public final Barrier middleBarrier;

    @NonNull
    public final TextView planesTitle;

    @NonNull
    public final TextView planesValue;

    @NonNull
    public final TextView popularRouteTitle;

    @NonNull
    public final TextView popularRouteValue;

    @NonNull
    public final TextView routesTitle;

    @NonNull
    public final TextView routesValue;

    @NonNull
    public final TextView title;

    @NonNull
    public final Barrier topBarrier;

    /**
     * Only bind calls this, after all sixteen lookups have returned views, so no field is ever
     * null.
     */
    private ItemAirlineStatisticsBinding(@NonNull CardView rootView, @NonNull TextView averageAgeTitle,
            @NonNull TextView averageAgeValue, @NonNull Barrier bottomBarrier,
            @NonNull TextView citiesTitle, @NonNull TextView citiesValue,
            @NonNull TextView countriesTitle, @NonNull TextView countriesValue,
            @NonNull Barrier middleBarrier, @NonNull TextView planesTitle,
            @NonNull TextView planesValue, @NonNull TextView popularRouteTitle,
            @NonNull TextView popularRouteValue, @NonNull TextView routesTitle,
            @NonNull TextView routesValue, @NonNull TextView title, @NonNull Barrier topBarrier) {
        this.rootView = rootView;
        this.averageAgeTitle = averageAgeTitle;
        this.averageAgeValue = averageAgeValue;
        this.bottomBarrier = bottomBarrier;
        this.citiesTitle = citiesTitle;
        this.citiesValue = citiesValue;
        this.countriesTitle = countriesTitle;
        this.countriesValue = countriesValue;
        this.middleBarrier = middleBarrier;
        this.planesTitle = planesTitle;
        this.planesValue = planesValue;
        this.popularRouteTitle = popularRouteTitle;
        this.popularRouteValue = popularRouteValue;
        this.routesTitle = routesTitle;
        this.routesValue = routesValue;
        this.title = title;
        this.topBarrier = topBarrier;
    }

    /**
     * Returns the same view bind received, typed as a CardView, so callers can use card methods
     * without casting.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have no parent to build layout
     * params from, and the card comes back detached.
     */
    @NonNull
    public static ItemAirlineStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAirlineStatisticsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is left to the step below because inflating with attach set to true would
        // return the parent instead of the card that bind needs.
        View root = inflater.inflate(R.layout.item_airline_statistics, parent, false);
        // On this path parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the ids in a fixed order and stops at the first one that has no view. For example, if
     * both citiesTitle and title were absent, the error would name citiesTitle, the fourth id
     * checked, and title would never be tried.
     */
    @NonNull
    public static ItemAirlineStatisticsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Every successful path returns from inside this block, so control reaches the code after
        // it only through a break, with id still holding the id whose lookup just failed.
        missingId: {
            id = R.id.averageAgeTitle;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when nothing carries the id; the result takes the declared type of the
            // variable.
            TextView averageAgeTitle = ViewBindings.findChildViewById(rootView, id);
            if (averageAgeTitle == null) {
                break missingId;
            }

            id = R.id.averageAgeValue;
            TextView averageAgeValue = ViewBindings.findChildViewById(rootView, id);
            if (averageAgeValue == null) {
                break missingId;
            }

            id = R.id.bottomBarrier;
            Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
            if (bottomBarrier == null) {
                break missingId;
            }

            id = R.id.citiesTitle;
            TextView citiesTitle = ViewBindings.findChildViewById(rootView, id);
            if (citiesTitle == null) {
                break missingId;
            }

            id = R.id.citiesValue;
            TextView citiesValue = ViewBindings.findChildViewById(rootView, id);
            if (citiesValue == null) {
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

            id = R.id.middleBarrier;
            Barrier middleBarrier = ViewBindings.findChildViewById(rootView, id);
            if (middleBarrier == null) {
                break missingId;
            }

            id = R.id.planesTitle;
            TextView planesTitle = ViewBindings.findChildViewById(rootView, id);
            if (planesTitle == null) {
                break missingId;
            }

            id = R.id.planesValue;
            TextView planesValue = ViewBindings.findChildViewById(rootView, id);
            if (planesValue == null) {
                break missingId;
            }

            id = R.id.popularRouteTitle;
            TextView popularRouteTitle = ViewBindings.findChildViewById(rootView, id);
            if (popularRouteTitle == null) {
                break missingId;
            }

            id = R.id.popularRouteValue;
            TextView popularRouteValue = ViewBindings.findChildViewById(rootView, id);
            if (popularRouteValue == null) {
                break missingId;
            }

            id = R.id.routesTitle;
            TextView routesTitle = ViewBindings.findChildViewById(rootView, id);
            if (routesTitle == null) {
                break missingId;
            }

            id = R.id.routesValue;
            TextView routesValue = ViewBindings.findChildViewById(rootView, id);
            if (routesValue == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.topBarrier;
            Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
            if (topBarrier == null) {
                break missingId;
            }

            // The cast runs only after all lookups pass, so a root of another type fails here with
            // a ClassCastException instead of the missing-view error.
            return new ItemAirlineStatisticsBinding((CardView) rootView, averageAgeTitle,
                    averageAgeValue, bottomBarrier, citiesTitle, citiesValue, countriesTitle,
                    countriesValue, middleBarrier, planesTitle, planesValue, popularRouteTitle,
                    popularRouteValue, routesTitle, routesValue, title, topBarrier);
        }
        // getResourceName turns the numeric id into its full package:id/entry name, so the message
        // shows the id as written in the layout rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is an unchecked NullPointerException, so binding a layout that lacks a view
        // fails at bind time instead of later through a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
