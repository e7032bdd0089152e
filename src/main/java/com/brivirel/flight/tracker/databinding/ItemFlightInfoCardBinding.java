/*
 * Binds a card that shows the airline, flight code, code shares, distance and duration, together
 * with a map, a frame covering the map, a save button and a show-all control. The card root is
 * exposed both through getRoot and as the flightInfoCard field. inflate creates the views and
 * calls bind, which resolves twelve child views by ID in order and throws with the name of the
 * first one missing.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.google.android.libraries.maps.MapView;

public final class ItemFlightInfoCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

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

  /**
   * Same object as rootView; bind assigns it from the cast root instead of a lookup, so it is
   * never null once the binding exists.
   */
  @NonNull
  public final CardView flightInfoCard;

  /**
   * The binding only holds this MapView reference; none of the code here calls the map's lifecycle
   * methods.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final FrameLayout mapCover;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView sharedCodes;

  /**
   * Typed as a TextView, unlike the Button-typed save control; a view with this ID must be a
   * TextView or a subclass, or the cast on assignment fails.
   */
  @NonNull
  public final TextView showAllButton;

  private ItemFlightInfoCardBinding(@NonNull CardView rootView, @NonNull ImageView airlineIcon,
      @NonNull TextView airlineName, @NonNull TextView distance, @NonNull FrameLayout divider,
      @NonNull ImageView dotSeparator, @NonNull TextView duration, @NonNull TextView flightCode,
      @NonNull CardView flightInfoCard, @NonNull MapView map, @NonNull FrameLayout mapCover,
      @NonNull Button saveButton, @NonNull TextView sharedCodes, @NonNull TextView showAllButton) {
    this.rootView = rootView;
    this.airlineIcon = airlineIcon;
    this.airlineName = airlineName;
    this.distance = distance;
    this.divider = divider;
    this.dotSeparator = dotSeparator;
    this.duration = duration;
    this.flightCode = flightCode;
    this.flightInfoCard = flightInfoCard;
    this.map = map;
    this.mapCover = mapCover;
    this.saveButton = saveButton;
    this.sharedCodes = sharedCodes;
    this.showAllButton = showAllButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlightInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlightInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true the next lines add
    // the root themselves, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_flight_info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlightInfoCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // IDs in this layout mix snake_case and camelCase, so field names do not always match their
      // IDs; airlineIcon comes from R.id.airline_icon.
      id = R.id.airline_icon;
      ImageView airlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (airlineIcon == null) {
        break missingId;
      }

      id = R.id.airline_name;
      TextView airlineName = ViewBindings.findChildViewById(rootView, id);
      if (airlineName == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.divider;
      FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dotSeparator;
      ImageView dotSeparator = ViewBindings.findChildViewById(rootView, id);
      if (dotSeparator == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.flight_code;
      TextView flightCode = ViewBindings.findChildViewById(rootView, id);
      if (flightCode == null) {
        break missingId;
      }

      // Because the root is cast here, before the map lookups, a root that is not a CardView
      // throws ClassCastException at this line, after the earlier lookups have run.
      CardView flightInfoCard = (CardView) rootView;

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.map_cover;
      FrameLayout mapCover = ViewBindings.findChildViewById(rootView, id);
      if (mapCover == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.sharedCodes;
      TextView sharedCodes = ViewBindings.findChildViewById(rootView, id);
      if (sharedCodes == null) {
        break missingId;
      }

      id = R.id.showAllButton;
      TextView showAllButton = ViewBindings.findChildViewById(rootView, id);
      if (showAllButton == null) {
        break missingId;
      }

      // Passes the same CardView twice, once as rootView and once as flightInfoCard.
      return new ItemFlightInfoCardBinding((CardView) rootView, airlineIcon, airlineName, distance,
          divider, dotSeparator, duration, flightCode, flightInfoCard, map, mapCover, saveButton,
          sharedCodes, showAllButton);
    }
    // Reached only through a break, while id still holds the ID whose lookup returned null; for
    // example, a missing save_button gives a message ending in the resource name of
    // R.id.save_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
