/*
 * Binds the flights-history row layout, a FrameLayout root with a single
 * FlightsHistoryListContentView child, so a list holder reaches that content view through one
 * field. Inflation goes through bind, which returns the binding only when the content child is
 * present and otherwise throws with the missing ID's resource name.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.brivirel.flight.tracker.ui.fragments.flights.history.view.FlightsHistoryListContentView;

public final class ItemFlightsHistoryFlightBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FlightsHistoryListContentView content;

  private ItemFlightsHistoryFlightBinding(@NonNull FrameLayout rootView,
      @NonNull FlightsHistoryListContentView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlightsHistoryFlightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlightsHistoryFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Adding happens below and only when
    // attachToParent is true, and a null parent with true fails on addView.
    View root = inflater.inflate(R.layout.item_flights_history_flight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlightsHistoryFlightBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      // The content ID is taken from com.torreria's R class, so the layout's content view must
      // carry that exact ID value or bind throws.
      id = com.brivirel.flight.tracker.R.id.content;
      // The lookup searches below the root, so the content view must sit inside the FrameLayout.
      // If a view with this ID is found but is not a FlightsHistoryListContentView, the assignment
      // throws ClassCastException instead of taking the missing-view path.
      FlightsHistoryListContentView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top element is not a FrameLayout
      // fails here with ClassCastException.
      return new ItemFlightsHistoryFlightBinding((FrameLayout) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
