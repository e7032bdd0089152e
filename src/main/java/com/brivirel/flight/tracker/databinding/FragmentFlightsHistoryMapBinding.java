/*
 * Binds the flight history map layout to typed fields: a ConstraintLayout root, an app bar, a
 * toolbar, a nested bottomInfo container, three Barrier helpers and six title and value TextView
 * pairs. The inflate methods create the tree and pass it to bind. bind looks up all eighteen
 * children by id in field order and builds the binding through the private constructor. If any
 * lookup finds nothing, bind stops and throws, naming that id. The fields are final, so each
 * binding is fixed to one view tree.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentFlightsHistoryMapBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout, because bind casts the root to that type when it builds the
   * binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView airplanesTitle;

  @NonNull
  public final TextView airplanesValue;

  @NonNull
  public final TextView airportsTitle;

  @NonNull
  public final TextView airportsValue;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * The three Barrier fields are ConstraintLayout helpers that draw nothing. They are still looked
   * up like other views, so the layout must keep an element with each of their ids or bind fails.
   */
  @NonNull
  public final Barrier bottomBarrier;

  /**
   * bottomInfo is itself a ConstraintLayout. Views placed inside it are still found, because each
   * lookup searches the whole tree below the root, not just its direct children.
   */
  @NonNull
  public final ConstraintLayout bottomInfo;

  @NonNull
  public final TextView countriesTitle;

  @NonNull
  public final TextView countriesValue;

  @NonNull
  public final TextView distanceTitle;

  @NonNull
  public final TextView distanceValue;

  @NonNull
  public final TextView flightTimeTitle;

  @NonNull
  public final TextView flightTimeValue;

  @NonNull
  public final TextView flightsTitle;

  @NonNull
  public final TextView flightsValue;

  @NonNull
  public final Barrier middleBarrier;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Barrier topBarrier;

  /**
   * Private, so every instance comes from bind after all eighteen lookups succeeded.
   */
  private FragmentFlightsHistoryMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView airplanesTitle, @NonNull TextView airplanesValue,
      @NonNull TextView airportsTitle, @NonNull TextView airportsValue,
      @NonNull AppBarLayout appBar, @NonNull Barrier bottomBarrier,
      @NonNull ConstraintLayout bottomInfo, @NonNull TextView countriesTitle,
      @NonNull TextView countriesValue, @NonNull TextView distanceTitle,
      @NonNull TextView distanceValue, @NonNull TextView flightTimeTitle,
      @NonNull TextView flightTimeValue, @NonNull TextView flightsTitle,
      @NonNull TextView flightsValue, @NonNull Barrier middleBarrier, @NonNull Toolbar toolbar,
      @NonNull Barrier topBarrier) {
    this.rootView = rootView;
    this.airplanesTitle = airplanesTitle;
    this.airplanesValue = airplanesValue;
    this.airportsTitle = airportsTitle;
    this.airportsValue = airportsValue;
    this.appBar = appBar;
    this.bottomBarrier = bottomBarrier;
    this.bottomInfo = bottomInfo;
    this.countriesTitle = countriesTitle;
    this.countriesValue = countriesValue;
    this.distanceTitle = distanceTitle;
    this.distanceValue = distanceValue;
    this.flightTimeTitle = flightTimeTitle;
    this.flightTimeValue = flightTimeValue;
    this.flightsTitle = flightsTitle;
    this.flightsValue = flightsValue;
    this.middleBarrier = middleBarrier;
    this.toolbar = toolbar;
    this.topBarrier = topBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind was given, the ancestor of every bound field.
    return rootView;
  }

  @NonNull
  public static FragmentFlightsHistoryMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlightsHistoryMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. false leaves attaching to the check below, and a
    // true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_flights_history_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflating checks every required id before the caller touches any field.
    return bind(root);
  }

  @NonNull
  public static FragmentFlightsHistoryMapBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // id is set before each of the eighteen lookups, so a break carries the absent view's id.
    // Lookups stop at the first miss: if both airplanesTitle and topBarrier were absent, only
    // airplanesTitle would be reported.
    missingId: {
      id = R.id.airplanesTitle;
      TextView airplanesTitle = ViewBindings.findChildViewById(rootView, id);
      if (airplanesTitle == null) {
        break missingId;
      }

      id = R.id.airplanesValue;
      TextView airplanesValue = ViewBindings.findChildViewById(rootView, id);
      if (airplanesValue == null) {
        break missingId;
      }

      id = R.id.airportsTitle;
      TextView airportsTitle = ViewBindings.findChildViewById(rootView, id);
      if (airportsTitle == null) {
        break missingId;
      }

      id = R.id.airportsValue;
      TextView airportsValue = ViewBindings.findChildViewById(rootView, id);
      if (airportsValue == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottomBarrier;
      // The lookup result is cast to Barrier here. A view with this id of another class throws
      // ClassCastException instead of breaking out.
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.bottomInfo;
      ConstraintLayout bottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfo == null) {
        break missingId;
      }

      id = R.id.countriesTitle;
      TextView countriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (countriesTitle == null) {
        break missingId;
      }

      id = R.id.countriesValue;
      TextView countriesValue = ViewBindings.findChildViewById(rootView, id);
      if (countriesValue == null) {
        break missingId;
      }

      id = R.id.distanceTitle;
      TextView distanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (distanceTitle == null) {
        break missingId;
      }

      id = R.id.distanceValue;
      TextView distanceValue = ViewBindings.findChildViewById(rootView, id);
      if (distanceValue == null) {
        break missingId;
      }

      id = R.id.flightTimeTitle;
      TextView flightTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (flightTimeTitle == null) {
        break missingId;
      }

      id = R.id.flightTimeValue;
      TextView flightTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (flightTimeValue == null) {
        break missingId;
      }

      id = R.id.flightsTitle;
      TextView flightsTitle = ViewBindings.findChildViewById(rootView, id);
      if (flightsTitle == null) {
        break missingId;
      }

      id = R.id.flightsValue;
      TextView flightsValue = ViewBindings.findChildViewById(rootView, id);
      if (flightsValue == null) {
        break missingId;
      }

      id = R.id.middleBarrier;
      Barrier middleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (middleBarrier == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view.
      return new FragmentFlightsHistoryMapBinding((ConstraintLayout) rootView, airplanesTitle,
          airplanesValue, airportsTitle, airportsValue, appBar, bottomBarrier, bottomInfo,
          countriesTitle, countriesValue, distanceTitle, distanceValue, flightTimeTitle,
          flightTimeValue, flightsTitle, flightsValue, middleBarrier, toolbar, topBarrier);
    }
    // getResourceName gives the package:type/entry name, so the NullPointerException message
    // identifies which of the eighteen views is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
