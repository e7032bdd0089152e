/*
 * Wraps a layout with a FrameLayout root and one required FlightsHistoryListContentView child,
 * which bind finds under ResourceIds.listContentView. A missing child yields a
 * NullPointerException naming its resource. A root that is not a FrameLayout fails the cast with
 * ClassCastException.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;
import com.brivirel.flight.tracker.ui.fragments.flights.history.view.FlightsHistoryListContentView;

public final class FlightsHistoryListBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FlightsHistoryListContentView listContentView;

  private FlightsHistoryListBinding(FrameLayout rootView,
      FlightsHistoryListContentView listContentView) {
    this.rootView = rootView;
    this.listContentView = listContentView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses the same child ID as CardFlightsHistoryListBinding, and only the expected root type
   * differs, so each binding must be given a layout whose root matches its cast.
   */
  public static FlightsHistoryListBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.listContentView;
      FlightsHistoryListContentView listContentView = ViewBindings.findChildViewById(rootView, id);
      if (listContentView == null) {
        break missingId;
      }

      return new FlightsHistoryListBinding((FrameLayout) rootView, listContentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
