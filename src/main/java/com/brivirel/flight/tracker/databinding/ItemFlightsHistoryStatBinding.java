/*
 * Binds the flights-history statistics item. It reuses FlightsHistoryListContentView as its only
 * child but wraps it in a CardView root instead of a FrameLayout. Inflation goes through bind,
 * which returns the binding only when the content child exists and otherwise throws naming the
 * missing ID.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.brivirel.flight.tracker.ui.fragments.flights.history.view.FlightsHistoryListContentView;

public final class ItemFlightsHistoryStatBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FlightsHistoryListContentView content;

  private ItemFlightsHistoryStatBinding(@NonNull CardView rootView,
      @NonNull FlightsHistoryListContentView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlightsHistoryStatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout parameters from inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlightsHistoryStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so that the returned root is this item, not the
    // parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_flights_history_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlightsHistoryStatBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      // The ID is read from com.torreria's R class, and the layout's content view must resolve
      // to that same value.
      id = com.brivirel.flight.tracker.R.id.content;
      // A view found under this ID must be a FlightsHistoryListContentView, or the assignment
      // throws ClassCastException.
      FlightsHistoryListContentView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Fails with ClassCastException if the stat layout's root is not a CardView.
      return new ItemFlightsHistoryStatBinding((CardView) rootView, content);
    }
    // Reached only by breaking out of the block, with id still holding the content ID, so the
    // message ends in id/content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
