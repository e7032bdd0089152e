/*
 * Exposes the single ImageView of a FrameLayout-rooted layout as the icon field, and only bind
 * builds an instance.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;

public final class ImageFrameBinding implements ViewBinding {
  private final FrameLayout root;

  public final ImageView icon;

  private ImageFrameBinding(final FrameLayout root, final ImageView icon) {
    this.root = root;
    this.icon = icon;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * A missing icon ID ends in a NullPointerException that names the ID. A found view that is not
   * an ImageView, or a root that is not a FrameLayout, ends in a ClassCastException instead.
   */
  public static ImageFrameBinding bind(final View rootView) {
    int id;
    missingId: {
      id = ResourceIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new ImageFrameBinding((FrameLayout) rootView, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
