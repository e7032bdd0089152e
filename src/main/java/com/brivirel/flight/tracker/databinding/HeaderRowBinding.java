/*
 * Binds a header row made of a LinearLayout root, an icon and two text views. bind first takes the
 * root itself as contentLayout. It then looks up the three children in order and stops at the
 * first missing one, whose resource name goes into a NullPointerException. There is no inflate
 * method, so callers must pass an already inflated view.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  private HeaderRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull ImageView iconView, @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the exception below.
    int id;
    missingId: {
      // contentLayout is the cast root, not a looked-up child, so it and getRoot() refer to the
      // same object. A root that is not a LinearLayout fails here with ClassCastException before
      // any lookup runs.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = com.brivirel.flight.tracker.ResourceIds.resId2131363286;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.resId2131363287;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // If only this view is missing, id holds resId2131363289 when the break runs, so the message
      // names the subtitle's resource and not the title's or icon's.
      id = com.brivirel.flight.tracker.ResourceIds.resId2131363289;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      return new HeaderRowBinding((LinearLayout) rootView, contentLayout, iconView, titleView,
          subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
