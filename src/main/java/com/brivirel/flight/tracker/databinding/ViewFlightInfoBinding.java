/*
 * Binds the views of the view_flight_info layout to typed fields, so callers reach them without
 * their own lookups. A caller can inflate the layout through inflate, which hands the new view to
 * bind, or call bind on a view already inflated from that layout. Both routes end in the private
 * constructor. bind looks up twelve child views by id in turn and stops at the first one that is
 * absent. As a result, a binding that is returned always has every field set, and its root is cast
 * to ConstraintLayout.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivirel.flight.tracker.R;

public final class ViewFlightInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView airlineIcon;

  @NonNull
  public final TextView airlineName;

  @NonNull
  public final TextView distance;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final ImageView dotSeparator;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView flightCode;

  @NonNull
  public final FrameLayout mapCover;

  @NonNull
  public final FrameLayout mapHostFragmentContainer;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView sharedCodes;

  @NonNull
  public final TextView showAllButton;

  private ViewFlightInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView airlineIcon,
      @NonNull TextView airlineName, @NonNull TextView distance, @NonNull FrameLayout divider,
      @NonNull ImageView dotSeparator, @NonNull TextView duration, @NonNull TextView flightCode,
      @NonNull FrameLayout mapCover, @NonNull FrameLayout mapHostFragmentContainer,
      @NonNull Button saveButton, @NonNull TextView sharedCodes, @NonNull TextView showAllButton) {
    this.rootView = rootView;
    this.airlineIcon = airlineIcon;
    this.airlineName = airlineName;
    this.distance = distance;
    this.divider = divider;
    this.dotSeparator = dotSeparator;
    this.duration = duration;
    this.flightCode = flightCode;
    this.mapCover = mapCover;
    this.mapHostFragmentContainer = mapHostFragmentContainer;
    this.saveButton = saveButton;
    this.sharedCodes = sharedCodes;
    this.showAllButton = showAllButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static ViewFlightInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlightInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the inflated layout itself, not
    // the parent. A non-null parent still supplies layout params. When attachToParent is true,
    // parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.view_flight_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlightInfoBinding bind(@NonNull View rootView) {
    // Declared outside the block so that, after a break, it still holds the id whose lookup failed
    // and can name that view in the exception.
    int id;
    // Each break leaves this block at the first view that can't be found. The return at its end
    // runs only when all twelve lookups succeed.
    missingId: {
      id = R.id.airline_icon;
      ImageView airlineIcon = rootView.findViewById(id);
      if (airlineIcon == null) {
        break missingId;
      }

      id = R.id.airline_name;
      TextView airlineName = rootView.findViewById(id);
      if (airlineName == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = rootView.findViewById(id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.divider;
      FrameLayout divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dot_separator;
      ImageView dotSeparator = rootView.findViewById(id);
      if (dotSeparator == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.flight_code;
      TextView flightCode = rootView.findViewById(id);
      if (flightCode == null) {
        break missingId;
      }

      id = R.id.map_cover;
      FrameLayout mapCover = rootView.findViewById(id);
      if (mapCover == null) {
        break missingId;
      }

      id = R.id.mapHostFragmentContainer;
      FrameLayout mapHostFragmentContainer = rootView.findViewById(id);
      if (mapHostFragmentContainer == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.shared_codes;
      TextView sharedCodes = rootView.findViewById(id);
      if (sharedCodes == null) {
        break missingId;
      }

      id = R.id.show_all_button;
      TextView showAllButton = rootView.findViewById(id);
      if (showAllButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ViewFlightInfoBinding((ConstraintLayout) rootView, airlineIcon, airlineName,
          distance, divider, dotSeparator, duration, flightCode, mapCover, mapHostFragmentContainer,
          saveButton, sharedCodes, showAllButton);
    }
    // Turns the numeric id into its full resource name, for example a value ending in
    // ":id/save_button", so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
