/*
 * Binds a detail item whose ConstraintLayout root holds a button, a badge frame, three text views,
 * four image views and four linear layouts. bind resolves all thirteen children one at a time in a
 * fixed order, each through its own id constant. Only after the last lookup succeeds does it cast
 * the root and call the private constructor. A null lookup abandons the remaining ones, so a
 * broken layout reports just one missing id per call. There is no inflate method; the caller
 * passes an inflated view.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ItemDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final FrameLayout badgeContainer;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final ImageView trailingIcon;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  /**
   * Reached only from bind, which has already null-checked every argument, so each field marked
   * NonNull holds a real view in every instance.
   */
  private ItemDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull FrameLayout badgeContainer,
      @NonNull ImageView iconView, @NonNull TextView titleView,
      @NonNull LinearLayout detailsContainer, @NonNull ImageView leadingIcon,
      @NonNull ImageView trailingIcon, @NonNull TextView subtitleView, @NonNull TextView captionView,
      @NonNull ImageView arrowIcon, @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow,
      @NonNull LinearLayout thirdRow) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.badgeContainer = badgeContainer;
    this.iconView = iconView;
    this.titleView = titleView;
    this.detailsContainer = detailsContainer;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.subtitleView = subtitleView;
    this.captionView = captionView;
    this.arrowIcon = arrowIcon;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the exception below.
    int id;
    // Order decides which failure is reported. If both badgeContainer and arrowIcon are missing,
    // id equals resId2131362065 when the break runs, so only the badge frame is named. Once it is
    // present, the next call gets as far as arrowIcon and names that one instead.
    missingId: {
      id = com.brivirel.flight.tracker.ResourceIds.resId2131361869;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.resId2131362065;
      FrameLayout badgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeContainer == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.resId2131362198;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The same id constant names titleView in SwipeItemBinding, so changes to this resource
      // affect that row as well.
      id = com.brivirel.flight.tracker.ResourceIds.resId2131362281;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.resId2131362282;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.resId2131362874;
      ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.resId2131362974;
      ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      // This id constant also names titleView in ActionRowBinding and labelView in
      // SwitchRowBinding; here the view it finds is stored as subtitleView.
      id = com.brivirel.flight.tracker.ResourceIds.resId2131363217;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The same constant is looked up as descriptionView in SwitchRowBinding.
      id = com.brivirel.flight.tracker.ResourceIds.resId2131363290;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.resId2131363332;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.resId2131363370;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.resId2131363371;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.resId2131363372;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all thirteen checks pass, so a root of
      // another type surfaces as ClassCastException, not as a missing view.
      return new ItemDetailBinding((ConstraintLayout) rootView, actionButton, badgeContainer,
          iconView, titleView, detailsContainer, leadingIcon, trailingIcon, subtitleView,
          captionView, arrowIcon, firstRow, secondRow, thirdRow);
    }
    // The numeric id becomes its package:type/entry name so the exception identifies the view in
    // readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
