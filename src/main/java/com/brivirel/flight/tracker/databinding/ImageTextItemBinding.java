/*
 * Binds a constraint-layout row with a leading icon, a text label and a second icon. inflate
 * creates the row from LayoutIds.imageTextItem and calls bind. bind finds the three children in
 * order and throws a NullPointerException with the resource name of the first one absent.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.LayoutIds;
import com.brivirel.flight.tracker.ResourceIds;

public final class ImageTextItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView iconView;

  /**
   * Looked up under ResourceIds.secondLabel, the same ID FlightFormBinding2 uses for its
   * secondLabel field, so a failure here reports that shared name.
   */
  public final TextView labelView;

  public final ImageView secondIconView;

  private ImageTextItemBinding(ConstraintLayout rootView, ImageView iconView,
      TextView labelView, ImageView secondIconView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.labelView = labelView;
    this.secondIconView = secondIconView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImageTextItemBinding bind(View rootView) {
    int id;
    // The lookup order decides which view is reported when several are missing: the icon is
    // checked first, then the label, then the second icon.
    missingId: {
      id = ResourceIds.itemIconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ResourceIds.secondLabel;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = ResourceIds.secondIconView;
      ImageView secondIconView = ViewBindings.findChildViewById(rootView, id);
      if (secondIconView == null) {
        break missingId;
      }

      return new ImageTextItemBinding((ConstraintLayout) rootView, iconView, labelView,
          secondIconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ImageTextItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row itself, while parent still provides layout
    // params. Attaching is done manually, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.imageTextItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a lookup failure throws with the row already added to parent.
    return bind(root);
  }
}
