/*
 * Binds the alert_max_following layout: a ConstraintLayout root holding a button, a close image,
 * an image, three text views and three Guideline views. inflate creates the tree and passes its
 * root to bind, which looks up each child by id. It returns a binding only when all nine are
 * found; otherwise it throws, naming the first missing id. The Guidelines are bound like any other
 * child, so each one must carry an id in the layout.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.google.android.material.button.MaterialButton;

public final class AlertMaxFollowingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton action;

  /**
   * Guideline is a ConstraintLayout View subclass that draws nothing, yet it is found and held
   * exactly like the visible children.
   */
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView description;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView flightCounter;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind once all nine lookups have succeeded.
   */
  private AlertMaxFollowingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton action, @NonNull Guideline bottomGuideline, @NonNull ImageView close,
      @NonNull TextView description, @NonNull Guideline endGuideline,
      @NonNull TextView flightCounter, @NonNull ImageView imageView,
      @NonNull Guideline startGuideline, @NonNull TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.bottomGuideline = bottomGuideline;
    this.close = close;
    this.description = description;
    this.endGuideline = endGuideline;
    this.flightCounter = flightCounter;
    this.imageView = imageView;
    this.startGuideline = startGuideline;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertMaxFollowingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertMaxFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is the layout's own view; a non-null parent only
    // supplies its layout params.
    View root = inflater.inflate(R.layout.alert_max_following, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertMaxFollowingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks run in declaration order; if description and title are both absent, description is
    // the one reported.
    missingId: {
      id = R.id.action;
      MaterialButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.bottomGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.flightCounter;
      TextView flightCounter = ViewBindings.findChildViewById(rootView, id);
      if (flightCounter == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a root that is not a ConstraintLayout still
      // passes the id checks and then throws ClassCastException here.
      return new AlertMaxFollowingBinding((ConstraintLayout) rootView, action, bottomGuideline,
          close, description, endGuideline, flightCounter, imageView, startGuideline, title);
    }
    // The message carries the full resource name of the id from the failing lookup, in
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
