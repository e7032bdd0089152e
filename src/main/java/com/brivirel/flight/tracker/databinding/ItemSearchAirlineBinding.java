/*
 * Binds a search-result row for an airline: a ConstraintLayout root with two TextViews, for code
 * and name, and a flight ImageView. The inflate overloads produce the view tree and always finish
 * in bind, which resolves the three children in the order airlineCode, airlineName, flightIcon.
 * The resulting holder exposes them as final fields. A layout missing any of them fails binding
 * with a NullPointerException.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

public final class ItemSearchAirlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView airlineCode;

  @NonNull
  public final TextView airlineName;

  @NonNull
  public final ImageView flightIcon;

  private ItemSearchAirlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView airlineCode, @NonNull TextView airlineName, @NonNull ImageView flightIcon) {
    this.rootView = rootView;
    this.airlineCode = airlineCode;
    this.airlineName = airlineName;
    this.flightIcon = flightIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAirlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAirlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_airline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAirlineBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.airlineCode;
      // Each lookup returns null rather than throwing when no view under the root has the id,
      // which is why every result is checked before moving on.
      TextView airlineCode = ViewBindings.findChildViewById(rootView, id);
      if (airlineCode == null) {
        break missingId;
      }

      id = R.id.airlineName;
      TextView airlineName = ViewBindings.findChildViewById(rootView, id);
      if (airlineName == null) {
        break missingId;
      }

      // This is reached only when both text views exist; a missing airlineName stops the search
      // before flightIcon is looked up.
      id = R.id.flightIcon;
      ImageView flightIcon = ViewBindings.findChildViewById(rootView, id);
      if (flightIcon == null) {
        break missingId;
      }

      return new ItemSearchAirlineBinding((ConstraintLayout) rootView, airlineCode, airlineName,
          flightIcon);
    }
    // Yields, for example, "com.brivirel.flight.tracker:id/flightIcon" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
