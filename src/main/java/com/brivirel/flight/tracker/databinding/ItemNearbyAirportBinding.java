/*
 * Wraps a nearby-airport list item whose FrameLayout root contains a single AirportView. Both
 * inflate overloads end in bind, which locates that AirportView under the root by id and keeps it,
 * with the root, in final public fields. If the AirportView is absent, bind throws a
 * NullPointerException carrying the id's resource name.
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
import com.brivirel.flight.tracker.ui.view.airport.AirportView;

public final class ItemNearbyAirportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AirportView airportView;

  private ItemNearbyAirportBinding(@NonNull FrameLayout rootView,
      @NonNull AirportView airportView) {
    this.rootView = rootView;
    this.airportView = airportView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNearbyAirportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNearbyAirportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the no-parent overload, parent is null, so the inflater does not apply the layout_
    // attributes written on the root element.
    View root = inflater.inflate(R.layout.item_nearby_airport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNearbyAirportBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.airportView;
      // findChildViewById searches the root's descendants, not the root itself, so the AirportView
      // must be nested inside the FrameLayout.
      AirportView airportView = ViewBindings.findChildViewById(rootView, id);
      if (airportView == null) {
        break missingId;
      }

      return new ItemNearbyAirportBinding((FrameLayout) rootView, airportView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
