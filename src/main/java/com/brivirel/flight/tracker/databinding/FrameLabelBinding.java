/*
 * Pairs a FrameLayout root with its single label TextView, which bind finds through
 * R.id.frame_label. If that child is absent, bind throws NullPointerException naming the id. A
 * root of another type fails the FrameLayout cast.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

public final class FrameLabelBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final TextView label;

  private FrameLabelBinding(@NonNull FrameLayout rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameLabelBinding bind(@NonNull View rootView) {
    // Any missing child view falls through to the exception below.
    int id;
    // With a single lookup, the labeled block only serves to keep the same error path as the
    // bindings with more children.
    missingId: {
      id = R.id.frame_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new FrameLabelBinding((FrameLayout) rootView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
