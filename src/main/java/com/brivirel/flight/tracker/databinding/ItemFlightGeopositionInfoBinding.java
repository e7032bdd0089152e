/*
 * Gives typed access to the views of the item_flight_geoposition_info layout: a title plus
 * altitude, heading, latitude, longitude and speed shown as label and value pairs, and several
 * FrameLayout containers. Both inflate overloads build the layout and pass its root to bind. bind
 * looks up 16 child views in a fixed order and stores them with the CardView root in a new
 * instance. The fields are final, so a binding stays tied to the one tree it was made from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

public final class ItemFlightGeopositionInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView altitude;

  @NonNull
  public final TextView altitudeValue;

  /**
   * Only the container is held for city; no text view inside it is exposed, so its content has to
   * be reached through this FrameLayout.
   */
  @NonNull
  public final FrameLayout cityContainer;

  @NonNull
  public final TextView heading;

  @NonNull
  public final TextView headingValue;

  @NonNull
  public final TextView latitude;

  @NonNull
  public final FrameLayout latitudeContainer;

  @NonNull
  public final TextView latitudeValue;

  /**
   * As with cityContainer, only the container is bound, not a text view inside it.
   */
  @NonNull
  public final FrameLayout localtimeContainer;

  @NonNull
  public final TextView longitude;

  @NonNull
  public final FrameLayout longitudeContainer;

  @NonNull
  public final TextView longitudeValue;

  @NonNull
  public final TextView speed;

  @NonNull
  public final TextView speedValue;

  /**
   * Only the container is bound; its children are reached through this FrameLayout.
   */
  @NonNull
  public final FrameLayout timezoneContainer;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null. Many
   * neighbouring parameters are TextViews, so a swapped argument in bind would compile and bind
   * the wrong view.
   */
  private ItemFlightGeopositionInfoBinding(@NonNull CardView rootView, @NonNull TextView altitude,
      @NonNull TextView altitudeValue, @NonNull FrameLayout cityContainer,
      @NonNull TextView heading, @NonNull TextView headingValue, @NonNull TextView latitude,
      @NonNull FrameLayout latitudeContainer, @NonNull TextView latitudeValue,
      @NonNull FrameLayout localtimeContainer, @NonNull TextView longitude,
      @NonNull FrameLayout longitudeContainer, @NonNull TextView longitudeValue,
      @NonNull TextView speed, @NonNull TextView speedValue,
      @NonNull FrameLayout timezoneContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.altitude = altitude;
    this.altitudeValue = altitudeValue;
    this.cityContainer = cityContainer;
    this.heading = heading;
    this.headingValue = headingValue;
    this.latitude = latitude;
    this.latitudeContainer = latitudeContainer;
    this.latitudeValue = latitudeValue;
    this.localtimeContainer = localtimeContainer;
    this.longitude = longitude;
    this.longitudeContainer = longitudeContainer;
    this.longitudeValue = longitudeValue;
    this.speed = speed;
    this.speedValue = speedValue;
    this.timezoneContainer = timezoneContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView given to bind, typed as CardView.
    return rootView;
  }

  @NonNull
  public static ItemFlightGeopositionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not turned into LayoutParams.
    // Prefer the three-argument form inside a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlightGeopositionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching LayoutParams. Attaching is done by
    // hand so that bind still receives the item root.
    View root = inflater.inflate(R.layout.item_flight_geoposition_info, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlightGeopositionInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error.
    int id;
    missingId: {
      id = R.id.altitude;
      TextView altitude = ViewBindings.findChildViewById(rootView, id);
      if (altitude == null) {
        break missingId;
      }

      id = R.id.altitudeValue;
      TextView altitudeValue = ViewBindings.findChildViewById(rootView, id);
      if (altitudeValue == null) {
        break missingId;
      }

      id = R.id.cityContainer;
      FrameLayout cityContainer = ViewBindings.findChildViewById(rootView, id);
      if (cityContainer == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.headingValue;
      TextView headingValue = ViewBindings.findChildViewById(rootView, id);
      if (headingValue == null) {
        break missingId;
      }

      id = R.id.latitude;
      TextView latitude = ViewBindings.findChildViewById(rootView, id);
      if (latitude == null) {
        break missingId;
      }

      id = R.id.latitudeContainer;
      FrameLayout latitudeContainer = ViewBindings.findChildViewById(rootView, id);
      if (latitudeContainer == null) {
        break missingId;
      }

      id = R.id.latitudeValue;
      TextView latitudeValue = ViewBindings.findChildViewById(rootView, id);
      if (latitudeValue == null) {
        break missingId;
      }

      id = R.id.localtimeContainer;
      FrameLayout localtimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (localtimeContainer == null) {
        break missingId;
      }

      id = R.id.longitude;
      TextView longitude = ViewBindings.findChildViewById(rootView, id);
      if (longitude == null) {
        break missingId;
      }

      id = R.id.longitudeContainer;
      FrameLayout longitudeContainer = ViewBindings.findChildViewById(rootView, id);
      if (longitudeContainer == null) {
        break missingId;
      }

      id = R.id.longitudeValue;
      TextView longitudeValue = ViewBindings.findChildViewById(rootView, id);
      if (longitudeValue == null) {
        break missingId;
      }

      id = R.id.speed;
      TextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.speedValue;
      TextView speedValue = ViewBindings.findChildViewById(rootView, id);
      if (speedValue == null) {
        break missingId;
      }

      id = R.id.timezoneContainer;
      FrameLayout timezoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (timezoneContainer == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.R.id.title;
      // The qualified app R is the same class as the imported R, so this lookup works like the
      // others.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup has found its view. The cast requires the root itself to be
      // a CardView; any other type throws ClassCastException.
      return new ItemFlightGeopositionInfoBinding((CardView) rootView, altitude, altitudeValue,
          cityContainer, heading, headingValue, latitude, latitudeContainer, latitudeValue,
          localtimeContainer, longitude, longitudeContainer, longitudeValue, speed, speedValue,
          timezoneContainer, title);
    }
    // Reached only through a break, so id holds the failing lookup's id, and getResourceName turns
    // it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
