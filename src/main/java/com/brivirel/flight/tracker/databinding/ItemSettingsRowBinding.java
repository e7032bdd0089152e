/*
 * Binds a row layout with a ConstraintLayout root to its two texts, its icon and its divider. bind
 * looks up the four children by id in a fixed order and throws a NullPointerException naming the
 * first id not found. Otherwise it passes them with the cast root to the private constructor.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;

public final class ItemSettingsRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView iconView;

  /**
   * Typed as a plain View, so any view class under that id is accepted and no cast can fail for
   * this field.
   */
  @NonNull
  public final View divider;

  private ItemSettingsRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ImageView iconView, @NonNull View divider) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconView = iconView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsRowBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = ResourceIds.resId2131361901;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      // The same ResourceIds constant is bound as titleText in FlightCardBinding; here the view
      // only has to be a TextView.
      id = ResourceIds.resId2131361906;
      TextView subtitleText = ViewBindings.findChildViewById(view, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362414;
      ImageView iconView = ViewBindings.findChildViewById(view, id);
      if (iconView == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362559;
      View divider = ViewBindings.findChildViewById(view, id);
      if (divider == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the row's root is not a ConstraintLayout.
      return new ItemSettingsRowBinding((ConstraintLayout) view, titleText, subtitleText, iconView,
          divider);
    }
    // Reached only through a break, with id still holding the lookup that failed.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
