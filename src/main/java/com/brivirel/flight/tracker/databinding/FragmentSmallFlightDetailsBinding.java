/*
 * Gives typed access to the eighteen child views of the small flight details layout: airline
 * images and name, airport codes, cities, times, status, a progress SeekBar, a save Button, and a
 * ConstraintLayout Group. inflate produces the view tree from the layout and always hands its root
 * to bind. bind resolves each id in turn and either constructs the holder or throws
 * NullPointerException with the resource name of the first absent view. The fields are final, so a
 * holder keeps pointing at the same views for its whole life.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

/**
 * Instances can be made only by bind, because the constructor is private.
 */
public final class FragmentSmallFlightDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView airlineIcon;

  @NonNull
  public final TextView airlineName;

  @NonNull
  public final ImageView airlinePhoto;

  @NonNull
  public final TextView airportArrivalCode;

  @NonNull
  public final TextView airportDepartureCode;

  @NonNull
  public final TextView arrivalCity;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final FrameLayout barView;

  /**
   * A ConstraintLayout Group is a helper whose visibility setting applies to the views it
   * references. It is still a View with an id, so it is looked up and required like any other
   * child.
   */
  @NonNull
  public final Group bottomGroup;

  @NonNull
  public final TextView departureCity;

  @NonNull
  public final TextView departureDate;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final TextView flightCode;

  @NonNull
  public final TextView flightModel;

  @NonNull
  public final SeekBar flightProgress;

  @NonNull
  public final TextView flightStatus;

  @NonNull
  public final Button saveButton;

  /**
   * Takes the root plus one argument per field, in the same order the lookups in bind run; bind
   * calls it only after every lookup succeeded.
   */
  private FragmentSmallFlightDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView airlineIcon, @NonNull TextView airlineName, @NonNull ImageView airlinePhoto,
      @NonNull TextView airportArrivalCode, @NonNull TextView airportDepartureCode,
      @NonNull TextView arrivalCity, @NonNull TextView arrivalTime, @NonNull FrameLayout barView,
      @NonNull Group bottomGroup, @NonNull TextView departureCity,
      @NonNull TextView departureDate, @NonNull TextView departureTime,
      @NonNull FrameLayout divider, @NonNull TextView flightCode, @NonNull TextView flightModel,
      @NonNull SeekBar flightProgress, @NonNull TextView flightStatus, @NonNull Button saveButton) {
    this.rootView = rootView;
    this.airlineIcon = airlineIcon;
    this.airlineName = airlineName;
    this.airlinePhoto = airlinePhoto;
    this.airportArrivalCode = airportArrivalCode;
    this.airportDepartureCode = airportDepartureCode;
    this.arrivalCity = arrivalCity;
    this.arrivalTime = arrivalTime;
    this.barView = barView;
    this.bottomGroup = bottomGroup;
    this.departureCity = departureCity;
    this.departureDate = departureDate;
    this.departureTime = departureTime;
    this.divider = divider;
    this.flightCode = flightCode;
    this.flightModel = flightModel;
    this.flightProgress = flightProgress;
    this.flightStatus = flightStatus;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the returned root is not attached anywhere and carries no parent-derived
   * layout params.
   */
  @NonNull
  public static FragmentSmallFlightDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is then called on it
   * without a check.
   */
  @NonNull
  public static FragmentSmallFlightDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so that inflate returns the inflated root rather than parent;
    // attaching afterwards keeps bind working on the layout's own root.
    View root = inflater.inflate(R.layout.fragment_small_flight_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the views under rootView. Because the block exits at the first null, the
   * order below decides which id is reported: with both departureCity and saveButton absent,
   * departureCity is named. A view of the wrong class fails its assignment with ClassCastException
   * before any later lookup runs.
   */
  @NonNull
  public static FragmentSmallFlightDetailsBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and is reported by its resource name.
    int id;
    missingId:
    {
      id = R.id.airlineIcon;
      ImageView airlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (airlineIcon == null) {
        break missingId;
      }

      id = R.id.airlineName;
      TextView airlineName = ViewBindings.findChildViewById(rootView, id);
      if (airlineName == null) {
        break missingId;
      }

      id = R.id.airlinePhoto;
      ImageView airlinePhoto = ViewBindings.findChildViewById(rootView, id);
      if (airlinePhoto == null) {
        break missingId;
      }

      id = R.id.airportArrivalCode;
      TextView airportArrivalCode = ViewBindings.findChildViewById(rootView, id);
      if (airportArrivalCode == null) {
        break missingId;
      }

      id = R.id.airportDepartureCode;
      TextView airportDepartureCode = ViewBindings.findChildViewById(rootView, id);
      if (airportDepartureCode == null) {
        break missingId;
      }

      id = R.id.arrivalCity;
      TextView arrivalCity = ViewBindings.findChildViewById(rootView, id);
      if (arrivalCity == null) {
        break missingId;
      }

      id = R.id.arrivalTime;
      TextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.barView;
      FrameLayout barView = ViewBindings.findChildViewById(rootView, id);
      if (barView == null) {
        break missingId;
      }

      // Group is looked up with the same generic helper as the other views; if the layout has no
      // view with this id, binding stops here.
      id = R.id.bottomGroup;
      Group bottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomGroup == null) {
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

      id = R.id.departureTime;
      TextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.divider;
      FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.flightCode;
      TextView flightCode = ViewBindings.findChildViewById(rootView, id);
      if (flightCode == null) {
        break missingId;
      }

      id = R.id.flightModel;
      TextView flightModel = ViewBindings.findChildViewById(rootView, id);
      if (flightModel == null) {
        break missingId;
      }

      id = R.id.flightProgress;
      SeekBar flightProgress = ViewBindings.findChildViewById(rootView, id);
      if (flightProgress == null) {
        break missingId;
      }

      id = R.id.flightStatus;
      TextView flightStatus = ViewBindings.findChildViewById(rootView, id);
      if (flightStatus == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups found their views. The root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentSmallFlightDetailsBinding((ConstraintLayout) rootView, airlineIcon,
          airlineName, airlinePhoto, airportArrivalCode, airportDepartureCode, arrivalCity,
          arrivalTime, barView, bottomGroup, departureCity, departureDate, departureTime, divider,
          flightCode, flightModel, flightProgress, flightStatus, saveButton);
    }
    // Uses the id of the lookup that broke out; getResourceName turns it into the readable
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a holder with missing views, so
    // callers can rely on every field being set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
