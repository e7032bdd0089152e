/*
 * Wraps the item_settings_notifications_divider layout and holds just its root FrameLayout, as
 * bind resolves no child views. The inflate methods create the root unattached, add it to parent
 * on request, and pass it to bind, which rejects null and casts.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivirel.flight.tracker.R;

public final class ItemSettingsNotificationsDividerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemSettingsNotificationsDividerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsNotificationsDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsNotificationsDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView below, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_settings_notifications_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsNotificationsDividerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be a FrameLayout.
    return new ItemSettingsNotificationsDividerBinding((FrameLayout) rootView);
  }
}
