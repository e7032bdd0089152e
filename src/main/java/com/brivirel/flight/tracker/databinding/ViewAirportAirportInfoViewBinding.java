/*
 * Binds the airport info panel, rooted at a ConstraintLayout, to a title and four groups (city,
 * local time, phone, timezone), each with a text, a value text and a FrameLayout container.
 * inflate builds the tree from the layout and passes it to bind, which looks up all thirteen
 * children in a fixed order. The first child not found stops the chain and is named in the thrown
 * NullPointerException. Only when all thirteen are found is the root cast and the instance
 * created. The constructor is private, so bind is the one place instances come from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

public final class ViewAirportAirportInfoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView city;

  @NonNull
  public final FrameLayout cityContainer;

  @NonNull
  public final TextView cityValue;

  /**
   * Looked up by R.id.localTimeValue, whose casing differs from localtime and localtimeContainer.
   * Renaming either side must keep the layout id and this lookup in step, or bind throws for this
   * id.
   */
  @NonNull
  public final TextView localTimeValue;

  @NonNull
  public final TextView localtime;

  @NonNull
  public final FrameLayout localtimeContainer;

  @NonNull
  public final TextView phone;

  @NonNull
  public final FrameLayout phoneContainer;

  @NonNull
  public final TextView phoneValue;

  @NonNull
  public final TextView timezone;

  @NonNull
  public final FrameLayout timezoneContainer;

  @NonNull
  public final TextView timezoneValue;

  @NonNull
  public final TextView title;

  private ViewAirportAirportInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView city, @NonNull FrameLayout cityContainer, @NonNull TextView cityValue,
      @NonNull TextView localTimeValue, @NonNull TextView localtime,
      @NonNull FrameLayout localtimeContainer, @NonNull TextView phone,
      @NonNull FrameLayout phoneContainer, @NonNull TextView phoneValue, @NonNull TextView timezone,
      @NonNull FrameLayout timezoneContainer, @NonNull TextView timezoneValue,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.city = city;
    this.cityContainer = cityContainer;
    this.cityValue = cityValue;
    this.localTimeValue = localTimeValue;
    this.localtime = localtime;
    this.localtimeContainer = localtimeContainer;
    this.phone = phone;
    this.phoneContainer = phoneContainer;
    this.phoneValue = phoneValue;
    this.timezone = timezone;
    this.timezoneContainer = timezoneContainer;
    this.timezoneValue = timezoneValue;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAirportAirportInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAirportAirportInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from parent.
    // With attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_airport_airport_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAirportAirportInfoViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.cityContainer;
      FrameLayout cityContainer = ViewBindings.findChildViewById(rootView, id);
      if (cityContainer == null) {
        break missingId;
      }

      id = R.id.cityValue;
      TextView cityValue = ViewBindings.findChildViewById(rootView, id);
      if (cityValue == null) {
        break missingId;
      }

      // Lookups run in character order of the id names, so localTimeValue comes before localtime
      // because uppercase sorts first. The view reported as missing is the earliest in this
      // sequence, whatever its place in the layout.
      id = R.id.localTimeValue;
      TextView localTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (localTimeValue == null) {
        break missingId;
      }

      id = R.id.localtime;
      TextView localtime = ViewBindings.findChildViewById(rootView, id);
      if (localtime == null) {
        break missingId;
      }

      id = R.id.localtimeContainer;
      FrameLayout localtimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (localtimeContainer == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phoneContainer;
      FrameLayout phoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneContainer == null) {
        break missingId;
      }

      id = R.id.phoneValue;
      TextView phoneValue = ViewBindings.findChildViewById(rootView, id);
      if (phoneValue == null) {
        break missingId;
      }

      id = R.id.timezone;
      TextView timezone = ViewBindings.findChildViewById(rootView, id);
      if (timezone == null) {
        break missingId;
      }

      id = R.id.timezoneContainer;
      FrameLayout timezoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (timezoneContainer == null) {
        break missingId;
      }

      id = R.id.timezoneValue;
      TextView timezoneValue = ViewBindings.findChildViewById(rootView, id);
      if (timezoneValue == null) {
        break missingId;
      }

      // The last required lookup: reaching the constructor call below means all thirteen ids
      // resolved.
      id = com.brivirel.flight.tracker.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after every lookup, so a root of the wrong type surfaces
      // as ClassCastException only when no child is missing.
      return new ViewAirportAirportInfoViewBinding((ConstraintLayout) rootView, city, cityContainer,
          cityValue, localTimeValue, localtime, localtimeContainer, phone, phoneContainer,
          phoneValue, timezone, timezoneContainer, timezoneValue, title);
    }
    // A missing timezoneValue, for example, reports "Missing required view with ID:
    // com.brivirel.flight.tracker:id/timezoneValue".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
