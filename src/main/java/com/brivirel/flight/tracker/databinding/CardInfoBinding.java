/*
 * Holds typed references to the sixteen child views of a card layout and its CardView root, built
 * by bind from a view that is already inflated. bind looks up each child id under the root in a
 * fixed order. It stops at the first id that has no view and throws with that id's resource name.
 * Only when every lookup succeeds does it cast the root and call the private constructor. The
 * fields are final and set once, so a binding keeps the views that were in the tree when bind ran.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;

public final class CardInfoBinding implements ViewBinding {
  /**
   * The view passed to bind, narrowed to CardView; getRoot hands it back so callers can add or
   * show the whole card.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final TextView firstLabelText;

  @NonNull
  public final TextView firstValueText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final FrameLayout fourthFrame;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView secondSubtitleText;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final TextView secondTitleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final FrameLayout thirdFrame;

  @NonNull
  public final TextView thirdSubtitleText;

  @NonNull
  public final TextView thirdValueText;

  @NonNull
  public final TextView thirdTitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters follow the lookup order in bind, not the field order below. Because most of them
   * are TextView, swapping two arguments still compiles and would quietly wire a field to the
   * wrong view.
   */
  private CardInfoBinding(@NonNull final CardView rootView, @NonNull final TextView titleText,
      @NonNull final TextView subtitleText, @NonNull final FrameLayout firstFrame,
      @NonNull final TextView firstValueText, @NonNull final TextView firstLabelText,
      @NonNull final FrameLayout secondFrame, @NonNull final TextView secondTitleText,
      @NonNull final TextView secondSubtitleText, @NonNull final AppCompatImageView iconImage,
      @NonNull final TextView captionText, @NonNull final FrameLayout thirdFrame,
      @NonNull final TextView thirdTitleText, @NonNull final TextView thirdSubtitleText,
      @NonNull final TextView thirdValueText, @NonNull final FrameLayout fourthFrame,
      @NonNull final TextView fourthText) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.firstFrame = firstFrame;
    this.firstLabelText = firstLabelText;
    this.firstValueText = firstValueText;
    this.iconImage = iconImage;
    this.fourthFrame = fourthFrame;
    this.fourthText = fourthText;
    this.secondSubtitleText = secondSubtitleText;
    this.secondFrame = secondFrame;
    this.secondTitleText = secondTitleText;
    this.subtitleText = subtitleText;
    this.thirdFrame = thirdFrame;
    this.thirdSubtitleText = thirdSubtitleText;
    this.thirdValueText = thirdValueText;
    this.thirdTitleText = thirdTitleText;
    this.titleText = titleText;
  }

  /**
   * Narrows the ViewBinding return type to CardView so callers need no cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Expects the root of the card layout. The local id is reassigned before each lookup so that,
   * after a break, it still holds the id of the view that was not found.
   */
  @NonNull
  public static CardInfoBinding bind(@NonNull final View rootView) {
    int id;
    // Labeled block: a null lookup breaks out to the throw below and skips the constructor. The
    // block ends in a return, so the throw is reached only through a break.
    missingId: {
      id = ResourceIds.cardTitleText;
      // findChildViewById returns null when no view under rootView has this id. A view of another
      // class with the id fails at this assignment with ClassCastException instead of taking the
      // missing-id path.
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.cardSubtitleText;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.cardFirstFrame;
      final FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = ResourceIds.cardFirstValueText;
      final TextView firstValueText = ViewBindings.findChildViewById(rootView, id);
      if (firstValueText == null) {
        break missingId;
      }

      id = ResourceIds.cardFirstLabelText;
      final TextView firstLabelText = ViewBindings.findChildViewById(rootView, id);
      if (firstLabelText == null) {
        break missingId;
      }

      id = ResourceIds.cardSecondFrame;
      final FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = ResourceIds.cardSecondTitleText;
      final TextView secondTitleText = ViewBindings.findChildViewById(rootView, id);
      if (secondTitleText == null) {
        break missingId;
      }

      id = ResourceIds.cardSecondSubtitleText;
      final TextView secondSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (secondSubtitleText == null) {
        break missingId;
      }

      id = ResourceIds.cardIconImage;
      final AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.cardCaptionText;
      final TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ResourceIds.cardThirdFrame;
      final FrameLayout thirdFrame = ViewBindings.findChildViewById(rootView, id);
      if (thirdFrame == null) {
        break missingId;
      }

      id = ResourceIds.cardThirdTitleText;
      final TextView thirdTitleText = ViewBindings.findChildViewById(rootView, id);
      if (thirdTitleText == null) {
        break missingId;
      }

      id = ResourceIds.cardThirdSubtitleText;
      final TextView thirdSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (thirdSubtitleText == null) {
        break missingId;
      }

      id = ResourceIds.cardThirdValueText;
      final TextView thirdValueText = ViewBindings.findChildViewById(rootView, id);
      if (thirdValueText == null) {
        break missingId;
      }

      id = ResourceIds.cardFourthFrame;
      final FrameLayout fourthFrame = ViewBindings.findChildViewById(rootView, id);
      if (fourthFrame == null) {
        break missingId;
      }

      id = ResourceIds.cardFourthText;
      final TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // The cast runs only after all sixteen lookups succeed, so a root that is not a CardView
      // fails here with ClassCastException rather than with the missing-view exception.
      return new CardInfoBinding((CardView) rootView, titleText, subtitleText, firstFrame,
          firstValueText, firstLabelText, secondFrame, secondTitleText, secondSubtitleText,
          iconImage, captionText, thirdFrame, thirdTitleText, thirdSubtitleText, thirdValueText,
          fourthFrame, fourthText);
    }
    // Example: if titleText is found but subtitleText is not, id still holds
    // ResourceIds.cardSubtitleText and the message names that resource. Later ids are never
    // checked, so only the first missing view is reported.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
