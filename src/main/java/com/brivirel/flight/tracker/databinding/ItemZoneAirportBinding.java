/*
 * Binds the zone airport row, rooted at a ConstraintLayout, to its check icon, divider and name
 * text. inflate creates the tree and hands it to bind, which looks up check, divider and name in
 * that order. bind either returns an instance holding all three or throws a NullPointerException
 * naming the first id not found. The root type is checked only by the final cast.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

public final class ItemZoneAirportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final TextView name;

  private ItemZoneAirportBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView check,
      @NonNull FrameLayout divider, @NonNull TextView name) {
    this.rootView = rootView;
    this.check = check;
    this.divider = divider;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZoneAirportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZoneAirportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching. When attaching is requested, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_zone_airport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZoneAirportBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Starts the lookup chain; whichever id is current when a break happens is the one named in
      // the error.
      id = com.brivirel.flight.tracker.R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.divider;
      FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ItemZoneAirportBinding((ConstraintLayout) rootView, check, divider, name);
    }
    // If only name is missing, check and divider were found first, so id holds R.id.name and the
    // message names that id alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
