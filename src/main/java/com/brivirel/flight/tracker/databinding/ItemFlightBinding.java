/*
 * Holds the views of one flight list item under a ConstraintLayout root. inflate builds the item
 * from LayoutIds.itemFlight, optionally adds it to parent, then calls bind. bind resolves eleven
 * children in a fixed order and throws, naming the first id without a view. Otherwise it casts the
 * root and fills the final fields. bind can also be used on a tree that was inflated elsewhere.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.LayoutIds;
import com.brivirel.flight.tracker.ResourceIds;

public final class ItemFlightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final TextView detailText;

  /**
   * Bound from the shared infoText id rather than an item-specific one.
   */
  @NonNull
  public final TextView noteText;

  /**
   * Takes the views in bind's lookup order. Swapping two same-typed arguments compiles and
   * silently rewires fields.
   */
  private ItemFlightBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView titleText, @NonNull final FrameLayout firstFrame,
      @NonNull final TextView dateText, @NonNull final TextView timeText,
      @NonNull final LinearLayout infoLayout, @NonNull final ImageView iconImage,
      @NonNull final TextView statusText, @NonNull final TextView codeText,
      @NonNull final FrameLayout secondFrame, @NonNull final TextView detailText,
      @NonNull final TextView noteText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.firstFrame = firstFrame;
    this.dateText = dateText;
    this.timeText = timeText;
    this.infoLayout = infoLayout;
    this.iconImage = iconImage;
    this.statusText = statusText;
    this.codeText = codeText;
    this.secondFrame = secondFrame;
    this.detailText = detailText;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so a non-null parent only lends layout parameters, then adds the
   * root by hand when asked. attachToParent true needs a non-null parent, since addView is called
   * on it.
   */
  @NonNull
  public static ItemFlightBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.itemFlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so if a child is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the eleven item ids, whether it came from inflate or
   * elsewhere.
   */
  @NonNull
  public static ItemFlightBinding bind(@NonNull final View rootView) {
    int id;
    // A null lookup breaks out of this block with id holding the id that failed.
    missingId: {
      id = ResourceIds.itemTitleText;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.itemFirstFrame;
      final FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = ResourceIds.itemDateText;
      final TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ResourceIds.itemTimeText;
      final TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ResourceIds.itemInfoLayout;
      final LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = ResourceIds.itemIconImage;
      final ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.itemStatusText;
      final TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.itemCodeText;
      final TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = ResourceIds.itemSecondFrame;
      final FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = ResourceIds.itemDetailText;
      final TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // noteText is bound from the shared infoText id, the same id ImageTextBinding and
      // DetailsBinding use for other fields.
      id = ResourceIds.infoText;
      final TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // Runs only when every lookup has succeeded. A root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new ItemFlightBinding((ConstraintLayout) rootView, titleText, firstFrame, dateText,
          timeText, infoLayout, iconImage, statusText, codeText, secondFrame, detailText, noteText);
    }
    // Only the first missing id in order is named. For example, if statusText and detailText are
    // both absent, the message names the status id only.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
