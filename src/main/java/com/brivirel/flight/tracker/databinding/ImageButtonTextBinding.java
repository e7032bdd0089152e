/*
 * Binds a ConstraintLayout root holding an ImageButton and a TextView, and exposes both as public
 * final fields. bind looks up the button first and the text second. It builds the binding only
 * when both are present, and otherwise throws with the missing ID's resource name.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageButtonTextBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageButton closeButton;

  public final TextView labelText;

  private ImageButtonTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageButtonTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = com.brivirel.flight.tracker.ResourceIds.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The text is found through ResourceIds.label, the same ID that ConstraintTwoTextBinding and
      // ImageTextLinearBinding look up for their own text views; the field name labelText is
      // independent of that ID.
      id = com.brivirel.flight.tracker.ResourceIds.label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new ImageButtonTextBinding((ConstraintLayout) rootView, closeButton, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
