/*
 * Binds the view_flights_history_flight_content layout: a ConstraintLayout root with two images,
 * an airline logo and a plane, and six TextViews for the date, the flight number and the departure
 * and arrival cities and codes. The inflate overloads inflate detached, optionally attach to the
 * parent, and hand the root to bind. bind looks up all eight children by ID in a fixed order and
 * throws NullPointerException naming the first missing ID. As a result, every public field of a
 * returned binding refers to a view inside the root.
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

public final class ViewFlightsHistoryFlightContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView airlineLogo;

  @NonNull
  public final TextView arrivalCity;

  @NonNull
  public final TextView arrivalCode;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView departureCity;

  @NonNull
  public final TextView departureCode;

  @NonNull
  public final TextView flightNumber;

  @NonNull
  public final ImageView plane;

  /**
   * Only bind calls this private constructor, and only after all eight lookups succeed, so none of
   * the arguments is null.
   */
  private ViewFlightsHistoryFlightContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView airlineLogo, @NonNull TextView arrivalCity, @NonNull TextView arrivalCode,
      @NonNull TextView date, @NonNull TextView departureCity, @NonNull TextView departureCode,
      @NonNull TextView flightNumber, @NonNull ImageView plane) {
    this.rootView = rootView;
    this.airlineLogo = airlineLogo;
    this.arrivalCity = arrivalCity;
    this.arrivalCode = arrivalCode;
    this.date = date;
    this.departureCity = departureCity;
    this.departureCode = departureCode;
    this.flightNumber = flightNumber;
    this.plane = plane;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFlightsHistoryFlightContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlightsHistoryFlightContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns this ConstraintLayout and not the parent;
    // attaching is done separately below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.view_flights_history_flight_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlightsHistoryFlightContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order: airlineLogo, arrivalCity, arrivalCode, date, departureCity,
    // departureCode, flightNumber, plane. If date and plane are both missing, the search stops at
    // the fourth lookup, so the message names date and plane is never checked.
    missingId: {
      id = R.id.airlineLogo;
      ImageView airlineLogo = ViewBindings.findChildViewById(rootView, id);
      if (airlineLogo == null) {
        break missingId;
      }

      id = R.id.arrivalCity;
      TextView arrivalCity = ViewBindings.findChildViewById(rootView, id);
      if (arrivalCity == null) {
        break missingId;
      }

      id = R.id.arrivalCode;
      TextView arrivalCode = ViewBindings.findChildViewById(rootView, id);
      if (arrivalCode == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.departureCity;
      TextView departureCity = ViewBindings.findChildViewById(rootView, id);
      if (departureCity == null) {
        break missingId;
      }

      id = R.id.departureCode;
      TextView departureCode = ViewBindings.findChildViewById(rootView, id);
      if (departureCode == null) {
        break missingId;
      }

      id = R.id.flightNumber;
      // flightNumber and the other text fields are typed TextView. A view of an unrelated type
      // under the same ID would throw ClassCastException on assignment instead of returning null.
      TextView flightNumber = ViewBindings.findChildViewById(rootView, id);
      if (flightNumber == null) {
        break missingId;
      }

      id = R.id.plane;
      ImageView plane = ViewBindings.findChildViewById(rootView, id);
      if (plane == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout to match getRoot's return type; a different root type
      // in the layout fails here.
      return new ViewFlightsHistoryFlightContentBinding((ConstraintLayout) rootView, airlineLogo,
          arrivalCity, arrivalCode, date, departureCity, departureCode, flightNumber, plane);
    }
    // The error path is reached only through a break, so id always holds the ID of the failed
    // lookup when its resource name is resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
