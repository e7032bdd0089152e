/*
 * Binds the my-airport list item, whose root is a CustomSwipeRevealLayout holding an AirportView,
 * a delete background and a delete icon. bind checks the three children in order and throws on the
 * first one absent. Otherwise it builds the binding with the root stored twice, once as the
 * private root and once as the public swipeLayout field. Both inflate overloads finish in bind, so
 * every returned binding has all fields set.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.brivirel.flight.tracker.ui.view.airport.AirportView;
import com.brivirel.flight.tracker.ui.view.custom.CustomSwipeRevealLayout;

public final class ItemMyAirportBinding implements ViewBinding {
  @NonNull
  private final CustomSwipeRevealLayout rootView;

  @NonNull
  public final AirportView airportView;

  @NonNull
  public final FrameLayout deleteBackground;

  @NonNull
  public final ImageView deleteIcon;

  /**
   * Same object as rootView. It is exposed as a public field so callers can work the swipe layout
   * without calling getRoot.
   */
  @NonNull
  public final CustomSwipeRevealLayout swipeLayout;

  private ItemMyAirportBinding(@NonNull CustomSwipeRevealLayout rootView,
      @NonNull AirportView airportView, @NonNull FrameLayout deleteBackground,
      @NonNull ImageView deleteIcon, @NonNull CustomSwipeRevealLayout swipeLayout) {
    this.rootView = rootView;
    this.airportView = airportView;
    this.deleteBackground = deleteBackground;
    this.deleteIcon = deleteIcon;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public CustomSwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyAirportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the swipe root carries no parent-derived layout parameters until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyAirportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout parameters; addView then
    // runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_airport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyAirportBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      id = R.id.airportView;
      // A view with this ID that is not an AirportView makes the assignment throw
      // ClassCastException rather than reach the missing-ID message.
      AirportView airportView = ViewBindings.findChildViewById(rootView, id);
      if (airportView == null) {
        break missingId;
      }

      id = R.id.deleteBackground;
      FrameLayout deleteBackground = ViewBindings.findChildViewById(rootView, id);
      if (deleteBackground == null) {
        break missingId;
      }

      id = R.id.deleteIcon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      // The swipe layout is the root itself, not a child, so it is obtained by cast. A root of any
      // other type throws ClassCastException.
      CustomSwipeRevealLayout swipeLayout = (CustomSwipeRevealLayout) rootView;

      return new ItemMyAirportBinding((CustomSwipeRevealLayout) rootView, airportView,
          deleteBackground, deleteIcon, swipeLayout);
    }
    // The block exits at the first failure. If deleteBackground and deleteIcon are both absent, id
    // still holds deleteBackground, and only that name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
