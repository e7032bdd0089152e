/*
 * Wraps the airport details map layout, a ConstraintLayout root holding a MapView, a FrameLayout
 * cover, a ProgressBar, and an ImageButton, LinearLayout container and TextView for each of food,
 * gates, lounge and restroom. inflate builds the layout and forwards the new root to bind, or a
 * caller binds an existing root directly. bind resolves all fifteen children by id in alphabetical
 * order of their ids before it constructs the binding, so a returned binding never holds an
 * unresolved field. The first absent id ends the lookups and is named in the thrown exception.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.torreria.maps.MapView;

public final class ViewAirportDetailsMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
  public final FrameLayout mapCover;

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

  /**
   * Private, so instances come only from bind, which passes each argument only after a successful
   * lookup; the constructor itself only stores the references.
   */
  private ViewAirportDetailsMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton food, @NonNull LinearLayout foodContainer, @NonNull TextView foodText,
      @NonNull ImageButton gates, @NonNull LinearLayout gatesContainer,
      @NonNull TextView gatesText, @NonNull ImageButton lounge,
      @NonNull LinearLayout loungeContainer, @NonNull TextView loungeText,
      @NonNull FrameLayout mapCover, @NonNull MapView mapView, @NonNull ProgressBar progressBar,
      @NonNull ImageButton restroom, @NonNull LinearLayout restroomContainer,
      @NonNull TextView restroomText) {
    this.rootView = rootView;
    this.food = food;
    this.foodContainer = foodContainer;
    this.foodText = foodText;
    this.gates = gates;
    this.gatesContainer = gatesContainer;
    this.gatesText = gatesText;
    this.lounge = lounge;
    this.loungeContainer = loungeContainer;
    this.loungeText = loungeText;
    this.mapCover = mapCover;
    this.mapView = mapView;
    this.progressBar = progressBar;
    this.restroom = restroom;
    this.restroomContainer = restroomContainer;
    this.restroomText = restroomText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAirportDetailsMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAirportDetailsMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the ConstraintLayout root itself, which bind casts;
    // the optional parent only provides layout parameters for it.
    View root = inflater.inflate(R.layout.view_airport_details_map, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; a true attachToParent with a null parent throws
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAirportDetailsMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every break leaves this labelled block with id set to the lookup that returned null, which
    // skips the constructor call and falls through to the exception below.
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself, so each id must
      // belong to a view inside the layout; the result takes the declared type on assignment.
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

      id = R.id.mapCover;
      FrameLayout mapCover = ViewBindings.findChildViewById(rootView, id);
      if (mapCover == null) {
        break missingId;
      }

      id = R.id.mapView;
      // MapView comes from the com.torreria.maps library. A view with this id but of another
      // type fails with ClassCastException here rather than being reported as missing.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The fully qualified name refers to the same R class imported above, so this is the same id
      // R.id.progressBar would give.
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

      // Reached only when all fifteen lookups returned non-null; the root is cast to
      // ConstraintLayout here, so a root of another type fails with ClassCastException after every
      // child was found.
      return new ViewAirportDetailsMapBinding((ConstraintLayout) rootView, food, foodContainer,
          foodText, gates, gatesContainer, gatesText, lounge, loungeContainer, loungeText, mapCover,
          mapView, progressBar, restroom, restroomContainer, restroomText);
    }
    // For example, if foodText is absent, the food and foodContainer lookups succeed, id holds
    // R.id.foodText when the block is left, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
