/*
 * Holds direct references to the four child views of an action-button row whose root is a
 * ConstraintLayout, so callers reach them without repeated lookups. A binding comes from one of
 * two paths. inflate builds the layout and then calls bind, or bind is called on a root inflated
 * elsewhere. bind looks up each child by id in a fixed order and stops at the first one that is
 * absent. The fields are final and set once in the private constructor, so a binding reflects the
 * view tree as it stood at bind time.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.google.android.material.button.MaterialButton;

public final class ActionButtonItemBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final MaterialButton actionButton;

  @NonNull public final FrameLayout iconFrame;

  @NonNull public final TextView titleText;

  @NonNull public final TextView subtitleText;

  private ActionButtonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull FrameLayout iconFrame,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconFrame = iconFrame;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionButtonItemBinding bind(@NonNull View rootView) {
    // Any missing child view falls through to the exception below.
    int id;
    // The labeled block lets each failed lookup jump past the return. id keeps the last id tried,
    // so after a break it names exactly the child that was not found.
    missingId: {
      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.icon_frame;
      FrameLayout iconFrame = ViewBindings.findChildViewById(rootView, id);
      if (iconFrame == null) {
        break missingId;
      }

      id = R.id.action_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all four children were already found.
      return new ActionButtonItemBinding((ConstraintLayout) rootView, actionButton, iconFrame,
          titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActionButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater give the root the parent's
    // LayoutParams, while attaching is done by hand below.
    View root = inflater.inflate(R.layout.action_button_item, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. The add happens before bind, so the root stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
