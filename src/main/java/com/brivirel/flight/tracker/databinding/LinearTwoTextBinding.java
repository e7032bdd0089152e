/*
 * Binds a FrameLayout root holding a LinearLayout and two TextViews, so a list-style item can be
 * filled through typed fields. bind finds the three children in order and throws with the first
 * missing ID. On success it returns a binding whose getRoot is the FrameLayout.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearTwoTextBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LinearLayout listLayout;

  public final TextView firstText;

  public final TextView secondText;

  private LinearTwoTextBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout listLayout,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.listLayout = listLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearTwoTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The LinearLayout is found by ResourceIds.contentLayout, the same ID that
      // FrameLayoutFlightBinding resolves as a ConstraintLayout. The declared type here decides
      // the cast, so the two bindings expect different view classes under that ID.
      id = com.brivirel.flight.tracker.ResourceIds.contentLayout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.listTitle;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.listSubtitle;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all three children are found, so a root of another
      // class throws ClassCastException here.
      return new LinearTwoTextBinding((FrameLayout) rootView, listLayout, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
