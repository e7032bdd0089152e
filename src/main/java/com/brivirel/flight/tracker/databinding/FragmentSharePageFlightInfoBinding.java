/*
 * Maps the views of the fragment_share_page_flight_info layout onto typed fields, so code that
 * fills in a flight's airline, departure and arrival details never looks up ids by hand. Both
 * inflate overloads build the view tree and pass its root to bind, which resolves each required
 * child by id and stops at the first one that is absent. Only when every child is found does bind
 * construct an instance, and its fields never change after that. A layout lacking any listed id
 * fails with a NullPointerException that names the id.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

/**
 * All seventeen child fields are non-null, because bind constructs an instance only after every
 * lookup has succeeded.
 */
public final class FragmentSharePageFlightInfoBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, as ViewBinding requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView airlineIcon;

  @NonNull
  public final TextView airlineName;

  @NonNull
  public final TextView arrivalAirportName;

  @NonNull
  public final TextView arrivalCity;

  @NonNull
  public final TextView arrivalDate;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final TextView arrivalTimezone;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView departureAirportName;

  @NonNull
  public final TextView departureCity;

  @NonNull
  public final TextView departureDate;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final TextView departureTimezone;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final TextView flightCode;

  /**
   * A ConstraintLayout Guideline draws nothing, but bind still requires it, because it is looked
   * up by id like any other view.
   */
  @NonNull
  public final Guideline headerGuidline;

  @NonNull
  public final ImageView headerImage;

  /**
   * Private, so bind is the only way to create an instance; it stores the arguments without
   * checking them again.
   */
  private FragmentSharePageFlightInfoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView airlineIcon, @NonNull TextView airlineName,
      @NonNull TextView arrivalAirportName, @NonNull TextView arrivalCity,
      @NonNull TextView arrivalDate, @NonNull TextView arrivalTime,
      @NonNull TextView arrivalTimezone, @NonNull ConstraintLayout content,
      @NonNull TextView departureAirportName, @NonNull TextView departureCity,
      @NonNull TextView departureDate, @NonNull TextView departureTime,
      @NonNull TextView departureTimezone, @NonNull FrameLayout divider,
      @NonNull TextView flightCode, @NonNull Guideline headerGuidline,
      @NonNull ImageView headerImage) {
    this.rootView = rootView;
    this.airlineIcon = airlineIcon;
    this.airlineName = airlineName;
    this.arrivalAirportName = arrivalAirportName;
    this.arrivalCity = arrivalCity;
    this.arrivalDate = arrivalDate;
    this.arrivalTime = arrivalTime;
    this.arrivalTimezone = arrivalTimezone;
    this.content = content;
    this.departureAirportName = departureAirportName;
    this.departureCity = departureCity;
    this.departureDate = departureDate;
    this.departureTime = departureTime;
    this.departureTimezone = departureTimezone;
    this.divider = divider;
    this.flightCode = flightCode;
    this.headerGuidline = headerGuidline;
    this.headerImage = headerImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the XML root's layout_ attributes are not turned into layout params until
   * the caller adds the root to a container.
   */
  @NonNull
  public static FragmentSharePageFlightInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharePageFlightInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because the parent only supplies layout params, and
    // inflating with true would return the parent instead of the layout's root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_share_page_flight_info, parent, false);
    // A true flag with a null parent throws from addView, so callers must pass a parent whenever
    // they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharePageFlightInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.airline_icon;
      // findChildViewById searches rootView's descendants, not rootView itself, and returns null
      // when nothing matches. A match of another class fails with ClassCastException at this
      // assignment instead of breaking out.
      ImageView airlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (airlineIcon == null) {
        break missingId;
      }

      id = R.id.airline_name;
      TextView airlineName = ViewBindings.findChildViewById(rootView, id);
      if (airlineName == null) {
        break missingId;
      }

      id = R.id.arrival_airport_name;
      TextView arrivalAirportName = ViewBindings.findChildViewById(rootView, id);
      if (arrivalAirportName == null) {
        break missingId;
      }

      id = R.id.arrival_city;
      TextView arrivalCity = ViewBindings.findChildViewById(rootView, id);
      if (arrivalCity == null) {
        break missingId;
      }

      id = R.id.arrival_date;
      TextView arrivalDate = ViewBindings.findChildViewById(rootView, id);
      if (arrivalDate == null) {
        break missingId;
      }

      id = R.id.arrival_time;
      TextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.arrival_timezone;
      TextView arrivalTimezone = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTimezone == null) {
        break missingId;
      }

      // Unlike the other ids, this one comes from the com.torreria R class, so the content view
      // in the layout must carry that id.
      id = com.brivirel.flight.tracker.R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.departure_airport_name;
      TextView departureAirportName = ViewBindings.findChildViewById(rootView, id);
      if (departureAirportName == null) {
        break missingId;
      }

      id = R.id.departure_city;
      TextView departureCity = ViewBindings.findChildViewById(rootView, id);
      if (departureCity == null) {
        break missingId;
      }

      id = R.id.departure_date;
      TextView departureDate = ViewBindings.findChildViewById(rootView, id);
      if (departureDate == null) {
        break missingId;
      }

      id = R.id.departure_time;
      TextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.departure_timezone;
      TextView departureTimezone = ViewBindings.findChildViewById(rootView, id);
      if (departureTimezone == null) {
        break missingId;
      }

      id = R.id.divider;
      FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.flight_code;
      TextView flightCode = ViewBindings.findChildViewById(rootView, id);
      if (flightCode == null) {
        break missingId;
      }

      id = R.id.headerGuidline;
      Guideline headerGuidline = ViewBindings.findChildViewById(rootView, id);
      if (headerGuidline == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the cast also requires rootView to be a
      // FrameLayout.
      return new FragmentSharePageFlightInfoBinding((FrameLayout) rootView, airlineIcon,
          airlineName, arrivalAirportName, arrivalCity, arrivalDate, arrivalTime, arrivalTimezone,
          content, departureAirportName, departureCity, departureDate, departureTime,
          departureTimezone, divider, flightCode, headerGuidline, headerImage);
    }
    // getResourceName gives package:type/entry, so a missing airline icon is reported as
    // com.brivirel.flight.tracker:id/airline_icon.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here stops a layout that lacks a view from producing a binding with a null in a
    // @NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
