/*
 * Binds the FrameLayout root of the item_settings_change layout to typed fields for a content
 * LinearLayout and two TextViews, name and units. The inflate path creates the root unattached,
 * adds it to parent on request, and calls bind. bind looks up content, name and units by id in
 * that order and throws on the first one missing, so the fields are always filled when
 * construction succeeds.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

public final class ItemSettingsChangeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView units;

  private ItemSettingsChangeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout content,
      @NonNull TextView name, @NonNull TextView units) {
    this.rootView = rootView;
    this.content = content;
    this.name = name;
    this.units = units;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching; the addView below does it instead and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_settings_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsChangeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup's result is cast to the assigned variable's type, so a view with this id that
      // is not a LinearLayout fails with ClassCastException.
      LinearLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        id = R.id.content;
        break missingId;
      }

      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }

      TextView units = ViewBindings.findChildViewById(rootView, R.id.units);
      if (units == null) {
        id = R.id.units;
        break missingId;
      }

      // The root must be a FrameLayout for this cast.
      return new ItemSettingsChangeBinding((FrameLayout) rootView, content, name, units);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
