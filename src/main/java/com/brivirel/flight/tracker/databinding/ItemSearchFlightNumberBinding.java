/*
 * Binds the ConstraintLayout row of the item_search_flight_number layout to typed fields for its
 * airlineName, flightIcon and flightNumber children. Both inflate methods end in bind, and bind
 * can also take a view that is already inflated. bind looks up each child once by id and throws if
 * one is absent, so every field is set once an instance exists.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

public final class ItemSearchFlightNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView airlineName;

  @NonNull
  public final ImageView flightIcon;

  @NonNull
  public final TextView flightNumber;

  private ItemSearchFlightNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView airlineName, @NonNull ImageView flightIcon,
      @NonNull TextView flightNumber) {
    this.rootView = rootView;
    this.airlineName = airlineName;
    this.flightIcon = flightIcon;
    this.flightNumber = flightNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFlightNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFlightNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params; attaching happens
    // in the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_flight_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFlightNumberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      TextView airlineName = ViewBindings.findChildViewById(rootView, R.id.airlineName);
      if (airlineName == null) {
        id = R.id.airlineName;
        break missingId;
      }

      ImageView flightIcon = ViewBindings.findChildViewById(rootView, R.id.flightIcon);
      if (flightIcon == null) {
        id = R.id.flightIcon;
        break missingId;
      }

      TextView flightNumber = ViewBindings.findChildViewById(rootView, R.id.flightNumber);
      if (flightNumber == null) {
        id = R.id.flightNumber;
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, or it throws ClassCastException.
      return new ItemSearchFlightNumberBinding((ConstraintLayout) rootView, airlineName,
          flightIcon, flightNumber);
    }
    // Reached only by a break: with airlineName found but flightIcon absent, id is R.id.flightIcon
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
