/*
 * Binds the ConstraintLayout root of the item_settings_switcher layout to typed fields for
 * subtitle, switcher and title, and exposes the root a second time as content. inflate creates the
 * root unattached, adds it to parent on request, and calls bind. bind looks up subtitle, switcher
 * and title by id in that order and throws on the first one missing.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ItemSettingsSwitcherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, since bind sets both from the root view.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final SwitchMaterial switcher;

  @NonNull
  public final TextView title;

  private ItemSettingsSwitcherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull TextView subtitle,
      @NonNull SwitchMaterial switcher, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.subtitle = subtitle;
    this.switcher = switcher;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; the addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_settings_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsSwitcherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // content is the root itself rather than a child, so it needs no lookup and cannot be
      // reported missing; the cast throws if the root is not a ConstraintLayout.
      ConstraintLayout content = (ConstraintLayout) rootView;

      TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
      if (subtitle == null) {
        id = R.id.subtitle;
        break missingId;
      }

      SwitchMaterial switcher = ViewBindings.findChildViewById(rootView, R.id.switcher);
      if (switcher == null) {
        id = R.id.switcher;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      return new ItemSettingsSwitcherBinding((ConstraintLayout) rootView, content, subtitle,
          switcher, title);
    }
    // If subtitle is present but switcher is absent, id is R.id.switcher and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
