/*
 * Binds a row layout with a ConstraintLayout root to its title text, value text and icon. bind
 * finds the three children in that order and throws naming the first absent id. The cast to
 * ConstraintLayout happens only once all three have been found.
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

public final class ImageLabelRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ImageView iconView;

  private ImageLabelRowBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText,
      @NonNull TextView valueText, @NonNull ImageView iconView) {
    this.root = root;
    this.titleText = titleText;
    this.valueText = valueText;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The two text ids are also used by SeekBarRowBinding for other fields. Each search is confined
   * to the given root, so sharing an id across layouts causes no clash.
   */
  @NonNull
  public static ImageLabelRowBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = ResourceIds.resId2131362026;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362269;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362557;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ImageLabelRowBinding((ConstraintLayout) rootView, titleText, valueText, iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
