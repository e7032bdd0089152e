/*
 * Binds a row made of a label, a SwitchMaterial and a description text under a ConstraintLayout
 * root. inflate creates the row from switchRowLayout, attaches it manually only when asked, and
 * defers to bind. bind records the root itself as contentLayout, resolves the three children in
 * order, and throws NullPointerException naming the first missing id.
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

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SwitchRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final SwitchMaterial switchView;

  @NonNull
  public final TextView descriptionView;

  private SwitchRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView labelView,
      @NonNull SwitchMaterial switchView, @NonNull TextView descriptionView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.labelView = labelView;
    this.switchView = switchView;
    this.descriptionView = descriptionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached, with parent used only for layout parameters. attachToParent
    // true requires a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(com.brivirel.flight.tracker.LayoutIds.switchRowLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the exception below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child exists.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // This constant is shared with titleView in ActionRowBinding and subtitleView in
      // ItemDetailBinding, so all three layouts depend on the same resource.
      id = com.brivirel.flight.tracker.ResourceIds.resId2131363217;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.resId2131363225;
      SwitchMaterial switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      // The same constant resolves captionView in ItemDetailBinding. If it is the only view
      // missing, id holds resId2131363290 at the break and the message names it.
      id = com.brivirel.flight.tracker.ResourceIds.resId2131363290;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      return new SwitchRowBinding((ConstraintLayout) rootView, contentLayout, labelView,
          switchView, descriptionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
