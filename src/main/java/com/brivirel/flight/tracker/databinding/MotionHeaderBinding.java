/*
 * Binds a MotionLayout header made of a Lottie animation view, two buttons, a guideline, six image
 * views and a text view. bind looks up the eleven children in a fixed sequence and breaks out at
 * the first null, so the thrown NullPointerException carries that view's resource name. Only after
 * every lookup succeeds does it cast the root to MotionLayout and call the private constructor.
 * getRoot returns that MotionLayout; there is no inflate method.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class MotionHeaderBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Button primaryButton;

  /**
   * A Guideline is itself a View, so findChildViewById finds it like any other child, and a layout
   * lacking it fails binding like any other missing view.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final ImageView sixthImage;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView messageView;

  /**
   * Called only from bind after every argument has passed its null check, so none of these fields
   * is ever null.
   */
  private MotionHeaderBinding(@NonNull MotionLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull Button primaryButton,
      @NonNull Guideline guideline, @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage, @NonNull ImageView fourthImage, @NonNull ImageView fifthImage,
      @NonNull ImageView sixthImage, @NonNull Button secondaryButton,
      @NonNull TextView messageView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.primaryButton = primaryButton;
    this.guideline = guideline;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.sixthImage = sixthImage;
    this.secondaryButton = secondaryButton;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MotionHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the exception below.
    int id;
    // The six image lookups run in ascending order of their constants. If the fourth image
    // (resId2131362603) is missing, the message names it, and the fifth and sixth images are not
    // checked in that call.
    missingId: {
      id = com.brivirel.flight.tracker.ResourceIds.resId2131361993;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.resId2131362119;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.resId2131362486;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.resId2131362574;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.resId2131362601;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.resId2131362602;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.resId2131362603;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.resId2131362609;
      ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.resId2131362610;
      ImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
      if (sixthImage == null) {
        break missingId;
      }

      // A layout missing only the second button still runs all nine lookups before it and fails
      // here, with id set to resId2131362614.
      id = com.brivirel.flight.tracker.ResourceIds.resId2131362614;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.resId2131363367;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // The root is cast only at this point, so a non-MotionLayout root throws ClassCastException
      // after all eleven lookups succeed.
      return new MotionHeaderBinding((MotionLayout) rootView, animationView, primaryButton, guideline, firstImage, secondImage, thirdImage, fourthImage, fifthImage, sixthImage, secondaryButton, messageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
