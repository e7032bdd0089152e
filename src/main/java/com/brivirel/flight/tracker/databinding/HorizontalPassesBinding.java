/*
 * Binds a HorizontalScrollView root to three app-specific custom views: a boarding pass, a
 * check-in view and a traveller checklist. bind expects the already inflated root, finds each
 * custom view by id in that order and throws NullPointerException naming the first absent id. The
 * fields are typed with the custom classes, so the layout must declare those classes at these ids.
 * Otherwise the assignment from findChildViewById's generic result throws ClassCastException.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.horizontal.view.FlightBoardingPassView;
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.horizontal.view.FlightCheckInView;
import com.brivirel.flight.tracker.ui.fragments.flight.full.list.horizontal.view.FlightTravellerChecklistView;

public final class HorizontalPassesBinding implements ViewBinding {
  @NonNull private final HorizontalScrollView rootView;

  @NonNull public final FlightBoardingPassView boardingPassView;

  @NonNull public final FlightCheckInView checkInView;

  @NonNull public final FlightTravellerChecklistView checklistView;

  private HorizontalPassesBinding(@NonNull HorizontalScrollView rootView,
      @NonNull FlightBoardingPassView boardingPassView, @NonNull FlightCheckInView checkInView,
      @NonNull FlightTravellerChecklistView checklistView) {
    this.rootView = rootView;
    this.boardingPassView = boardingPassView;
    this.checkInView = checkInView;
    this.checklistView = checklistView;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalPassesBinding bind(@NonNull View rootView) {
    // Any missing child view falls through to the exception below.
    int id;
    // Lookups search beneath the scroll view, so the three views may sit inside its single direct
    // child rather than directly under it.
    missingId: {
      id = R.id.boarding_pass_view;
      FlightBoardingPassView boardingPassView = ViewBindings.findChildViewById(rootView, id);
      if (boardingPassView == null) {
        break missingId;
      }

      id = R.id.check_in_view;
      FlightCheckInView checkInView = ViewBindings.findChildViewById(rootView, id);
      if (checkInView == null) {
        break missingId;
      }

      id = R.id.checklist_view;
      FlightTravellerChecklistView checklistView = ViewBindings.findChildViewById(rootView, id);
      if (checklistView == null) {
        break missingId;
      }

      // The HorizontalScrollView cast throws ClassCastException for any other root type.
      return new HorizontalPassesBinding((HorizontalScrollView) rootView, boardingPassView,
          checkInView, checklistView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
