/*
 * Wraps a CardView layout whose single required child is a FlightsHistoryListContentView. bind
 * finds that child beneath the given root, casts the root to CardView and returns the binding. If
 * the child is absent, bind throws a NullPointerException carrying the child's resource name.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;
import com.brivirel.flight.tracker.ui.fragments.flights.history.view.FlightsHistoryListContentView;

public final class CardFlightsHistoryListBinding implements ViewBinding {
  private final CardView rootView;

  public final FlightsHistoryListContentView listContentView;

  private CardFlightsHistoryListBinding(CardView rootView,
      FlightsHistoryListContentView listContentView) {
    this.rootView = rootView;
    this.listContentView = listContentView;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static CardFlightsHistoryListBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.listContentView;
      FlightsHistoryListContentView listContentView = ViewBindings.findChildViewById(rootView, id);
      if (listContentView == null) {
        break missingId;
      }

      // A root of any other type fails this cast with ClassCastException.
      return new CardFlightsHistoryListBinding((CardView) rootView, listContentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
