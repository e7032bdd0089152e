/*
 * Gives typed access to the views of the item_flight_aircraft_info layout, so callers can set
 * texts and the photo without their own id lookups. Both inflate overloads build the layout and
 * pass its root to bind. bind looks up the 16 child views in a fixed order and stores them with
 * the root in a new instance through the private constructor. Every field is final and set once,
 * so a binding stays tied to the single view tree it was made from; re-binding the same root gives
 * a new object over the same views.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

public final class ItemFlightAircraftInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView aircraftAge;

  /**
   * Filled from the view whose id is aircraftAgeAction, so the field name and the layout id
   * differ; search the layout for that id when editing this view.
   */
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final FrameLayout aircraftAgeContainer;

  @NonNull
  public final TextView aircraftAgeValue;

  @NonNull
  public final TextView callsign;

  @NonNull
  public final FrameLayout callsignContainer;

  @NonNull
  public final TextView callsignValue;

  @NonNull
  public final TextView model;

  @NonNull
  public final AppCompatImageView planePhoto;

  @NonNull
  public final TextView registrationNumber;

  @NonNull
  public final FrameLayout registrationNumberContainer;

  @NonNull
  public final TextView registrationNumberValue;

  @NonNull
  public final TextView squawk;

  /**
   * Filled from the view whose id is squawkAction, not an id named after the field.
   */
  @NonNull
  public final TextView thirdValueText;

  @NonNull
  public final FrameLayout squawkContainer;

  @NonNull
  public final TextView squawkValue;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has returned
   * non-null; the constructor only stores the references.
   */
  private ItemFlightAircraftInfoBinding(@NonNull CardView rootView, @NonNull TextView aircraftAge,
      @NonNull TextView subtitleText, @NonNull FrameLayout aircraftAgeContainer,
      @NonNull TextView aircraftAgeValue, @NonNull TextView callsign,
      @NonNull FrameLayout callsignContainer, @NonNull TextView callsignValue,
      @NonNull TextView model, @NonNull AppCompatImageView planePhoto,
      @NonNull TextView registrationNumber, @NonNull FrameLayout registrationNumberContainer,
      @NonNull TextView registrationNumberValue, @NonNull TextView squawk,
      @NonNull TextView thirdValueText, @NonNull FrameLayout squawkContainer,
      @NonNull TextView squawkValue) {
    this.rootView = rootView;
    this.aircraftAge = aircraftAge;
    this.subtitleText = subtitleText;
    this.aircraftAgeContainer = aircraftAgeContainer;
    this.aircraftAgeValue = aircraftAgeValue;
    this.callsign = callsign;
    this.callsignContainer = callsignContainer;
    this.callsignValue = callsignValue;
    this.model = model;
    this.planePhoto = planePhoto;
    this.registrationNumber = registrationNumber;
    this.registrationNumberContainer = registrationNumberContainer;
    this.registrationNumberValue = registrationNumberValue;
    this.squawk = squawk;
    this.thirdValueText = thirdValueText;
    this.squawkContainer = squawkContainer;
    this.squawkValue = squawkValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlightAircraftInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlightAircraftInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build LayoutParams for that parent's
    // type without adding the view. Attaching is then done by hand so that bind always receives
    // the item root and not the parent.
    View root = inflater.inflate(R.layout.item_flight_aircraft_info, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlightAircraftInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error.
    int id;
    missingId: {
      id = R.id.aircraftAge;
      TextView aircraftAge = ViewBindings.findChildViewById(rootView, id);
      if (aircraftAge == null) {
        break missingId;
      }

      id = R.id.aircraftAgeAction;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.aircraftAgeContainer;
      FrameLayout aircraftAgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (aircraftAgeContainer == null) {
        break missingId;
      }

      id = R.id.aircraftAgeValue;
      TextView aircraftAgeValue = ViewBindings.findChildViewById(rootView, id);
      if (aircraftAgeValue == null) {
        break missingId;
      }

      id = R.id.callsign;
      TextView callsign = ViewBindings.findChildViewById(rootView, id);
      if (callsign == null) {
        break missingId;
      }

      id = R.id.callsignContainer;
      FrameLayout callsignContainer = ViewBindings.findChildViewById(rootView, id);
      if (callsignContainer == null) {
        break missingId;
      }

      id = R.id.callsignValue;
      TextView callsignValue = ViewBindings.findChildViewById(rootView, id);
      if (callsignValue == null) {
        break missingId;
      }

      id = R.id.model;
      TextView model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.planePhoto;
      AppCompatImageView planePhoto = ViewBindings.findChildViewById(rootView, id);
      if (planePhoto == null) {
        break missingId;
      }

      id = R.id.registrationNumber;
      TextView registrationNumber = ViewBindings.findChildViewById(rootView, id);
      if (registrationNumber == null) {
        break missingId;
      }

      id = R.id.registrationNumberContainer;
      FrameLayout registrationNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (registrationNumberContainer == null) {
        break missingId;
      }

      id = R.id.registrationNumberValue;
      TextView registrationNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (registrationNumberValue == null) {
        break missingId;
      }

      id = R.id.squawk;
      TextView squawk = ViewBindings.findChildViewById(rootView, id);
      if (squawk == null) {
        break missingId;
      }

      id = R.id.squawkAction;
      TextView thirdValueText = ViewBindings.findChildViewById(rootView, id);
      if (thirdValueText == null) {
        break missingId;
      }

      id = R.id.squawkContainer;
      FrameLayout squawkContainer = ViewBindings.findChildViewById(rootView, id);
      if (squawkContainer == null) {
        break missingId;
      }

      id = R.id.squawkValue;
      TextView squawkValue = ViewBindings.findChildViewById(rootView, id);
      if (squawkValue == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The cast needs the root itself to be a CardView;
      // any other root type throws ClassCastException here.
      return new ItemFlightAircraftInfoBinding((CardView) rootView, aircraftAge, subtitleText,
          aircraftAgeContainer, aircraftAgeValue, callsign, callsignContainer, callsignValue, model,
          planePhoto, registrationNumber, registrationNumberContainer, registrationNumberValue,
          squawk, thirdValueText, squawkContainer, squawkValue);
    }
    // Reached only through a break, so id still holds the id of the lookup that failed.
    // getResourceName turns it into a package:type/entry string, for example one ending in
    // id/callsignValue.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, not a binding-specific type, so code that
    // tolerates layout mismatches must catch that exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
