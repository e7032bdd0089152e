/*
 * Holds typed references to the views of a screen layout rooted in a LinearLayout: an app bar, a
 * toolbar, a tab layout and two AirportStatisticsInfoView panels. bind looks up each child by id
 * in a fixed order and builds the object only once all five are found, so every public field is
 * non-null after a successful bind. The root is kept private and returned through getRoot.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;
import com.brivirel.flight.tracker.ui.fragments.airport.statistics.view.AirportStatisticsInfoView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class AirportStatisticsScreenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final AirportStatisticsInfoView departureStatistics;

    @NonNull
    public final AirportStatisticsInfoView arrivalStatistics;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    private AirportStatisticsScreenBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull AirportStatisticsInfoView departureStatistics,
            @NonNull AirportStatisticsInfoView arrivalStatistics, @NonNull TabLayout tabLayout,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.departureStatistics = departureStatistics;
        this.arrivalStatistics = arrivalStatistics;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AirportStatisticsScreenBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block so that, after any break, it still holds the
        // id of the lookup that failed and can be turned into a readable resource name.
        int id;
        // Each break leaves the block at the first missing view and skips the later lookups. For
        // example, if the app bar is found but the departure panel is not, id holds the departure
        // panel's id when the exception is built.
        missingId: {
            id = ResourceIds.resId2131361999;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = ResourceIds.resId2131362037;
            AirportStatisticsInfoView departureStatistics = ViewBindings.findChildViewById(rootView, id);
            if (departureStatistics == null) {
                break missingId;
            }

            id = ResourceIds.resId2131362279;
            AirportStatisticsInfoView arrivalStatistics = ViewBindings.findChildViewById(rootView, id);
            if (arrivalStatistics == null) {
                break missingId;
            }

            id = ResourceIds.resId2131363230;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = ResourceIds.resId2131363301;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed. The cast assumes the layout's root is a
            // LinearLayout.
            return new AirportStatisticsScreenBinding((LinearLayout) rootView, appBar, departureStatistics, arrivalStatistics, tabLayout, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
