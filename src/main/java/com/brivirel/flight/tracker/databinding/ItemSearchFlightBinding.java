/*
 * Binds a flight search-result card. Its CardView root holds the airline logo and name, departure
 * and arrival city, date, time, timezone and info texts, a flight code, shared-code text, a
 * show-all TextView, a FrameLayout divider, a Guideline and a DefaultFlightProgressView. Both
 * inflate overloads build the tree and end in bind, which resolves all eighteen children one by
 * one in a fixed order and fails on the first it cannot find. On success the private constructor
 * stores them, with the root, in final public fields, so a holder always has every view.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.brivirel.flight.tracker.ui.view.custom.progress.DefaultFlightProgressView;

public final class ItemSearchFlightBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView airlineLogo;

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
  public final TextView arrivalTimezone;

  @NonNull
  public final TextView departureCity;

  @NonNull
  public final TextView departureDate;

  @NonNull
  public final TextView departureInfo;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final TextView departureTimezone;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final TextView flightCode;

  @NonNull
  public final DefaultFlightProgressView flightProgressView;

  /**
   * A Guideline is a ConstraintLayout helper view. It is exposed like the others and must still
   * exist in the layout for binding to succeed.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView sharedCodes;

  @NonNull
  public final TextView showAllButton;

  /**
   * Parameters arrive in the same order bind finds them, alphabetical by id. Changing one side
   * without the other would swap same-typed TextViews with no error.
   */
  private ItemSearchFlightBinding(@NonNull CardView rootView, @NonNull ImageView airlineLogo,
      @NonNull TextView airlineName, @NonNull TextView arrivalCity, @NonNull TextView arrivalDate,
      @NonNull TextView arrivalInfo, @NonNull TextView arrivalTime,
      @NonNull TextView arrivalTimezone, @NonNull TextView departureCity,
      @NonNull TextView departureDate, @NonNull TextView departureInfo,
      @NonNull TextView departureTime, @NonNull TextView departureTimezone,
      @NonNull FrameLayout divider, @NonNull TextView flightCode,
      @NonNull DefaultFlightProgressView flightProgressView, @NonNull Guideline guideline,
      @NonNull TextView sharedCodes, @NonNull TextView showAllButton) {
    this.rootView = rootView;
    this.airlineLogo = airlineLogo;
    this.airlineName = airlineName;
    this.arrivalCity = arrivalCity;
    this.arrivalDate = arrivalDate;
    this.arrivalInfo = arrivalInfo;
    this.arrivalTime = arrivalTime;
    this.arrivalTimezone = arrivalTimezone;
    this.departureCity = departureCity;
    this.departureDate = departureDate;
    this.departureInfo = departureInfo;
    this.departureTime = departureTime;
    this.departureTimezone = departureTimezone;
    this.divider = divider;
    this.flightCode = flightCode;
    this.flightProgressView = flightProgressView;
    this.guideline = guideline;
    this.sharedCodes = sharedCodes;
    this.showAllButton = showAllButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFlightBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout_ attributes written on the root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new CardView rather than parent. The
    // explicit addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_flight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFlightBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The eighteen lookups run alphabetically by id name. For a layout missing both arrivalCity
    // and flightCode, the search breaks at arrivalCity and the message names only that one.
    missingId: {
      id = R.id.airlineLogo;
      // findChildViewById looks among the root's descendants and returns null, not an exception,
      // when the id is absent.
      ImageView airlineLogo = ViewBindings.findChildViewById(rootView, id);
      if (airlineLogo == null) {
        break missingId;
      }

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

      id = R.id.arrivalTimezone;
      TextView arrivalTimezone = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTimezone == null) {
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

      id = R.id.departureTimezone;
      TextView departureTimezone = ViewBindings.findChildViewById(rootView, id);
      if (departureTimezone == null) {
        break missingId;
      }

      id = R.id.divider;
      // The divider is typed as FrameLayout, so the element with this id must be a FrameLayout or
      // a subclass.
      FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.flightCode;
      TextView flightCode = ViewBindings.findChildViewById(rootView, id);
      if (flightCode == null) {
        break missingId;
      }

      id = R.id.flightProgressView;
      // The generic result is cast to the local variable's type, so a view with this id that is
      // not a DefaultFlightProgressView throws ClassCastException here rather than being reported
      // as missing.
      DefaultFlightProgressView flightProgressView = ViewBindings.findChildViewById(rootView, id);
      if (flightProgressView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.sharedCodes;
      TextView sharedCodes = ViewBindings.findChildViewById(rootView, id);
      if (sharedCodes == null) {
        break missingId;
      }

      id = R.id.showAllButton;
      TextView showAllButton = ViewBindings.findChildViewById(rootView, id);
      if (showAllButton == null) {
        break missingId;
      }

      // This is reached only after all eighteen checks pass; the CardView cast then assumes the
      // layout's top element is a CardView.
      return new ItemSearchFlightBinding((CardView) rootView, airlineLogo, airlineName, arrivalCity,
          arrivalDate, arrivalInfo, arrivalTime, arrivalTimezone, departureCity, departureDate,
          departureInfo, departureTime, departureTimezone, divider, flightCode, flightProgressView,
          guideline, sharedCodes, showAllButton);
    }
    // For example, a layout without showAllButton gives "Missing required view with ID:
    // com.brivirel.flight.tracker:id/showAllButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
