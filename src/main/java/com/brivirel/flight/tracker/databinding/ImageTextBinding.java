/*
 * Wraps a small ConstraintLayout holding an icon and two text views, built by bind from a view
 * that is already inflated. bind looks up each child id in turn and throws with the resource name
 * of the first one missing. Otherwise it casts the root and stores the three children.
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

public final class ImageTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  private ImageTextBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView icon, @NonNull final TextView title,
      @NonNull final TextView subtitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = ResourceIds.imageTextImage;
      final ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.imageTextTitle;
      final TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The subtitle comes from the shared ResourceIds.infoText id, which the details and
      // flight-item bindings bind under other field names.
      id = ResourceIds.infoText;
      final TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root cast happens last, so a root with all three children that is not a
      // ConstraintLayout fails with ClassCastException.
      return new ImageTextBinding((ConstraintLayout) rootView, icon, title, subtitle);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
