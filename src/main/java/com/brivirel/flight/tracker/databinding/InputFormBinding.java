/*
 * Collects the views of a form screen under a ConstraintLayout root: three Material text inputs
 * with their edit fields, several TextViews, a Lottie animation view, a footer frame, a Material
 * button and a toolbar. bind resolves all fourteen children in one pass and builds the binding
 * only if every lookup succeeds; otherwise it throws with the first missing ID. The binding keeps
 * no other state, so reading input, running the animation and handling the button are left to
 * whoever holds it.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InputFormBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Each TextInputLayout is paired with the TextInputEditText field after it, but both are looked
   * up by their own IDs, so the binding does not check that the edit field sits inside that
   * layout.
   */
  public final TextInputLayout nameInput;

  public final TextInputEditText nameEdit;

  public final TextView nameLabel;

  public final TextInputLayout codeInput;

  public final TextInputEditText codeEdit;

  /**
   * The binding only holds this Lottie view and does not set or play any animation on it.
   */
  public final LottieAnimationView animationView;

  public final TextView messageText;

  public final TextView hintText;

  public final TextInputLayout extraInput;

  public final TextInputEditText extraEdit;

  public final TextView extraText;

  public final FrameLayout footerFrame;

  public final MaterialButton actionButton;

  public final Toolbar toolbar;

  /**
   * Private so that instances come only from bind; the parameter order matches the order in which
   * bind looks the views up.
   */
  private InputFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputLayout nameInput,
      @NonNull TextInputEditText nameEdit, @NonNull TextView nameLabel,
      @NonNull TextInputLayout codeInput, @NonNull TextInputEditText codeEdit,
      @NonNull LottieAnimationView animationView, @NonNull TextView messageText,
      @NonNull TextView hintText, @NonNull TextInputLayout extraInput,
      @NonNull TextInputEditText extraEdit, @NonNull TextView extraText,
      @NonNull FrameLayout footerFrame, @NonNull MaterialButton actionButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.nameEdit = nameEdit;
    this.nameLabel = nameLabel;
    this.codeInput = codeInput;
    this.codeEdit = codeEdit;
    this.animationView = animationView;
    this.messageText = messageText;
    this.hintText = hintText;
    this.extraInput = extraInput;
    this.extraEdit = extraEdit;
    this.extraText = extraText;
    this.footerFrame = footerFrame;
    this.actionButton = actionButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Example: if the layout has every view except the action button, thirteen lookups pass, id is
   * left at actionButton and the toolbar is never searched for, so the message names actionButton
   * even if the toolbar is missing too.
   */
  @NonNull
  public static InputFormBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = com.brivirel.flight.tracker.ResourceIds.nameInput;
      // An ID that belongs to a view of a different class makes this assignment throw
      // ClassCastException, because the generic result is cast here.
      TextInputLayout nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.nameEdit;
      TextInputEditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.codeInput;
      TextInputLayout codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.codeEdit;
      TextInputEditText codeEdit = ViewBindings.findChildViewById(rootView, id);
      if (codeEdit == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.extraInput;
      TextInputLayout extraInput = ViewBindings.findChildViewById(rootView, id);
      if (extraInput == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.extraEdit;
      TextInputEditText extraEdit = ViewBindings.findChildViewById(rootView, id);
      if (extraEdit == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.extraText;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      // The footer field is filled from ResourceIds.formFooter, not from an ID named footerFrame,
      // so the ID and the field name differ here.
      id = com.brivirel.flight.tracker.ResourceIds.formFooter;
      FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
      if (footerFrame == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all fourteen lookups pass, so a root of another class throws
      // ClassCastException, not the missing-view exception.
      return new InputFormBinding((ConstraintLayout) rootView, nameInput, nameEdit, nameLabel,
          codeInput, codeEdit, animationView, messageText, hintText, extraInput, extraEdit,
          extraText, footerFrame, actionButton, toolbar);
    }
    // Reached only through a break; id is the last ID tried, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
