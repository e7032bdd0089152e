/*
 * Binds a ConstraintLayout panel that mixes plain views, a ViewSwitcher, a button and two included
 * sub-layouts, each wrapped in its own binding class. bind looks up the direct views by ID. For
 * each include it first finds the include's root and then delegates to SeekBarRowBinding.bind or
 * ImageLabelRowBinding.bind, so the returned object gives nested typed access through firstInclude
 * and secondInclude. A failure in any lookup stops the whole bind.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwitcherPanelBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView iconImage;

  public final TextView titleText;

  public final ImageView badgeImage;

  public final FrameLayout firstFrame;

  public final TextView subtitleText;

  public final FrameLayout secondFrame;

  public final TextView valueText;

  public final TextView captionText;

  /**
   * Nested binding for the first included layout; its views are reached through this object rather
   * than as fields of the panel.
   */
  public final SeekBarRowBinding firstInclude;

  public final ImageLabelRowBinding secondInclude;

  public final ViewSwitcher switcher;

  public final Button actionButton;

  private SwitcherPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull ImageView badgeImage, @NonNull FrameLayout firstFrame,
      @NonNull TextView subtitleText, @NonNull FrameLayout secondFrame,
      @NonNull TextView valueText, @NonNull TextView captionText,
      @NonNull SeekBarRowBinding firstInclude, @NonNull ImageLabelRowBinding secondInclude,
      @NonNull ViewSwitcher switcher, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.badgeImage = badgeImage;
    this.firstFrame = firstFrame;
    this.subtitleText = subtitleText;
    this.secondFrame = secondFrame;
    this.valueText = valueText;
    this.captionText = captionText;
    this.firstInclude = firstInclude;
    this.secondInclude = secondInclude;
    this.switcher = switcher;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The lookup order is fixed: the eight direct views, then the two includes, then the switcher
   * and the button; the first missing one decides the reported ID.
   */
  @NonNull
  public static SwitcherPanelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = com.brivirel.flight.tracker.ResourceIds.panelIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.panelTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.firstFrame;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      // The subtitleText field takes the view with ID timeText, and valueText below takes
      // detailText, so the field names here do not match their IDs.
      id = com.brivirel.flight.tracker.ResourceIds.timeText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.secondFrame;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.detailText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.firstInclude;
      // Typed as plain View because it is only handed on to SeekBarRowBinding.bind, which takes a
      // View.
      View firstInclude = ViewBindings.findChildViewById(rootView, id);
      if (firstInclude == null) {
        break missingId;
      }
      // Any exception from SeekBarRowBinding.bind propagates straight out of this method; only a
      // null from the lookups here reaches the missingId path.
      SeekBarRowBinding binding_firstInclude = SeekBarRowBinding.bind(firstInclude);

      id = com.brivirel.flight.tracker.ResourceIds.secondInclude;
      View secondInclude = ViewBindings.findChildViewById(rootView, id);
      if (secondInclude == null) {
        break missingId;
      }
      // The second include is bound only after the first one succeeded, and exceptions from its
      // binding are not caught here either.
      ImageLabelRowBinding binding_secondInclude = ImageLabelRowBinding.bind(secondInclude);

      id = com.brivirel.flight.tracker.ResourceIds.switcher;
      ViewSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.panelButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after both nested binds have already run.
      return new SwitcherPanelBinding((ConstraintLayout) rootView, iconImage, titleText, badgeImage,
          firstFrame, subtitleText, secondFrame, valueText, captionText, binding_firstInclude,
          binding_secondInclude, switcher, actionButton);
    }
    // If firstInclude is absent, id holds firstInclude when the break runs and the message names
    // it; its nested bind is never called.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
