/*
 * Wraps the views of the activity_subs_switcher layout in typed final fields so callers reach each
 * one without their own lookups. An instance comes either from inflate, which builds the layout
 * and hands the new root to bind, or from bind directly on a root that already exists. bind looks
 * up each child by id in a fixed order and throws on the first one missing, so a returned binding
 * holds a non-null reference in every public view field. rootContent and the view returned by
 * getRoot are the same ConstraintLayout object.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brivirel.flight.tracker.R;
import com.google.android.material.button.MaterialButton;

public final class ActivitySubsSwitcherBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
   * than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout closeButtonHighlight;

  @NonNull
  public final TextView features;

  @NonNull
  public final MaterialButton firstAction;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView legal;

  /**
   * Refers to the same object as rootView, because bind casts the root itself instead of finding a
   * child, so changes made through either field act on one view.
   */
  @NonNull
  public final ConstraintLayout rootContent;

  @NonNull
  public final MaterialButton secondAction;

  @NonNull
  public final SwitchCompat switcher;

  @NonNull
  public final LinearLayout switcherContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView trialDays;

  @NonNull
  public final TextView trialDescription;

  @NonNull
  public final TextView switcherDescription;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found.
   */
  private ActivitySubsSwitcherBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageView background,
      @NonNull ImageView closeButton, @NonNull FrameLayout closeButtonHighlight,
      @NonNull TextView features, @NonNull MaterialButton firstAction,
      @NonNull ImageView headerImage, @NonNull TextView legal,
      @NonNull ConstraintLayout rootContent, @NonNull MaterialButton secondAction,
      @NonNull SwitchCompat switcher, @NonNull LinearLayout switcherContent,
      @NonNull TextView title, @NonNull TextView trialDays, @NonNull TextView trialDescription,
      @NonNull TextView switcherDescription) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.background = background;
    this.closeButton = closeButton;
    this.closeButtonHighlight = closeButtonHighlight;
    this.features = features;
    this.firstAction = firstAction;
    this.headerImage = headerImage;
    this.legal = legal;
    this.rootContent = rootContent;
    this.secondAction = secondAction;
    this.switcher = switcher;
    this.switcherContent = switcherContent;
    this.title = title;
    this.trialDays = trialDays;
    this.trialDescription = trialDescription;
    this.switcherDescription = switcherDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubsSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubsSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards lets a non-null parent
    // supply layout params while bind still receives the layout root; passing true to inflate
    // would return the parent instead.
    View root = inflater.inflate(R.layout.activity_subs_switcher, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubsSwitcherBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in the order below, so when several views are missing only the first is named;
    // with both legal and switcherDescription absent, for example, the message names legal.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // This id constant comes from another library's R class. The lookup succeeds only while it
      // equals the id this layout gives the closeButton view.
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

      id = R.id.features;
      TextView features = ViewBindings.findChildViewById(rootView, id);
      if (features == null) {
        break missingId;
      }

      id = R.id.firstAction;
      MaterialButton firstAction = ViewBindings.findChildViewById(rootView, id);
      if (firstAction == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.legal;
      TextView legal = ViewBindings.findChildViewById(rootView, id);
      if (legal == null) {
        break missingId;
      }

      // The cast happens here, between the legal and secondAction lookups, so a root of another
      // type fails with ClassCastException before the later ids are checked.
      ConstraintLayout rootContent = (ConstraintLayout) rootView;

      id = R.id.secondAction;
      MaterialButton secondAction = ViewBindings.findChildViewById(rootView, id);
      if (secondAction == null) {
        break missingId;
      }

      id = R.id.switcher;
      SwitchCompat switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.switcherContent;
      LinearLayout switcherContent = ViewBindings.findChildViewById(rootView, id);
      if (switcherContent == null) {
        break missingId;
      }

      // As with closeButton, the title id is read from the androidx.media R class and must match the
      // layout's title id.
      id = com.brivirel.flight.tracker.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trialDays;
      TextView trialDays = ViewBindings.findChildViewById(rootView, id);
      if (trialDays == null) {
        break missingId;
      }

      id = R.id.trialDescription;
      TextView trialDescription = ViewBindings.findChildViewById(rootView, id);
      if (trialDescription == null) {
        break missingId;
      }

      id = R.id.switcherDescription;
      TextView switcherDescription = ViewBindings.findChildViewById(rootView, id);
      if (switcherDescription == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; rootView and rootContent receive the same
      // reference.
      return new ActivitySubsSwitcherBinding((ConstraintLayout) rootView, animationView,
          background, closeButton, closeButtonHighlight, features, firstAction, headerImage, legal,
          rootContent, secondAction, switcher, switcherContent, title, trialDays, trialDescription,
          switcherDescription);
    }
    // getResourceName turns the id from the lookup that broke out into its full package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
