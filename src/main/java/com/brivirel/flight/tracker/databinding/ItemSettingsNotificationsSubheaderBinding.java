/*
 * Wraps the item_settings_notifications_subheader layout, whose root is itself a TextView. bind
 * uses that one view for both the root and the title field, so getRoot() and title return the same
 * object, and no child lookup can fail.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivirel.flight.tracker.R;

public final class ItemSettingsNotificationsSubheaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private ItemSettingsNotificationsSubheaderBinding(@NonNull TextView rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsNotificationsSubheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsNotificationsSubheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_settings_notifications_subheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsNotificationsSubheaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no lookup by id because the root is the title; a root that is not a TextView throws
    // ClassCastException.
    TextView title = (TextView) rootView;

    return new ItemSettingsNotificationsSubheaderBinding((TextView) rootView, title);
  }
}
