/*
 * Binds the my-flights tip overlay, rooted at a ConstraintLayout, to its circular frames, close
 * button and content root. inflate builds the tree and passes it to bind. bind looks up the
 * required children in order and either returns an instance or throws, naming the first id not
 * found. contentRoot is not a looked-up child but the root itself, so it and getRoot return the
 * same view.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

public final class LayoutMyFlightsTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout circularFrame;

  @NonNull
  public final ImageButton closeTipButton;

  /**
   * Same object as rootView: set in bind by casting the root, not found by id.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final FrameLayout fabCircle;

  @NonNull
  public final FrameLayout tipCircularContent;

  private LayoutMyFlightsTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout circularFrame, @NonNull ImageButton closeTipButton,
      @NonNull ConstraintLayout contentRoot, @NonNull FrameLayout fabCircle,
      @NonNull FrameLayout tipCircularContent) {
    this.rootView = rootView;
    this.circularFrame = circularFrame;
    this.closeTipButton = closeTipButton;
    this.contentRoot = contentRoot;
    this.fabCircle = fabCircle;
    this.tipCircularContent = tipCircularContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyFlightsTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyFlightsTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching. The attach step below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_my_flights_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyFlightsTipBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.circularFrame;
      FrameLayout circularFrame = ViewBindings.findChildViewById(rootView, id);
      if (circularFrame == null) {
        break missingId;
      }

      id = R.id.closeTipButton;
      ImageButton closeTipButton = ViewBindings.findChildViewById(rootView, id);
      if (closeTipButton == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException only if circularFrame and closeTipButton were found; otherwise the
      // missing-view error comes first.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.fabCircle;
      FrameLayout fabCircle = ViewBindings.findChildViewById(rootView, id);
      if (fabCircle == null) {
        break missingId;
      }

      id = R.id.tipCircularContent;
      FrameLayout tipCircularContent = ViewBindings.findChildViewById(rootView, id);
      if (tipCircularContent == null) {
        break missingId;
      }

      // Reached only when all four looked-up children exist; rootView is cast again here and is
      // the same object as contentRoot.
      return new LayoutMyFlightsTipBinding((ConstraintLayout) rootView, circularFrame,
          closeTipButton, contentRoot, fabCircle, tipCircularContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
