/*
 * Binds the view_flight_check_in_item layout, a CardView wrapping a single FlightCheckInView. The
 * inflate overloads inflate without attaching, optionally add the card to the parent, and call
 * bind. bind requires that one child and throws, naming its ID, when it is absent.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.brivirel.flight.tracker.ui.view.checkin.FlightCheckInView;

public final class ViewFlightCheckInItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FlightCheckInView checkIn;

  private ViewFlightCheckInItemBinding(@NonNull CardView rootView,
      @NonNull FlightCheckInView checkIn) {
    this.rootView = rootView;
    this.checkIn = checkIn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFlightCheckInItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlightCheckInItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the card itself comes back for bind; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_flight_check_in_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlightCheckInItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The one required child is the FlightCheckInView. If it is absent, id still holds
      // R.id.checkIn and the exception names it.
      id = R.id.checkIn;
      FlightCheckInView checkIn = ViewBindings.findChildViewById(rootView, id);
      if (checkIn == null) {
        break missingId;
      }

      return new ViewFlightCheckInItemBinding((CardView) rootView, checkIn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
