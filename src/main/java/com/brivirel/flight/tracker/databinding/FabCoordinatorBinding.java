/*
 * Wraps a CoordinatorLayout root and its floating action button, two frames and a label in final
 * fields for direct access. There is only bind, so the caller must already have inflated the
 * layout and must pass its root. bind looks up each child by id in the order fab, first frame,
 * second frame, label, and throws NullPointerException naming the first one missing. The root must
 * be a CoordinatorLayout, or the cast at the return throws.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabCoordinatorBinding implements ViewBinding {
  @NonNull private final CoordinatorLayout rootView;

  @NonNull public final FloatingActionButton fab;

  @NonNull public final FrameLayout firstFrame;

  @NonNull public final FrameLayout secondFrame;

  @NonNull public final TextView label;

  private FabCoordinatorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull FrameLayout firstFrame,
      @NonNull FrameLayout secondFrame, @NonNull TextView label) {
    this.rootView = rootView;
    this.fab = fab;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.label = label;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabCoordinatorBinding bind(@NonNull View rootView) {
    // Any missing child view falls through to the exception below.
    int id;
    // id is reassigned before each lookup. When a break leaves the block, it still holds the id
    // whose lookup returned null.
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fab_first_frame;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.fab_second_frame;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new FabCoordinatorBinding((CoordinatorLayout) rootView, fab, firstFrame, secondFrame,
          label);
    }
    // Reached only through a break. For example, if the label is absent, id equals R.id.label and
    // the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
