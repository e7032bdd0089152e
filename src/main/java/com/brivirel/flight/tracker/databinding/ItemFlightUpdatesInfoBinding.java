/*
 * Wraps the flight-updates card layout in an object whose public fields reach its three children
 * directly: a title, a show-all text view and a RecyclerView, all under a CardView root. Both
 * inflate overloads end in bind. bind walks the children in a fixed order and either returns the
 * wired binding or throws naming the first absent ID, so a caller never gets a binding with a null
 * field.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

public final class ItemFlightUpdatesInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView showAllButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView updatesList;

  private ItemFlightUpdatesInfoBinding(@NonNull CardView rootView, @NonNull TextView showAllButton,
      @NonNull TextView title, @NonNull RecyclerView updatesList) {
    this.rootView = rootView;
    this.showAllButton = showAllButton;
    this.title = title;
    this.updatesList = updatesList;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlightUpdatesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes have nothing to resolve against, so its
    // layout parameters come from wherever it is later added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlightUpdatesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand still lets the parent supply layout
    // parameters, and the root itself is returned rather than the parent. When attachToParent is
    // true the parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_flight_updates_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlightUpdatesInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      id = R.id.showAllButton;
      TextView showAllButton = ViewBindings.findChildViewById(rootView, id);
      if (showAllButton == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.updatesList;
      RecyclerView updatesList = ViewBindings.findChildViewById(rootView, id);
      if (updatesList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CardView, a failure
      // separate from the missing-ID path.
      return new ItemFlightUpdatesInfoBinding((CardView) rootView, showAllButton, title,
          updatesList);
    }
    // getResourceName renders the last assigned ID in package:id/name form. If only the list is
    // absent, for example, the message ends in id/updatesList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
