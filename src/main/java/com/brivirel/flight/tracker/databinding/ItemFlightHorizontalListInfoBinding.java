/*
 * Wraps a layout whose root is a HorizontalScrollView holding a boarding pass view, a check-in
 * view and a traveller checklist view, and exposes each as a typed field. Either inflate overload
 * builds the view tree and hands its root to bind. bind finds the three children by ID and builds
 * the binding through the private constructor, and it can also be called on a view that already
 * holds this layout.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.brivirel.flight.tracker.ui.fragments.flight.full.view.FlightBoardingPassView;
import com.brivirel.flight.tracker.ui.fragments.flight.full.view.FlightCheckInView;
import com.brivirel.flight.tracker.ui.fragments.flight.full.view.FlightTravellerChecklistView;

public final class ItemFlightHorizontalListInfoBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final FlightBoardingPassView boardingPass;

  @NonNull
  public final FlightCheckInView checkIn;

  @NonNull
  public final FlightTravellerChecklistView checklist;

  private ItemFlightHorizontalListInfoBinding(@NonNull HorizontalScrollView rootView,
      @NonNull FlightBoardingPassView boardingPass, @NonNull FlightCheckInView checkIn,
      @NonNull FlightTravellerChecklistView checklist) {
    this.rootView = rootView;
    this.boardingPass = boardingPass;
    this.checkIn = checkIn;
    this.checklist = checklist;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlightHorizontalListInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlightHorizontalListInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater build layout params for the
    // parent type without adding the view yet; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_flight_horizontal_list_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlightHorizontalListInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so the first failed lookup breaks with id naming
    // that view; for example, a missing checkIn makes the message use the resource name of
    // R.id.checkIn.
    missingId: {
      id = R.id.boardingPass;
      FlightBoardingPassView boardingPass = ViewBindings.findChildViewById(rootView, id);
      if (boardingPass == null) {
        break missingId;
      }

      id = R.id.checkIn;
      FlightCheckInView checkIn = ViewBindings.findChildViewById(rootView, id);
      if (checkIn == null) {
        break missingId;
      }

      id = R.id.checklist;
      FlightTravellerChecklistView checklist = ViewBindings.findChildViewById(rootView, id);
      if (checklist == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a HorizontalScrollView.
      return new ItemFlightHorizontalListInfoBinding((HorizontalScrollView) rootView, boardingPass,
          checkIn, checklist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
