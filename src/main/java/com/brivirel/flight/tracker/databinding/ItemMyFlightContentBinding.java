/*
 * Binds the full content layout of a my-flight card and exposes its 32 required children as public
 * fields under a ConstraintLayout root: airline, flight code, status, date, departure and arrival
 * details, alerts, check-in, progress and layout helpers. bind looks up every child in a fixed
 * order, stops at the first one absent and throws naming it. Otherwise it passes all of them to
 * the constructor in that same order. Both inflate overloads end in bind, so a binding only exists
 * once every child has been found.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.brivirel.flight.tracker.ui.view.checkin.MyFlightsCheckInView;
import com.brivirel.flight.tracker.ui.view.custom.progress.DefaultFlightProgressView;

public final class ItemMyFlightContentBinding implements ViewBinding {
  /**
   * The ConstraintLayout that positions every child below. It is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView airlineName;

  /**
   * Barrier, Group and Guideline fields are ConstraintLayout helpers rather than drawn content,
   * yet bind requires each one, so taking any of them out of the layout makes binding throw.
   */
  @NonNull
  public final Barrier alertBarrier;

  /**
   * Typed as plain View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View alertContentBackground;

  @NonNull
  public final ImageView alertDot;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so one change here
   * can show or hide several alert views together.
   */
  @NonNull
  public final Group alertGroup;

  @NonNull
  public final TextView alertInfo;

  @NonNull
  public final TextView arrivalAirportTitle;

  @NonNull
  public final TextView arrivalBaggageBelt;

  @NonNull
  public final Barrier arrivalBarrier;

  @NonNull
  public final ImageView arrivalDotTerminalSeparator;

  @NonNull
  public final TextView arrivalGate;

  @NonNull
  public final TextView arrivalTerminal;

  @NonNull
  public final TextView arrivalTime;

  /**
   * A custom view type; the layout element with this ID must be a MyFlightsCheckInView or binding
   * fails with ClassCastException.
   */
  @NonNull
  public final MyFlightsCheckInView checkInView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView departureAirportTitle;

  @NonNull
  public final Barrier departureBarrier;

  @NonNull
  public final TextView departureCheckIn;

  @NonNull
  public final ImageView departureDotTerminalSeparator;

  @NonNull
  public final TextView departureGate;

  @NonNull
  public final TextView departureTerminal;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final ImageView dotSeparator;

  @NonNull
  public final TextView flightCode;

  /**
   * A custom view type; the element with this ID must be a DefaultFlightProgressView, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DefaultFlightProgressView flightProgressView;

  @NonNull
  public final TextView flightStatus;

  /**
   * Guideline helpers place other views at a fixed position; they are bound like the rest and must
   * be present.
   */
  @NonNull
  public final Guideline flightTimeGuideline;

  @NonNull
  public final Barrier timeZoneBarrier;

  @NonNull
  public final TextView timezone;

  @NonNull
  public final TextView title;

  @NonNull
  public final Guideline titleGuideline;

  @NonNull
  public final Barrier topBarrier;

  /**
   * Parameters are positional and many share TextView or Barrier types. Swapping two same-typed
   * arguments here or in bind's call still compiles but wires a field to the wrong view.
   */
  private ItemMyFlightContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView airlineName, @NonNull Barrier alertBarrier,
      @NonNull View alertContentBackground, @NonNull ImageView alertDot, @NonNull Group alertGroup,
      @NonNull TextView alertInfo, @NonNull TextView arrivalAirportTitle,
      @NonNull TextView arrivalBaggageBelt, @NonNull Barrier arrivalBarrier,
      @NonNull ImageView arrivalDotTerminalSeparator, @NonNull TextView arrivalGate,
      @NonNull TextView arrivalTerminal, @NonNull TextView arrivalTime,
      @NonNull MyFlightsCheckInView checkInView, @NonNull TextView date,
      @NonNull TextView departureAirportTitle, @NonNull Barrier departureBarrier,
      @NonNull TextView departureCheckIn, @NonNull ImageView departureDotTerminalSeparator,
      @NonNull TextView departureGate, @NonNull TextView departureTerminal,
      @NonNull TextView departureTime, @NonNull ImageView dotSeparator, @NonNull TextView flightCode,
      @NonNull DefaultFlightProgressView flightProgressView, @NonNull TextView flightStatus,
      @NonNull Guideline flightTimeGuideline, @NonNull Barrier timeZoneBarrier,
      @NonNull TextView timezone, @NonNull TextView title, @NonNull Guideline titleGuideline,
      @NonNull Barrier topBarrier) {
    this.rootView = rootView;
    this.airlineName = airlineName;
    this.alertBarrier = alertBarrier;
    this.alertContentBackground = alertContentBackground;
    this.alertDot = alertDot;
    this.alertGroup = alertGroup;
    this.alertInfo = alertInfo;
    this.arrivalAirportTitle = arrivalAirportTitle;
    this.arrivalBaggageBelt = arrivalBaggageBelt;
    this.arrivalBarrier = arrivalBarrier;
    this.arrivalDotTerminalSeparator = arrivalDotTerminalSeparator;
    this.arrivalGate = arrivalGate;
    this.arrivalTerminal = arrivalTerminal;
    this.arrivalTime = arrivalTime;
    this.checkInView = checkInView;
    this.date = date;
    this.departureAirportTitle = departureAirportTitle;
    this.departureBarrier = departureBarrier;
    this.departureCheckIn = departureCheckIn;
    this.departureDotTerminalSeparator = departureDotTerminalSeparator;
    this.departureGate = departureGate;
    this.departureTerminal = departureTerminal;
    this.departureTime = departureTime;
    this.dotSeparator = dotSeparator;
    this.flightCode = flightCode;
    this.flightProgressView = flightProgressView;
    this.flightStatus = flightStatus;
    this.flightTimeGuideline = flightTimeGuideline;
    this.timeZoneBarrier = timeZoneBarrier;
    this.timezone = timezone;
    this.title = title;
    this.titleGuideline = titleGuideline;
    this.topBarrier = topBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, cast once at construction.
    return rootView;
  }

  @NonNull
  public static ItemMyFlightContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the content root is returned unattached and without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyFlightContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout parameters. Adding happens below when asked, and a
    // null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_my_flight_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyFlightContentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    // Exiting the labeled block by break skips the return and falls through to the throw, with id
    // naming whichever lookup failed.
    missingId: {
      // Lookups run in alphabetical order of field names, case-sensitive, so timeZoneBarrier is
      // checked before timezone. When several views are missing, the alphabetically first is
      // reported: if date and title are both absent, the message names date.
      id = R.id.airlineName;
      TextView airlineName = ViewBindings.findChildViewById(rootView, id);
      if (airlineName == null) {
        break missingId;
      }

      id = R.id.alertBarrier;
      Barrier alertBarrier = ViewBindings.findChildViewById(rootView, id);
      if (alertBarrier == null) {
        break missingId;
      }

      id = R.id.alertContentBackground;
      View alertContentBackground = ViewBindings.findChildViewById(rootView, id);
      if (alertContentBackground == null) {
        break missingId;
      }

      id = R.id.alertDot;
      ImageView alertDot = ViewBindings.findChildViewById(rootView, id);
      if (alertDot == null) {
        break missingId;
      }

      id = R.id.alertGroup;
      // The Group is fetched like any other view and must be present even though it only groups
      // other children.
      Group alertGroup = ViewBindings.findChildViewById(rootView, id);
      if (alertGroup == null) {
        break missingId;
      }

      id = R.id.alertInfo;
      TextView alertInfo = ViewBindings.findChildViewById(rootView, id);
      if (alertInfo == null) {
        break missingId;
      }

      id = R.id.arrivalAirportTitle;
      TextView arrivalAirportTitle = ViewBindings.findChildViewById(rootView, id);
      if (arrivalAirportTitle == null) {
        break missingId;
      }

      id = R.id.arrivalBaggageBelt;
      TextView arrivalBaggageBelt = ViewBindings.findChildViewById(rootView, id);
      if (arrivalBaggageBelt == null) {
        break missingId;
      }

      id = R.id.arrivalBarrier;
      Barrier arrivalBarrier = ViewBindings.findChildViewById(rootView, id);
      if (arrivalBarrier == null) {
        break missingId;
      }

      id = R.id.arrivalDotTerminalSeparator;
      ImageView arrivalDotTerminalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (arrivalDotTerminalSeparator == null) {
        break missingId;
      }

      id = R.id.arrivalGate;
      TextView arrivalGate = ViewBindings.findChildViewById(rootView, id);
      if (arrivalGate == null) {
        break missingId;
      }

      id = R.id.arrivalTerminal;
      TextView arrivalTerminal = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTerminal == null) {
        break missingId;
      }

      id = R.id.arrivalTime;
      TextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.checkInView;
      // A view with this ID that is not a MyFlightsCheckInView makes the assignment throw
      // ClassCastException rather than reach the missing-ID message.
      MyFlightsCheckInView checkInView = ViewBindings.findChildViewById(rootView, id);
      if (checkInView == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.departureAirportTitle;
      TextView departureAirportTitle = ViewBindings.findChildViewById(rootView, id);
      if (departureAirportTitle == null) {
        break missingId;
      }

      id = R.id.departureBarrier;
      Barrier departureBarrier = ViewBindings.findChildViewById(rootView, id);
      if (departureBarrier == null) {
        break missingId;
      }

      id = R.id.departureCheckIn;
      TextView departureCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (departureCheckIn == null) {
        break missingId;
      }

      id = R.id.departureDotTerminalSeparator;
      ImageView departureDotTerminalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (departureDotTerminalSeparator == null) {
        break missingId;
      }

      id = R.id.departureGate;
      TextView departureGate = ViewBindings.findChildViewById(rootView, id);
      if (departureGate == null) {
        break missingId;
      }

      id = R.id.departureTerminal;
      TextView departureTerminal = ViewBindings.findChildViewById(rootView, id);
      if (departureTerminal == null) {
        break missingId;
      }

      id = R.id.departureTime;
      TextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.dotSeparator;
      ImageView dotSeparator = ViewBindings.findChildViewById(rootView, id);
      if (dotSeparator == null) {
        break missingId;
      }

      id = R.id.flightCode;
      TextView flightCode = ViewBindings.findChildViewById(rootView, id);
      if (flightCode == null) {
        break missingId;
      }

      id = R.id.flightProgressView;
      // A mismatched view type under this ID throws ClassCastException here instead of reporting
      // the ID.
      DefaultFlightProgressView flightProgressView = ViewBindings.findChildViewById(rootView, id);
      if (flightProgressView == null) {
        break missingId;
      }

      id = R.id.flightStatus;
      TextView flightStatus = ViewBindings.findChildViewById(rootView, id);
      if (flightStatus == null) {
        break missingId;
      }

      id = R.id.flightTimeGuideline;
      Guideline flightTimeGuideline = ViewBindings.findChildViewById(rootView, id);
      if (flightTimeGuideline == null) {
        break missingId;
      }

      id = R.id.timeZoneBarrier;
      // timeZoneBarrier and timezone are separate IDs that differ in letters and case, and the
      // layout must define both.
      Barrier timeZoneBarrier = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneBarrier == null) {
        break missingId;
      }

      id = R.id.timezone;
      TextView timezone = ViewBindings.findChildViewById(rootView, id);
      if (timezone == null) {
        break missingId;
      }

      // The fully qualified R names the same class as the import, so this resolves to the same
      // title ID as an unqualified reference.
      id = com.brivirel.flight.tracker.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleGuideline;
      Guideline titleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (titleGuideline == null) {
        break missingId;
      }

      id = R.id.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, throwing ClassCastException for any other root type.
      // The 32 children follow in lookup order to match the constructor's parameters.
      return new ItemMyFlightContentBinding((ConstraintLayout) rootView, airlineName, alertBarrier,
          alertContentBackground, alertDot, alertGroup, alertInfo, arrivalAirportTitle,
          arrivalBaggageBelt, arrivalBarrier, arrivalDotTerminalSeparator, arrivalGate,
          arrivalTerminal, arrivalTime, checkInView, date, departureAirportTitle, departureBarrier,
          departureCheckIn, departureDotTerminalSeparator, departureGate, departureTerminal,
          departureTime, dotSeparator, flightCode, flightProgressView, flightStatus,
          flightTimeGuideline, timeZoneBarrier, timezone, title, titleGuideline, topBarrier);
    }
    // getResourceName gives package:id/name for the failed ID. A layout lacking only topBarrier,
    // checked last, produces a message ending in id/topBarrier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
