/*
 * Gives typed access to the views of activity_subs_offer_two_buttons: a Lottie animation view, an
 * image, a constraint Barrier, text for title, features, billing and legal copy, a close image
 * with a FrameLayout highlight, and two MaterialButtons. bind resolves each child by id in a fixed
 * order. One missing view aborts with a NullPointerException naming it, so a returned binding
 * holds only non-null views. Both inflate overloads end in bind.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brivirel.flight.tracker.R;
import com.google.android.material.button.MaterialButton;

public final class ActivitySubsOfferTwoButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView image;

  /**
   * The Barrier is looked up like any other view, so removing it from the layout makes bind throw
   * even though it draws nothing.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView billingDescription;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout closeButtonHighlight;

  @NonNull
  public final MaterialButton firstAction;

  @NonNull
  public final TextView legalText;

  @NonNull
  public final TextView features;

  @NonNull
  public final ConstraintLayout rootContent;

  @NonNull
  public final MaterialButton secondAction;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind, after all lookups succeed.
   */
  private ActivitySubsOfferTwoButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageView image,
      @NonNull Barrier barrier, @NonNull TextView billingDescription, @NonNull ImageView closeButton,
      @NonNull FrameLayout closeButtonHighlight, @NonNull MaterialButton firstAction,
      @NonNull TextView legalText, @NonNull TextView features,
      @NonNull ConstraintLayout rootContent, @NonNull MaterialButton secondAction,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.image = image;
    this.barrier = barrier;
    this.billingDescription = billingDescription;
    this.closeButton = closeButton;
    this.closeButtonHighlight = closeButtonHighlight;
    this.firstAction = firstAction;
    this.legalText = legalText;
    this.features = features;
    this.rootContent = rootContent;
    this.secondAction = secondAction;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubsOfferTwoButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubsOfferTwoButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, and the parent, if any, only
    // shapes layout params. addView below attaches when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_subs_offer_two_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubsOfferTwoButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out with id left at the failing id, skipping the constructor and
    // falling through to the throw.
    missingId: {
      id = R.id.animationView;
      // The generic result is checked against the declared type on assignment, so a view with this
      // id but a different class fails with ClassCastException instead of the missing-view
      // message.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.billingDescription;
      TextView billingDescription = ViewBindings.findChildViewById(rootView, id);
      if (billingDescription == null) {
        break missingId;
      }

      // This id is taken from another library's R class. It must equal the id the layout uses for
      // the closeButton view, or the lookup returns null and bind throws.
      id = com.brivirel.flight.tracker.R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.closeButtonHighlight;
      FrameLayout closeButtonHighlight = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonHighlight == null) {
        break missingId;
      }

      id = R.id.firstAction;
      MaterialButton firstAction = ViewBindings.findChildViewById(rootView, id);
      if (firstAction == null) {
        break missingId;
      }

      id = R.id.legalText;
      TextView legalText = ViewBindings.findChildViewById(rootView, id);
      if (legalText == null) {
        break missingId;
      }

      id = R.id.features;
      TextView features = ViewBindings.findChildViewById(rootView, id);
      if (features == null) {
        break missingId;
      }

      // rootContent is the root view itself, cast rather than looked up. A root that is not a
      // ConstraintLayout throws ClassCastException before secondAction and title are
      // checked.
      ConstraintLayout rootContent = (ConstraintLayout) rootView;

      id = R.id.secondAction;
      MaterialButton secondAction = ViewBindings.findChildViewById(rootView, id);
      if (secondAction == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast again for the private field, so it and rootContent end up as one object.
      return new ActivitySubsOfferTwoButtonsBinding((ConstraintLayout) rootView, animationView,
          image, barrier, billingDescription, closeButton, closeButtonHighlight, firstAction,
          legalText, features, rootContent, secondAction, title);
    }
    // Example: if firstAction is absent, id still equals R.id.firstAction, and the exception reads
    // "Missing required view with ID: " followed by its package:id/firstAction name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
