/*
 * Binds the notification_permission_rationale layout, whose root is a MotionLayout, to an object
 * holding a title TextView and two Buttons. inflate creates the tree and passes its root to bind.
 * bind takes motionContent straight from the root, then finds the title and both buttons by id in
 * order before building the instance. If any of the three lookups returns null, bind throws with
 * that view's resource name.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

/**
 * Binding for notification_permission_rationale. The root is the MotionLayout, so motionContent and
 * getRoot() are the same view.
 */
public final class FragmentNotificationPermissionRationaleBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final MotionLayout motionContent;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentNotificationPermissionRationaleBinding(@NonNull MotionLayout rootView,
      @NonNull MotionLayout motionContent, @NonNull TextView titleText,
      @NonNull Button primaryButton, @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.motionContent = motionContent;
    this.titleText = titleText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationPermissionRationaleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the MotionLayout itself and not parent; when
    // attachToParent is true the root is added after inflating, and parent must then be non-null.
    View root = inflater.inflate(R.layout.notification_permission_rationale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationPermissionRationaleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the exception below.
    int id;
    missingId: {
      // The root is used as is rather than looked up; this cast runs before any lookup, so a root
      // that is not a MotionLayout throws ClassCastException first.
      MotionLayout motionContent = (MotionLayout) rootView;

      // Only the three children are searched for; each sets id before its lookup so the throw can
      // report it.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The same root view is passed twice, once as rootView and once as motionContent.
      return new FragmentNotificationPermissionRationaleBinding((MotionLayout) rootView,
          motionContent, titleText, primaryButton, secondaryButton);
    }
    // getResourceName gives the package:type/entry name of the last id tried, which is the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
