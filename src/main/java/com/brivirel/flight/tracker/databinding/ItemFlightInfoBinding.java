/*
 * Binds a ConstraintLayout row that shows expected and actual times, an airport IATA code and
 * address, and flight codes, along with a Guideline. inflate builds the view tree and delegates to
 * bind, which looks up six children in a fixed order and throws on the first one that is absent.
 * The resulting object only holds references, which callers then fill.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

public final class ItemFlightInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actualTime;

  @NonNull
  public final TextView airportAddress;

  @NonNull
  public final TextView airportIata;

  @NonNull
  public final TextView expectedTime;

  @NonNull
  public final TextView flightCodes;

  /**
   * A Guideline is a ConstraintLayout helper that draws nothing; it is bound because the layout
   * gives it an ID, and bind still requires it to exist.
   */
  @NonNull
  public final Guideline guideline;

  private ItemFlightInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actualTime,
      @NonNull TextView airportAddress, @NonNull TextView airportIata,
      @NonNull TextView expectedTime, @NonNull TextView flightCodes, @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.actualTime = actualTime;
    this.airportAddress = airportAddress;
    this.airportIata = airportIata;
    this.expectedTime = expectedTime;
    this.flightCodes = flightCodes;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlightInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-specific layout params until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlightInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_flight_info, parent, false);
    // The view is added only after inflating with attach set to false, so bind always receives the
    // layout root rather than the parent the inflater would return when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlightInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error path;
    // control cannot run off the block's end because its last statement returns.
    missingId: {
      id = R.id.actualTime;
      TextView actualTime = ViewBindings.findChildViewById(rootView, id);
      if (actualTime == null) {
        break missingId;
      }

      id = R.id.airportAddress;
      TextView airportAddress = ViewBindings.findChildViewById(rootView, id);
      if (airportAddress == null) {
        break missingId;
      }

      id = R.id.airportIata;
      TextView airportIata = ViewBindings.findChildViewById(rootView, id);
      if (airportIata == null) {
        break missingId;
      }

      id = R.id.expectedTime;
      TextView expectedTime = ViewBindings.findChildViewById(rootView, id);
      if (expectedTime == null) {
        break missingId;
      }

      id = R.id.flightCodes;
      TextView flightCodes = ViewBindings.findChildViewById(rootView, id);
      if (flightCodes == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      return new ItemFlightInfoBinding((ConstraintLayout) rootView, actualTime, airportAddress,
          airportIata, expectedTime, flightCodes, guideline);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name for the
    // message; the error is an unchecked NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
