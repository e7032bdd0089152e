/*
 * Binds a form screen with a ConstraintLayout root. Its children are a toolbar and its title text,
 * a CoordinatorLayout, a text input layout and its edit field, a Lottie animation view, a form
 * container frame and a Material button. bind looks up the eight children in the order the fields
 * are declared and returns them together, or throws naming the first id that is absent under the
 * root.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brivirel.flight.tracker.ResourceIds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LottieInputFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is filled from the materialButton id. The view there must be a MaterialButton or a
   * subclass, because the lookup result is cast to that type on assignment.
   */
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView toolbarTitleText;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * inputText and inputLayout are separate lookups against the same root. bind does not check that
   * the edit field sits inside the input layout; each only has to exist under the root.
   */
  @NonNull
  public final TextInputEditText inputText;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final FrameLayout formContainer;

  @NonNull
  public final Toolbar toolbar;

  private LottieInputFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TextView toolbarTitleText, @NonNull TextInputLayout inputLayout,
      @NonNull TextInputEditText inputText, @NonNull LottieAnimationView lottieView,
      @NonNull FrameLayout formContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbarTitleText = toolbarTitleText;
    this.inputLayout = inputLayout;
    this.inputText = inputText;
    this.lottieView = lottieView;
    this.formContainer = formContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieInputFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.materialButton;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = ResourceIds.toolbarTitleText;
      TextView toolbarTitleText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleText == null) {
        break missingId;
      }

      id = ResourceIds.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = ResourceIds.inputText;
      TextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = ResourceIds.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = ResourceIds.formContainer;
      FrameLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      // The toolbar id is also read by AppBarToolbarBinding. Each binding resolves it only within
      // the root passed to its own bind.
      id = ResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reaching this return means all eight lookups succeeded. The ConstraintLayout cast is the
      // last check and throws ClassCastException for any other root type.
      return new LottieInputFormBinding((ConstraintLayout) rootView, button, coordinatorLayout,
          toolbarTitleText, inputLayout, inputText, lottieView, formContainer, toolbar);
    }
    // Control reaches this point only through a break, with id holding the failed lookup. For
    // example, a layout that lacks lottieView but has every earlier view reports the lottieView
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
