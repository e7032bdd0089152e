/*
 * Wraps a layout rooted at a CardView and exposes its ConstraintLayout and FrameLayout children as
 * typed fields. Only bind builds an instance, because the constructor is private.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;

public final class CardLayoutBinding implements ViewBinding {
  private final CardView root;

  public final ConstraintLayout layout;

  public final FrameLayout frame;

  private CardLayoutBinding(final CardView root, final ConstraintLayout layout,
      final FrameLayout frame) {
    this.root = root;
    this.layout = layout;
    this.frame = frame;
  }

  @Override
  public CardView getRoot() {
    return root;
  }

  /**
   * The lookups run in order, layout then frame, and each one overwrites id before it searches. So
   * when a lookup misses, id still holds that ID. For example, if layout is found but frame is
   * not, the message names frame.
   */
  public static CardLayoutBinding bind(final View rootView) {
    int id;
    missingId: {
      id = ResourceIds.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = ResourceIds.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      return new CardLayoutBinding((CardView) rootView, layout, frame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
