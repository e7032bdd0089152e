/*
 * Gives typed access to fifteen views under a FrameLayout root: texts, images, nested frames, a
 * ConstraintLayout and a ConstraintLayout Group. bind walks the children in the same order as the
 * constructor's parameters and stops at the first one it cannot find. Otherwise it hands all of
 * them, plus the cast root, to the private constructor. The resulting object only stores
 * references, and callers make any text, image or visibility changes through the public fields.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameLayoutFlightBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers get the root typed as FrameLayout
   * rather than as plain View.
   */
  private final FrameLayout rootView;

  public final TextView statusText;

  public final FrameLayout frameContainer;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so changing it can
   * hide several of the other fields at once.
   */
  public final Group group;

  public final ImageView icon;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ConstraintLayout contentLayout;

  public final TextView dateText;

  public final TextView timeText;

  public final TextView valueText;

  public final TextView labelText;

  public final TextView detailText;

  public final ImageView logoImage;

  public final FrameLayout footerFrame;

  public final ImageView arrowImage;

  /**
   * Private: instances come only from bind, which passes a view in every argument only after each
   * lookup has returned non-null.
   */
  private FrameLayoutFlightBinding(@NonNull FrameLayout rootView, @NonNull TextView statusText,
      @NonNull FrameLayout frameContainer, @NonNull Group group, @NonNull ImageView icon,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView dateText,
      @NonNull TextView timeText, @NonNull TextView valueText, @NonNull TextView labelText,
      @NonNull TextView detailText, @NonNull ImageView logoImage, @NonNull FrameLayout footerFrame,
      @NonNull ImageView arrowImage) {
    this.rootView = rootView;
    this.statusText = statusText;
    this.frameContainer = frameContainer;
    this.group = group;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.dateText = dateText;
    this.timeText = timeText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.detailText = detailText;
    this.logoImage = logoImage;
    this.footerFrame = footerFrame;
    this.arrowImage = arrowImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Any of the fifteen lookups returning null aborts the whole bind, so a layout without even one
   * of these IDs cannot be bound here. For example, if only arrowImage is absent, fourteen lookups
   * succeed, id is left at arrowImage, and the thrown message names it.
   */
  @NonNull
  public static FrameLayoutFlightBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = com.brivirel.flight.tracker.ResourceIds.statusText;
      // findChildViewById returns a generic type, so the cast to TextView happens at this
      // assignment; a view with this ID but of another class throws ClassCastException here
      // instead of breaking out.
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.footerFrame;
      FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
      if (footerFrame == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.arrowImage;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      // The cast of rootView happens only at this point, so a root that is not a FrameLayout
      // throws ClassCastException even though every child was found.
      return new FrameLayoutFlightBinding((FrameLayout) rootView, statusText, frameContainer, group,
          icon, titleText, subtitleText, contentLayout, dateText, timeText, valueText, labelText,
          detailText, logoImage, footerFrame, arrowImage);
    }
    // Reached only through a break, so id holds the ID whose lookup failed; getResourceName throws
    // Resources.NotFoundException if that ID has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
