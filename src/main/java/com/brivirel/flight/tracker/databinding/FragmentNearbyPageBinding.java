/*
 * Binds a page view whose root is a FrameLayout and exposes its seven required children as typed
 * fields. bind looks them up in a fixed order under the given root and throws with the resource
 * name of the first absent id. If all are found, it hands them to the private constructor, and
 * getRoot later returns the root unchanged.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;
import com.google.android.material.button.MaterialButton;

public final class FragmentNearbyPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout leadingFrame;

  @NonNull
  public final FrameLayout trailingFrame;

  @NonNull
  public final LinearLayout tabPageContainer;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  /**
   * A Material Components button. If the layout gives this id to a view of another class, bind
   * fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final MaterialButton actionButton;

  /**
   * Bound as the scroll container itself; like every other field it must be found under the root,
   * or bind fails.
   */
  @NonNull
  public final NestedScrollView noPermissionsContainer;

  private FragmentNearbyPageBinding(@NonNull FrameLayout root, @NonNull FrameLayout leadingFrame,
      @NonNull FrameLayout trailingFrame, @NonNull LinearLayout tabPageContainer,
      @NonNull TextView primaryText, @NonNull TextView secondaryText,
      @NonNull MaterialButton actionButton, @NonNull NestedScrollView noPermissionsContainer) {
    this.root = root;
    this.leadingFrame = leadingFrame;
    this.trailingFrame = trailingFrame;
    this.tabPageContainer = tabPageContainer;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.actionButton = actionButton;
    this.noPermissionsContainer = noPermissionsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Requires rootView to be a FrameLayout. The cast happens only at construction, so a root of the
   * wrong type passes every lookup and then throws ClassCastException.
   */
  @NonNull
  public static FragmentNearbyPageBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = ResourceIds.resId2131362451;
      FrameLayout leadingFrame = ViewBindings.findChildViewById(rootView, id);
      if (leadingFrame == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362453;
      FrameLayout trailingFrame = ViewBindings.findChildViewById(rootView, id);
      if (trailingFrame == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362856;
      LinearLayout tabPageContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabPageContainer == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362857;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362858;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362887;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.resId2131363229;
      NestedScrollView noPermissionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionsContainer == null) {
        break missingId;
      }

      return new FragmentNearbyPageBinding((FrameLayout) rootView, leadingFrame, trailingFrame,
          tabPageContainer, primaryText, secondaryText, actionButton, noPermissionsContainer);
    }
    // For example, a layout without the trailing frame leaves id at ResourceIds.resId2131362453,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
