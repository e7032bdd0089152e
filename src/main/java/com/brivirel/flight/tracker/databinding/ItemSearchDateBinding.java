/*
 * Binds a date entry in search results: a ConstraintLayout root holding a flights-count TextView,
 * an icon, a subtitle and a title. inflate produces the views and delegates to bind. bind resolves
 * the four children one after another and, only once all are found, wraps them with the root in a
 * holder whose fields never change. The first absent child aborts binding with a
 * NullPointerException that names its id.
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

public final class ItemSearchDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView flightsCount;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ItemSearchDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView flightsCount, @NonNull ImageView icon, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.flightsCount = flightsCount;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the single-argument inflate, parent is null, so the layout_ attributes on the root
    // element are dropped by the inflater.
    View root = inflater.inflate(R.layout.item_search_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchDateBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The lookup order is flightsCount, icon, subtitle, title. With icon and title both absent,
    // the break after icon fires first and the message names icon.
    missingId: {
      id = R.id.flightsCount;
      TextView flightsCount = ViewBindings.findChildViewById(rootView, id);
      if (flightsCount == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The argument order must match the private constructor: flightsCount, icon, subtitle,
      // title.
      return new ItemSearchDateBinding((ConstraintLayout) rootView, flightsCount, icon, subtitle,
          title);
    }
    // A missing subtitle gives "Missing required view with ID:
    // com.brivirel.flight.tracker:id/subtitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
