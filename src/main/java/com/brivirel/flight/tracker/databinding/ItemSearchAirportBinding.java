/*
 * Holds the views of an airport search-result row: a ConstraintLayout root with TextViews for
 * address, code and name. Either inflate overload creates the tree from the layout and passes its
 * root to bind. bind finds the three text views in the order address, code, name and builds a
 * holder whose fields never change. Binding fails fast with a NullPointerException naming the
 * first absent id, so callers never receive a holder with null fields.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

public final class ItemSearchAirportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView airportAddress;

  @NonNull
  public final TextView airportCode;

  @NonNull
  public final TextView airportName;

  private ItemSearchAirportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView airportAddress, @NonNull TextView airportCode,
      @NonNull TextView airportName) {
    this.rootView = rootView;
    this.airportAddress = airportAddress;
    this.airportCode = airportCode;
    this.airportName = airportName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAirportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAirportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root the parent's layout parameters. If attachToRoot were true the
    // inflater would return parent itself, so the new root is added by addView instead.
    View root = inflater.inflate(R.layout.item_search_airport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAirportBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.airportAddress;
      TextView airportAddress = ViewBindings.findChildViewById(rootView, id);
      if (airportAddress == null) {
        break missingId;
      }

      id = R.id.airportCode;
      TextView airportCode = ViewBindings.findChildViewById(rootView, id);
      if (airportCode == null) {
        break missingId;
      }

      id = R.id.airportName;
      TextView airportName = ViewBindings.findChildViewById(rootView, id);
      if (airportName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown after all three lookups succeed.
      return new ItemSearchAirportBinding((ConstraintLayout) rootView, airportAddress, airportCode,
          airportName);
    }
    // For example, this gives "com.brivirel.flight.tracker:id/airportName" when only airportName is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
