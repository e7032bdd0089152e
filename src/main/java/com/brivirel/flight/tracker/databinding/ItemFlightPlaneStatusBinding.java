/*
 * Binds a ConstraintLayout row for one point on a flight's path: the airport's city and name,
 * expected and actual times and their difference, a HistoryFlightProgressView, a gradient frame
 * and a Guideline. inflate creates the tree and passes its root to bind, which resolves eight IDs
 * in sequence and builds the holder only when all of them are found. Callers read the public
 * fields to fill the row and reach the root only through getRoot.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.brivirel.flight.tracker.ui.view.custom.progress.HistoryFlightProgressView;

public final class ItemFlightPlaneStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView airportCity;

  @NonNull
  public final TextView airportName;

  @NonNull
  public final TextView diffTime;

  /**
   * If the view under R.id.flightProgress is of another class, the cast in the generic lookup
   * throws ClassCastException instead of reporting the view as missing.
   */
  @NonNull
  public final HistoryFlightProgressView flightProgress;

  @NonNull
  public final FrameLayout gradient;

  /**
   * Bound by ID even though a Guideline only serves as a reference for positioning; removing it
   * from the layout would make bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView timeActual;

  @NonNull
  public final TextView timeExpected;

  private ItemFlightPlaneStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView airportCity, @NonNull TextView airportName, @NonNull TextView diffTime,
      @NonNull HistoryFlightProgressView flightProgress, @NonNull FrameLayout gradient,
      @NonNull Guideline guideline, @NonNull TextView timeActual, @NonNull TextView timeExpected) {
    this.rootView = rootView;
    this.airportCity = airportCity;
    this.airportName = airportName;
    this.diffTime = diffTime;
    this.flightProgress = flightProgress;
    this.gradient = gradient;
    this.guideline = guideline;
    this.timeActual = timeActual;
    this.timeExpected = timeExpected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the concrete ConstraintLayout type through a covariant override of
    // ViewBinding.getRoot, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ItemFlightPlaneStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlightPlaneStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_flight_plane_status, parent, false);
    // A non-null parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlightPlaneStatusBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so after a break it holds the missing view's ID; for
    // example, if only timeExpected is absent, seven lookups succeed and the message names the
    // resource of R.id.timeExpected.
    missingId: {
      id = R.id.airportCity;
      TextView airportCity = ViewBindings.findChildViewById(rootView, id);
      if (airportCity == null) {
        break missingId;
      }

      id = R.id.airportName;
      TextView airportName = ViewBindings.findChildViewById(rootView, id);
      if (airportName == null) {
        break missingId;
      }

      id = R.id.diffTime;
      TextView diffTime = ViewBindings.findChildViewById(rootView, id);
      if (diffTime == null) {
        break missingId;
      }

      id = R.id.flightProgress;
      HistoryFlightProgressView flightProgress = ViewBindings.findChildViewById(rootView, id);
      if (flightProgress == null) {
        break missingId;
      }

      id = R.id.gradient;
      FrameLayout gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.timeActual;
      TextView timeActual = ViewBindings.findChildViewById(rootView, id);
      if (timeActual == null) {
        break missingId;
      }

      id = R.id.timeExpected;
      TextView timeExpected = ViewBindings.findChildViewById(rootView, id);
      if (timeExpected == null) {
        break missingId;
      }

      return new ItemFlightPlaneStatusBinding((ConstraintLayout) rootView, airportCity, airportName,
          diffTime, flightProgress, gradient, guideline, timeActual, timeExpected);
    }
    // Uses the root view's Resources to turn the numeric ID into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
