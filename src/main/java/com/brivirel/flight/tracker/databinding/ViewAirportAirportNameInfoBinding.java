/*
 * Binds the airport name block, rooted at a ConstraintLayout, to three text views for address,
 * code and name. inflate creates the tree from the layout and hands it to bind. bind finds
 * airportAddress, airportCode and airportName in that order. It returns an instance when all three
 * exist and otherwise throws a NullPointerException naming the first missing id.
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

public final class ViewAirportAirportNameInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView airportAddress;

  @NonNull
  public final TextView airportCode;

  @NonNull
  public final TextView airportName;

  private ViewAirportAirportNameInfoBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewAirportAirportNameInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAirportAirportNameInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params without attaching it; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.view_airport_airport_name_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAirportAirportNameInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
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

      // Reached only after all three lookups succeed; a root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new ViewAirportAirportNameInfoBinding((ConstraintLayout) rootView, airportAddress,
          airportCode, airportName);
    }
    // If airportAddress and airportName are both missing, id still holds R.id.airportAddress when
    // the block is left, so only that one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
