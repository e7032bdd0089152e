/*
 * Turns the fragment_flights_history_stats view tree into one object whose public fields are
 * typed, non-null references to its children. inflate builds the tree from the layout and passes
 * its root to bind. bind looks up each required child by id in a fixed order, and only when all
 * seven are found does it call the private constructor; the first absent child ends the call with
 * an exception that names it. getRoot returns the LinearLayout the tree was inflated into.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.brivirel.flight.tracker.ui.fragments.flights.history.stats.view.FlightsStatsFlightsListView;
import com.brivirel.flight.tracker.ui.fragments.flights.history.stats.view.FlightsStatsPopularView;
import com.brivirel.flight.tracker.ui.fragments.flights.history.stats.view.FlightsStatsView;

/**
 * Binding for fragment_flights_history_stats, the flight history stats page.
 */
public final class FragmentFlightsHistoryStatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final FlightsStatsView statsView;

  @NonNull
  public final FlightsStatsPopularView popularView;

  @NonNull
  public final CardView flightsListCardView;

  @NonNull
  public final FlightsStatsFlightsListView flightsListView;

  /**
   * Private, so an instance can only come from bind, after every lookup has returned a view.
   */
  private FragmentFlightsHistoryStatsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ProgressBar progressBar, @NonNull NestedScrollView scrollContent, @NonNull FlightsStatsView statsView, @NonNull FlightsStatsPopularView popularView, @NonNull CardView flightsListCardView, @NonNull FlightsStatsFlightsListView flightsListView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.progressBar = progressBar;
    this.scrollContent = scrollContent;
    this.statsView = statsView;
    this.popularView = popularView;
    this.flightsListCardView = flightsListCardView;
    this.flightsListView = flightsListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlightsHistoryStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params from a container are not applied to the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlightsHistoryStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than parent, and bind gets the view it expects; the root is then added by hand. parent must
    // be non-null whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_flights_history_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlightsHistoryStatsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so after a break it still holds the id whose lookup
    // failed.
    int id;
    missingId: {
      // Lookups run in field order, and the first null stops the search, so views after it are not
      // checked.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.statsView;
      FlightsStatsView statsView = ViewBindings.findChildViewById(rootView, id);
      if (statsView == null) {
        break missingId;
      }

      id = R.id.popularView;
      FlightsStatsPopularView popularView = ViewBindings.findChildViewById(rootView, id);
      if (popularView == null) {
        break missingId;
      }

      id = R.id.flightsListCardView;
      CardView flightsListCardView = ViewBindings.findChildViewById(rootView, id);
      if (flightsListCardView == null) {
        break missingId;
      }

      id = R.id.flightsListView;
      FlightsStatsFlightsListView flightsListView = ViewBindings.findChildViewById(rootView, id);
      if (flightsListView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentFlightsHistoryStatsBinding((LinearLayout) rootView, toolbar, progressBar, scrollContent, statsView, popularView, flightsListCardView, flightsListView);
    }
    // getResourceName returns the full package:type/entry name, so the message names the absent
    // view and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
