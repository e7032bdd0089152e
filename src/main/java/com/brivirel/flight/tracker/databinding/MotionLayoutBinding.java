/*
 * Binds a layout with a MotionLayout root that holds a button, two images and three texts. bind
 * looks up these six children in turn and casts the root to MotionLayout. It then passes that one
 * object as both the root and the motionLayout field. A missing child stops the search and raises
 * an exception naming its id.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;

public final class MotionLayoutBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView layoutFirstImage;

  @NonNull
  public final ImageView layoutSecondImage;

  /**
   * This field holds the same reference as rootView. It is not filled by an id lookup, so bind
   * needs no motionLayout id in the layout.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textOneEnd;

  @NonNull
  public final TextView textThree;

  private MotionLayoutBinding(@NonNull MotionLayout rootView, @NonNull Button button,
      @NonNull ImageView layoutFirstImage, @NonNull ImageView layoutSecondImage,
      @NonNull MotionLayout motionLayout, @NonNull TextView textOne,
      @NonNull TextView textOneEnd, @NonNull TextView textThree) {
    this.rootView = rootView;
    this.button = button;
    this.layoutFirstImage = layoutFirstImage;
    this.layoutSecondImage = layoutSecondImage;
    this.motionLayout = motionLayout;
    this.textOne = textOne;
    this.textOneEnd = textOneEnd;
    this.textThree = textThree;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MotionLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.layoutFirstImage;
      ImageView layoutFirstImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstImage == null) {
        break missingId;
      }

      id = ResourceIds.layoutSecondImage;
      ImageView layoutSecondImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecondImage == null) {
        break missingId;
      }

      // The root view is also exposed as the motion layout itself
      MotionLayout motionLayout = (MotionLayout) rootView;

      // This lookup runs after the root cast. With a root that is not a MotionLayout, bind fails
      // with ClassCastException before any text view is checked, while a missing button or image
      // still produces the missing-id exception.
      id = ResourceIds.textOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = ResourceIds.textOneEnd;
      TextView textOneEnd = ViewBindings.findChildViewById(rootView, id);
      if (textOneEnd == null) {
        break missingId;
      }

      id = ResourceIds.textThree;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      return new MotionLayoutBinding(motionLayout, button, layoutFirstImage,
          layoutSecondImage, motionLayout, textOne, textOneEnd, textThree);
    }
    // The name of the failed id is resolved from the root's resources and appended to the fixed
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
