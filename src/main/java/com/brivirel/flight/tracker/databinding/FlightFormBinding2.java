/*
 * Binds a form screen with a constraint-layout root. It has three labels, two text-input layouts
 * each paired with its own edit field, an animation view, an action button, a content frame and a
 * toolbar. bind looks up eleven children by ID in a fixed order and, once all are present, passes
 * them to the private constructor in that same order. getRoot returns the root. The first absent
 * child stops the lookups and produces a NullPointerException whose message names its resource.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brivirel.flight.tracker.ResourceIds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FlightFormBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView firstLabel;

  public final TextView secondLabel;

  /**
   * Wrapper for firstInput. Both views are found separately by their own IDs beneath the root, so
   * the edit field is not reached through this layout.
   */
  public final TextInputLayout firstInputLayout;

  public final TextInputEditText firstInput;

  public final TextView thirdLabel;

  public final LottieAnimationView animationView;

  public final MaterialButton actionButton;

  /**
   * Paired with secondInput in the same way as firstInputLayout and firstInput.
   */
  public final TextInputLayout secondInputLayout;

  public final TextInputEditText secondInput;

  public final FrameLayout contentContainer;

  public final Toolbar toolbar;

  private FlightFormBinding2(ConstraintLayout rootView, TextView firstLabel,
      TextView secondLabel, TextInputLayout firstInputLayout,
      TextInputEditText firstInput, TextView thirdLabel,
      LottieAnimationView animationView, MaterialButton actionButton,
      TextInputLayout secondInputLayout, TextInputEditText secondInput,
      FrameLayout contentContainer, Toolbar toolbar) {
    this.rootView = rootView;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.firstInputLayout = firstInputLayout;
    this.firstInput = firstInput;
    this.thirdLabel = thirdLabel;
    this.animationView = animationView;
    this.actionButton = actionButton;
    this.secondInputLayout = secondInputLayout;
    this.secondInput = secondInput;
    this.contentContainer = contentContainer;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FlightFormBinding2 bind(View rootView) {
    int id;
    // Breaking out of this labeled block leaves id set to the lookup that failed, which the code
    // after the block reports.
    missingId: {
      id = ResourceIds.firstLabel;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ResourceIds.secondLabel;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = ResourceIds.firstInputLayout;
      TextInputLayout firstInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      // findChildViewById searches inside each direct child of the root, so an edit field nested
      // within its input layout is still found.
      id = ResourceIds.firstInput;
      TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = ResourceIds.thirdLabel;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = ResourceIds.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = ResourceIds.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.secondInputLayout;
      TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = ResourceIds.secondInput;
      TextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = ResourceIds.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Three TextViews, two TextInputLayouts and two TextInputEditTexts share types, so swapped
      // arguments would compile. The order here must match the constructor's parameters.
      return new FlightFormBinding2((ConstraintLayout) rootView, firstLabel, secondLabel,
          firstInputLayout, firstInput, thirdLabel, animationView, actionButton, secondInputLayout,
          secondInput, contentContainer, toolbar);
    }
    // Reached only through a break, with id naming the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
