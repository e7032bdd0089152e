/*
 * Binds a swipeable item whose root is a CustomSwipeRevealLayout holding two image views, a frame,
 * a text view and a linear layout. bind resolves those five children in order and bails out to a
 * NullPointerException naming the first absent id. It then exposes the root twice: as the private
 * field returned by getRoot and as the public swipeRevealLayout field. Both paths reach the same
 * layout object, so changes made through one show through the other.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ui.view.custom.CustomSwipeRevealLayout;

public final class SwipeItemBinding implements ViewBinding {
  @NonNull
  private final CustomSwipeRevealLayout rootView;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final ImageView trailingIcon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout actionContainer;

  /**
   * Holds the same object as rootView, since bind fills it by casting the root rather than by
   * searching for a child.
   */
  @NonNull
  public final CustomSwipeRevealLayout swipeRevealLayout;

  private SwipeItemBinding(@NonNull CustomSwipeRevealLayout rootView,
      @NonNull ImageView leadingIcon, @NonNull FrameLayout iconContainer,
      @NonNull ImageView trailingIcon, @NonNull TextView titleView,
      @NonNull LinearLayout actionContainer, @NonNull CustomSwipeRevealLayout swipeRevealLayout) {
    this.rootView = rootView;
    this.leadingIcon = leadingIcon;
    this.iconContainer = iconContainer;
    this.trailingIcon = trailingIcon;
    this.titleView = titleView;
    this.actionContainer = actionContainer;
    this.swipeRevealLayout = swipeRevealLayout;
  }

  @Override
  @NonNull
  public CustomSwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the exception below.
    int id;
    missingId: {
      id = com.brivirel.flight.tracker.ResourceIds.resId2131362166;
      ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.resId2131362262;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.resId2131362263;
      ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      // This id constant also names titleView in ItemDetailBinding, so both layouts must use the
      // same resource.
      id = com.brivirel.flight.tracker.ResourceIds.resId2131362281;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.resId2131362663;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      // Taken by cast because it is the root itself. If the root is not a CustomSwipeRevealLayout,
      // this throws ClassCastException after all five lookups have already succeeded.
      CustomSwipeRevealLayout swipeRevealLayout = (CustomSwipeRevealLayout) rootView;

      return new SwipeItemBinding((CustomSwipeRevealLayout) rootView, leadingIcon, iconContainer,
          trailingIcon, titleView, actionContainer, swipeRevealLayout);
    }
    // Reached only through a break, so id holds the first of the five lookups that returned null,
    // converted here to its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
