/*
 * Binds the view_flights_history_stats_list layout: a ConstraintLayout root holding a RecyclerView
 * of flights, a show-on-map TextView and a title TextView. Either inflate overload inflates the
 * layout detached, adds it to the parent if asked, and calls bind. bind resolves the three
 * children by ID and throws, naming the ID, at the first one missing.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

public final class ViewFlightsHistoryStatsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView flightsList;

  @NonNull
  public final TextView showOnMapButton;

  @NonNull
  public final TextView title;

  private ViewFlightsHistoryStatsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView flightsList, @NonNull TextView showOnMapButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.flightsList = flightsList;
    this.showOnMapButton = showOnMapButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFlightsHistoryStatsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlightsHistoryStatsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value for bind while still using parent
    // for layout params; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_flights_history_stats_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlightsHistoryStatsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The RecyclerView is looked up first, so if it is missing, the message names flightsList
      // even when the other two views are also absent.
      id = R.id.flightsList;
      RecyclerView flightsList = ViewBindings.findChildViewById(rootView, id);
      if (flightsList == null) {
        break missingId;
      }

      id = R.id.showOnMapButton;
      // showOnMapButton is typed as a TextView, not as a button, so any TextView or subclass under
      // this ID satisfies the assignment.
      TextView showOnMapButton = ViewBindings.findChildViewById(rootView, id);
      if (showOnMapButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached when all three views are found. The root must be a ConstraintLayout, or the
      // cast throws.
      return new ViewFlightsHistoryStatsListBinding((ConstraintLayout) rootView, flightsList,
          showOnMapButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
