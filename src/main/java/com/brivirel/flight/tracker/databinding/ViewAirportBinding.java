/*
 * Wraps the inflated airport card layout, whose root is a CardView, and exposes its text and image
 * children as final fields. inflate creates the layout and passes the root on to bind, and bind
 * can also wrap a root inflated elsewhere. bind finds the children by id in a fixed order and
 * builds the binding only if each one is found; otherwise it stops at the first absent id and
 * throws with that id's name.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

public final class ViewAirportBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView airportAddress;

  /**
   * Holds the same CardView object as rootView, so getRoot() and airportCard are two handles on
   * one view, not a parent and a child.
   */
  @NonNull
  public final CardView airportCard;

  @NonNull
  public final TextView airportCode;

  @NonNull
  public final TextView airportName;

  @NonNull
  public final TextView airportTime;

  @NonNull
  public final TextView airportTimezone;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final ImageView dotSeparator;

  private ViewAirportBinding(@NonNull CardView rootView, @NonNull TextView airportAddress,
      @NonNull CardView airportCard, @NonNull TextView airportCode, @NonNull TextView airportName,
      @NonNull TextView airportTime, @NonNull TextView airportTimezone, @NonNull ImageView chevron,
      @NonNull ImageView dotSeparator) {
    this.rootView = rootView;
    this.airportAddress = airportAddress;
    this.airportCard = airportCard;
    this.airportCode = airportCode;
    this.airportName = airportName;
    this.airportTime = airportTime;
    this.airportTimezone = airportTimezone;
    this.chevron = chevron;
    this.dotSeparator = dotSeparator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAirportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAirportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns the card itself; parent, when given, only
    // supplies layout parameters, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.view_airport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAirportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.airportAddress;
      TextView airportAddress = ViewBindings.findChildViewById(rootView, id);
      if (airportAddress == null) {
        break missingId;
      }

      // The root serves as airportCard without any lookup. This cast runs after the airportAddress
      // check but before the others, so a non-CardView root that has airportAddress fails here
      // with ClassCastException before any later id is checked.
      CardView airportCard = (CardView) rootView;

      id = R.id.airportCode;
      TextView airportCode = ViewBindings.findChildViewById(rootView, id);
      if (airportCode == null) {
        break missingId;
      }

      id = R.id.airportName;
      TextView airportName = ViewBindings.findChildViewById(rootView, id);
      if (airportName == null) {
        break missingId;
      }

      id = R.id.airportTime;
      TextView airportTime = ViewBindings.findChildViewById(rootView, id);
      if (airportTime == null) {
        break missingId;
      }

      id = R.id.airportTimezone;
      TextView airportTimezone = ViewBindings.findChildViewById(rootView, id);
      if (airportTimezone == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.dotSeparator;
      ImageView dotSeparator = ViewBindings.findChildViewById(rootView, id);
      if (dotSeparator == null) {
        break missingId;
      }

      return new ViewAirportBinding((CardView) rootView, airportAddress, airportCard, airportCode,
          airportName, airportTime, airportTimezone, chevron, dotSeparator);
    }
    // id still holds the id that was just tried, which is the one not found; getResourceName turns
    // it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
