/*
 * Binds the airport map layout, rooted in a FrameLayout, to nineteen required views: a map view, a
 * zones spinner, an app bar and toolbar, two progress bars, a bottom content area, and four
 * ImageButton, LinearLayout and TextView triples for food, gates, lounge and restroom. The two
 * inflate overloads create the hierarchy and pass it to bind, which resolves the ids one after
 * another and returns a fully populated binding or throws on the first one that is absent. The
 * fields are final and set once in the private constructor.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.brivirel.flight.tracker.ui.fragments.airport.map.view.AirportZonesSpinner;
import com.google.android.material.appbar.AppBarLayout;
import com.torreria.maps.MapView;

public final class FragmentAirportMapBinding implements ViewBinding {
  /**
   * FrameLayout root; bind casts the passed view to this type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout bottomContent;

  @NonNull
  public final ProgressBar bottomProgressBar;

  @NonNull
  public final ImageButton food;

  @NonNull
  public final LinearLayout foodContainer;

  @NonNull
  public final TextView foodText;

  @NonNull
  public final ImageButton gates;

  @NonNull
  public final LinearLayout gatesContainer;

  @NonNull
  public final TextView gatesText;

  @NonNull
  public final ImageButton lounge;

  @NonNull
  public final LinearLayout loungeContainer;

  @NonNull
  public final TextView loungeText;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageButton restroom;

  @NonNull
  public final LinearLayout restroomContainer;

  @NonNull
  public final TextView restroomText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AirportZonesSpinner zonesSpinner;

  /**
   * Takes the nineteen views in the same order bind passes them; many parameters share a type, so
   * reordering only one side would still compile yet wire fields to the wrong views.
   */
  private FragmentAirportMapBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout bottomContent, @NonNull ProgressBar bottomProgressBar,
      @NonNull ImageButton food, @NonNull LinearLayout foodContainer, @NonNull TextView foodText,
      @NonNull ImageButton gates, @NonNull LinearLayout gatesContainer,
      @NonNull TextView gatesText, @NonNull ImageButton lounge,
      @NonNull LinearLayout loungeContainer, @NonNull TextView loungeText, @NonNull MapView mapView,
      @NonNull ProgressBar progressBar, @NonNull ImageButton restroom,
      @NonNull LinearLayout restroomContainer, @NonNull TextView restroomText,
      @NonNull Toolbar toolbar, @NonNull AirportZonesSpinner zonesSpinner) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomContent = bottomContent;
    this.bottomProgressBar = bottomProgressBar;
    this.food = food;
    this.foodContainer = foodContainer;
    this.foodText = foodText;
    this.gates = gates;
    this.gatesContainer = gatesContainer;
    this.gatesText = gatesText;
    this.lounge = lounge;
    this.loungeContainer = loungeContainer;
    this.loungeText = loungeText;
    this.mapView = mapView;
    this.progressBar = progressBar;
    this.restroom = restroom;
    this.restroomContainer = restroomContainer;
    this.restroomText = restroomText;
    this.toolbar = toolbar;
    this.zonesSpinner = zonesSpinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and without attaching.
   */
  @NonNull
  public static FragmentAirportMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirportMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true; the parent, when
    // non-null, only supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_airport_map, parent, false);
    // Requires a non-null parent when true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * Expects the root of this map layout: a FrameLayout whose descendants carry all nineteen ids
   * below; the first absent id ends the method with NullPointerException.
   */
  @NonNull
  public static FragmentAirportMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any break jumps past the return to the throw, carrying the last id assigned. With only
    // zonesSpinner missing, eighteen lookups succeed, id ends as R.id.zonesSpinner, and the
    // exception names that id.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottomContent;
      LinearLayout bottomContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomContent == null) {
        break missingId;
      }

      id = R.id.bottomProgressBar;
      ProgressBar bottomProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgressBar == null) {
        break missingId;
      }

      id = R.id.food;
      ImageButton food = ViewBindings.findChildViewById(rootView, id);
      if (food == null) {
        break missingId;
      }

      id = R.id.foodContainer;
      LinearLayout foodContainer = ViewBindings.findChildViewById(rootView, id);
      if (foodContainer == null) {
        break missingId;
      }

      id = R.id.foodText;
      TextView foodText = ViewBindings.findChildViewById(rootView, id);
      if (foodText == null) {
        break missingId;
      }

      id = R.id.gates;
      ImageButton gates = ViewBindings.findChildViewById(rootView, id);
      if (gates == null) {
        break missingId;
      }

      id = R.id.gatesContainer;
      LinearLayout gatesContainer = ViewBindings.findChildViewById(rootView, id);
      if (gatesContainer == null) {
        break missingId;
      }

      id = R.id.gatesText;
      TextView gatesText = ViewBindings.findChildViewById(rootView, id);
      if (gatesText == null) {
        break missingId;
      }

      id = R.id.lounge;
      ImageButton lounge = ViewBindings.findChildViewById(rootView, id);
      if (lounge == null) {
        break missingId;
      }

      id = R.id.loungeContainer;
      LinearLayout loungeContainer = ViewBindings.findChildViewById(rootView, id);
      if (loungeContainer == null) {
        break missingId;
      }

      id = R.id.loungeText;
      TextView loungeText = ViewBindings.findChildViewById(rootView, id);
      if (loungeText == null) {
        break missingId;
      }

      // The generic lookup is cast to MapView on assignment, so a view of another class under this
      // id fails with ClassCastException rather than the missing-view error.
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // Fully qualified R, the same class as the import, so this is the ordinary progressBar id.
      id = com.brivirel.flight.tracker.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.restroom;
      ImageButton restroom = ViewBindings.findChildViewById(rootView, id);
      if (restroom == null) {
        break missingId;
      }

      id = R.id.restroomContainer;
      LinearLayout restroomContainer = ViewBindings.findChildViewById(rootView, id);
      if (restroomContainer == null) {
        break missingId;
      }

      id = R.id.restroomText;
      TextView restroomText = ViewBindings.findChildViewById(rootView, id);
      if (restroomText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Same cast rule as mapView: the view under this id must be an AirportZonesSpinner.
      id = R.id.zonesSpinner;
      AirportZonesSpinner zonesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (zonesSpinner == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null; the root cast throws ClassCastException
      // if bind was given a view that is not a FrameLayout.
      return new FragmentAirportMapBinding((FrameLayout) rootView, appBar, bottomContent,
          bottomProgressBar, food, foodContainer, foodText, gates, gatesContainer, gatesText,
          lounge, loungeContainer, loungeText, mapView, progressBar, restroom, restroomContainer,
          restroomText, toolbar, zonesSpinner);
    }
    // getResourceName gives the package:type/entry form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
