/*
 * Inflates the boarding pass layout and binds twenty-two of its views to final fields: thirteen
 * TextViews, three ImageViews, three FrameLayouts, a ConstraintLayout, an AppBarLayout and a
 * Toolbar. The flow is inflate, then bind, then a private constructor, so every instance is built
 * from one view tree and only once all twenty-two ids have been found. Nothing is shared between
 * instances; each field is set once and never reassigned.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentFlightBoardingPassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView airlineIcon;

  @NonNull
  public final TextView airportArrivalCode;

  @NonNull
  public final TextView airportArrivalTime;

  @NonNull
  public final TextView airportDepartureCode;

  @NonNull
  public final TextView airportDepartureTime;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout bottomDivider;

  @NonNull
  public final TextView clazz;

  @NonNull
  public final TextView clazzValue;

  @NonNull
  public final ImageView codeImage;

  @NonNull
  public final TextView date;

  /**
   * Typed as TextView; bind fails with ClassCastException if the view under deleteButton is not
   * one.
   */
  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView flightNumber;

  @NonNull
  public final TextView gate;

  @NonNull
  public final TextView gateValue;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final FrameLayout middleDivider;

  @NonNull
  public final ImageView plane;

  @NonNull
  public final TextView seat;

  @NonNull
  public final TextView seatValue;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout topDivider;

  /**
   * Twenty-three parameters, the root first and then the views in field order; several share a
   * type, so the call in bind must keep this exact order for each field to get its own view.
   */
  private FragmentFlightBoardingPassBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView airlineIcon, @NonNull TextView airportArrivalCode,
      @NonNull TextView airportArrivalTime, @NonNull TextView airportDepartureCode,
      @NonNull TextView airportDepartureTime, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout bottomDivider, @NonNull TextView clazz, @NonNull TextView clazzValue,
      @NonNull ImageView codeImage, @NonNull TextView date, @NonNull TextView deleteButton,
      @NonNull TextView flightNumber, @NonNull TextView gate, @NonNull TextView gateValue,
      @NonNull ConstraintLayout mainContent, @NonNull FrameLayout middleDivider,
      @NonNull ImageView plane, @NonNull TextView seat, @NonNull TextView seatValue,
      @NonNull Toolbar toolbar, @NonNull FrameLayout topDivider) {
    this.rootView = rootView;
    this.airlineIcon = airlineIcon;
    this.airportArrivalCode = airportArrivalCode;
    this.airportArrivalTime = airportArrivalTime;
    this.airportDepartureCode = airportDepartureCode;
    this.airportDepartureTime = airportDepartureTime;
    this.appBar = appBar;
    this.bottomDivider = bottomDivider;
    this.clazz = clazz;
    this.clazzValue = clazzValue;
    this.codeImage = codeImage;
    this.date = date;
    this.deleteButton = deleteButton;
    this.flightNumber = flightNumber;
    this.gate = gate;
    this.gateValue = gateValue;
    this.mainContent = mainContent;
    this.middleDivider = middleDivider;
    this.plane = plane;
    this.seat = seat;
    this.seatValue = seatValue;
    this.toolbar = toolbar;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlightBoardingPassBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent skips layout params for the root, so its layout_ attributes take effect only
    // once a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlightBoardingPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only shapes layout params, and addView
    // below requires it to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_flight_boarding_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlightBoardingPassBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its id is reported in the exception.
    int id;
    missingId: {
      // The generic lookup takes the type of the local, so a different view class under this id
      // raises ClassCastException, not the missing-id message.
      id = R.id.airlineIcon;
      ImageView airlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (airlineIcon == null) {
        break missingId;
      }

      id = R.id.airportArrivalCode;
      TextView airportArrivalCode = ViewBindings.findChildViewById(rootView, id);
      if (airportArrivalCode == null) {
        break missingId;
      }

      id = R.id.airportArrivalTime;
      TextView airportArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (airportArrivalTime == null) {
        break missingId;
      }

      id = R.id.airportDepartureCode;
      TextView airportDepartureCode = ViewBindings.findChildViewById(rootView, id);
      if (airportDepartureCode == null) {
        break missingId;
      }

      id = R.id.airportDepartureTime;
      TextView airportDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (airportDepartureTime == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      FrameLayout bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // clazz and clazzValue are separate lookups with separate ids; finding one says nothing
      // about the other.
      id = R.id.clazz;
      TextView clazz = ViewBindings.findChildViewById(rootView, id);
      if (clazz == null) {
        break missingId;
      }

      id = R.id.clazzValue;
      TextView clazzValue = ViewBindings.findChildViewById(rootView, id);
      if (clazzValue == null) {
        break missingId;
      }

      id = R.id.codeImage;
      ImageView codeImage = ViewBindings.findChildViewById(rootView, id);
      if (codeImage == null) {
        break missingId;
      }

      id = R.id.date;
      // date is only a TextView reference; nothing here parses or formats a value, the binding
      // just hands out the view.
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.flightNumber;
      TextView flightNumber = ViewBindings.findChildViewById(rootView, id);
      if (flightNumber == null) {
        break missingId;
      }

      id = R.id.gate;
      TextView gate = ViewBindings.findChildViewById(rootView, id);
      if (gate == null) {
        break missingId;
      }

      id = R.id.gateValue;
      TextView gateValue = ViewBindings.findChildViewById(rootView, id);
      if (gateValue == null) {
        break missingId;
      }

      id = R.id.mainContent;
      // mainContent is found among the root's descendants, and the views nested inside it are
      // reached by the same subtree search, so they need no lookup through this container.
      ConstraintLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.middleDivider;
      FrameLayout middleDivider = ViewBindings.findChildViewById(rootView, id);
      if (middleDivider == null) {
        break missingId;
      }

      id = R.id.plane;
      ImageView plane = ViewBindings.findChildViewById(rootView, id);
      if (plane == null) {
        break missingId;
      }

      id = R.id.seat;
      TextView seat = ViewBindings.findChildViewById(rootView, id);
      if (seat == null) {
        break missingId;
      }

      id = R.id.seatValue;
      TextView seatValue = ViewBindings.findChildViewById(rootView, id);
      if (seatValue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topDivider;
      // The last lookup; only after it succeeds does control reach the constructor call.
      FrameLayout topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // With thirteen TextViews passed among the arguments, one swapped with another of the same
      // type would still compile, so this list must track the constructor's parameter order.
      return new FragmentFlightBoardingPassBinding((LinearLayout) rootView, airlineIcon,
          airportArrivalCode, airportArrivalTime, airportDepartureCode, airportDepartureTime,
          appBar, bottomDivider, clazz, clazzValue, codeImage, date, deleteButton, flightNumber,
          gate, gateValue, mainContent, middleDivider, plane, seat, seatValue, toolbar,
          topDivider);
    }
    // id holds whichever lookup failed: with appBar missing, the five views before it are found,
    // the message ends in <package>:id/appBar and the sixteen after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
