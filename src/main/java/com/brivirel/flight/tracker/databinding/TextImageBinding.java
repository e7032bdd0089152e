/*
 * Pairs a TextView title and an ImageView icon under a ConstraintLayout root, which bind resolves
 * in that order.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;

public final class TextImageBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final TextView title;

  public final ImageView icon;

  private TextImageBinding(final ConstraintLayout root, final TextView title,
      final ImageView icon) {
    this.root = root;
    this.title = title;
    this.icon = icon;
  }

  /**
   * Returns the same rootView instance that was passed to bind, already cast to ConstraintLayout.
   */
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * If both views are missing, only title is reported, because its failed lookup breaks out before
   * icon is tried. Once title exists, a missing icon is reported on the next bind.
   */
  public static TextImageBinding bind(final View rootView) {
    int id;
    missingId: {
      id = ResourceIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new TextImageBinding((ConstraintLayout) rootView, title, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
