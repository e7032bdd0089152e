/*
 * Holds typed references to the view_search_flight_shimmer layout: ten TextViews plus a Guideline,
 * all under a ConstraintLayout root. The TextViews cover airline, flight code, and the departure
 * and arrival city, date, time and info. inflate builds the tree and passes its root to bind,
 * which looks up the eleven children in a fixed order and hands them to the private constructor. A
 * binding exists only if every child was found. The public final fields let callers reach each
 * view directly, and because they never change, one binding always refers to the same tree.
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

public final class ViewSearchFlightShimmerBinding implements ViewBinding {
  /**
   * getRoot returns this, and the cast in bind guarantees it is a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView airlineName;

  @NonNull
  public final TextView arrivalCity;

  @NonNull
  public final TextView arrivalDate;

  @NonNull
  public final TextView arrivalInfo;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final TextView departureCity;

  @NonNull
  public final TextView departureDate;

  @NonNull
  public final TextView departureInfo;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final TextView flightCode;

  @NonNull
  public final Guideline guideline;

  private ViewSearchFlightShimmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView airlineName, @NonNull TextView arrivalCity, @NonNull TextView arrivalDate,
      @NonNull TextView arrivalInfo, @NonNull TextView arrivalTime,
      @NonNull TextView departureCity, @NonNull TextView departureDate,
      @NonNull TextView departureInfo, @NonNull TextView departureTime,
      @NonNull TextView flightCode, @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.airlineName = airlineName;
    this.arrivalCity = arrivalCity;
    this.arrivalDate = arrivalDate;
    this.arrivalInfo = arrivalInfo;
    this.arrivalTime = arrivalTime;
    this.departureCity = departureCity;
    this.departureDate = departureDate;
    this.departureInfo = departureInfo;
    this.departureTime = departureTime;
    this.flightCode = flightCode;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchFlightShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchFlightShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attachToParent is true; parent, if given, only
    // provides layout parameters until addView below.
    View root = inflater.inflate(R.layout.view_search_flight_shimmer, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true with a null parent throws NullPointerException on this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchFlightShimmerBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The check order decides which ID an error names. For example, with both arrivalDate and
      // flightCode absent, the lookup stops at arrivalDate and the message reports only that ID.
      id = R.id.airlineName;
      TextView airlineName = ViewBindings.findChildViewById(rootView, id);
      if (airlineName == null) {
        break missingId;
      }

      id = R.id.arrivalCity;
      TextView arrivalCity = ViewBindings.findChildViewById(rootView, id);
      if (arrivalCity == null) {
        break missingId;
      }

      id = R.id.arrivalDate;
      TextView arrivalDate = ViewBindings.findChildViewById(rootView, id);
      if (arrivalDate == null) {
        break missingId;
      }

      id = R.id.arrivalInfo;
      TextView arrivalInfo = ViewBindings.findChildViewById(rootView, id);
      if (arrivalInfo == null) {
        break missingId;
      }

      id = R.id.arrivalTime;
      TextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.departureCity;
      TextView departureCity = ViewBindings.findChildViewById(rootView, id);
      if (departureCity == null) {
        break missingId;
      }

      id = R.id.departureDate;
      TextView departureDate = ViewBindings.findChildViewById(rootView, id);
      if (departureDate == null) {
        break missingId;
      }

      id = R.id.departureInfo;
      TextView departureInfo = ViewBindings.findChildViewById(rootView, id);
      if (departureInfo == null) {
        break missingId;
      }

      id = R.id.departureTime;
      TextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.flightCode;
      TextView flightCode = ViewBindings.findChildViewById(rootView, id);
      if (flightCode == null) {
        break missingId;
      }

      // The Guideline is checked last, so it is reported only when all ten TextViews were found.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, because the ten TextViews
      // share one type and a swap would still compile.
      return new ViewSearchFlightShimmerBinding((ConstraintLayout) rootView, airlineName,
          arrivalCity, arrivalDate, arrivalInfo, arrivalTime, departureCity, departureDate,
          departureInfo, departureTime, flightCode, guideline);
    }
    // This is reached only through a break; id is the last ID assigned, which is the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
