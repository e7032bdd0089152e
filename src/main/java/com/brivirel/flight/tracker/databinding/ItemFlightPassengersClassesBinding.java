/*
 * Binds a card that shows per-class passenger details: a title and a class title, a tab strip,
 * seat text and value, and two service views for amenities and meals, with frame dividers and a
 * ConstraintLayout Barrier between them. inflate builds the views and calls bind. bind resolves
 * eleven IDs in the order listed and throws a NullPointerException naming the first one absent.
 * The binding keeps no state beyond the references it found.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.passengers.PassengersServicesView;
import com.google.android.material.tabs.TabLayout;

public final class ItemFlightPassengersClassesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * amenities and meals share the PassengersServicesView type but are separate views, found under
   * separate IDs.
   */
  @NonNull
  public final PassengersServicesView amenities;

  @NonNull
  public final TextView classTitle;

  @NonNull
  public final PassengersServicesView meals;

  @NonNull
  public final FrameLayout mealsDivider;

  @NonNull
  public final FrameLayout seatsDivider;

  @NonNull
  public final TextView seatsText;

  @NonNull
  public final TextView seatsValue;

  /**
   * A Material TabLayout; the binding only exposes it, so creating tabs and handling selection are
   * left to callers.
   */
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView title;

  /**
   * A Barrier is a ConstraintLayout helper that places itself relative to the views it references
   * and draws nothing; it must still be present with this ID for bind to succeed.
   */
  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final FrameLayout topDivider;

  private ItemFlightPassengersClassesBinding(@NonNull CardView rootView,
      @NonNull PassengersServicesView amenities, @NonNull TextView classTitle,
      @NonNull PassengersServicesView meals, @NonNull FrameLayout mealsDivider,
      @NonNull FrameLayout seatsDivider, @NonNull TextView seatsText, @NonNull TextView seatsValue,
      @NonNull TabLayout tabs, @NonNull TextView title, @NonNull Barrier topBarrier,
      @NonNull FrameLayout topDivider) {
    this.rootView = rootView;
    this.amenities = amenities;
    this.classTitle = classTitle;
    this.meals = meals;
    this.mealsDivider = mealsDivider;
    this.seatsDivider = seatsDivider;
    this.seatsText = seatsText;
    this.seatsValue = seatsValue;
    this.tabs = tabs;
    this.title = title;
    this.topBarrier = topBarrier;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlightPassengersClassesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and attach set to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlightPassengersClassesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the view keeps inflate's return value as
    // the layout root; with attach true the inflater would return the parent, and the cast in bind
    // would target the wrong view.
    View root = inflater.inflate(R.layout.item_flight_passengers_classes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlightPassengersClassesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order and stop at the first null, so when several views are absent
    // only the earliest is reported, for example amenities before tabs.
    missingId: {
      id = R.id.amenities;
      PassengersServicesView amenities = ViewBindings.findChildViewById(rootView, id);
      if (amenities == null) {
        break missingId;
      }

      id = R.id.classTitle;
      TextView classTitle = ViewBindings.findChildViewById(rootView, id);
      if (classTitle == null) {
        break missingId;
      }

      id = R.id.meals;
      PassengersServicesView meals = ViewBindings.findChildViewById(rootView, id);
      if (meals == null) {
        break missingId;
      }

      id = R.id.mealsDivider;
      FrameLayout mealsDivider = ViewBindings.findChildViewById(rootView, id);
      if (mealsDivider == null) {
        break missingId;
      }

      id = R.id.seatsDivider;
      FrameLayout seatsDivider = ViewBindings.findChildViewById(rootView, id);
      if (seatsDivider == null) {
        break missingId;
      }

      id = R.id.seatsText;
      TextView seatsText = ViewBindings.findChildViewById(rootView, id);
      if (seatsText == null) {
        break missingId;
      }

      id = R.id.seatsValue;
      TextView seatsValue = ViewBindings.findChildViewById(rootView, id);
      if (seatsValue == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.topDivider;
      FrameLayout topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a CardView; any other root type throws
      // ClassCastException here.
      return new ItemFlightPassengersClassesBinding((CardView) rootView, amenities, classTitle,
          meals, mealsDivider, seatsDivider, seatsText, seatsValue, tabs, title, topBarrier,
          topDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
