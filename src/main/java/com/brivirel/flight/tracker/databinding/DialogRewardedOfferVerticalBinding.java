/*
 * Wraps one inflated rewarded-offer dialog layout and exposes each of its required child views as
 * a final field, so callers reach them without repeated id lookups. Both inflate overloads funnel
 * into bind, which looks up every id once, in a fixed order, and either builds the binding or
 * throws on the first id that is not present. Instances are fixed after construction, and the
 * layout root is both what getRoot returns and the object stored in rootContent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

/**
 * Can be created only through bind, because the constructor is private; both inflate overloads
 * return bind's result.
 */
public final class DialogRewardedOfferVerticalBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the given view to that type; a root of any other
   * type fails the cast with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonPlayImage;

  @NonNull
  public final ImageView buttonProImage;

  @NonNull
  public final ConstraintLayout buttonsCtaContainer;

  @NonNull
  public final ConstraintLayout buttonsTextContainer;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Guideline ctaCenterGuideline;

  @NonNull
  public final TextView ctaPlay;

  @NonNull
  public final TextView ctaPro;

  @NonNull
  public final ImageView header;

  @NonNull
  public final TextView offerText;

  @NonNull
  public final TextView playButtonText;

  @NonNull
  public final TextView proButtonText;

  @NonNull
  public final FrameLayout rewardedPlayButton;

  @NonNull
  public final FrameLayout rewardedPlayButtonBackground;

  @NonNull
  public final FrameLayout rewardedProButton;

  @NonNull
  public final FrameLayout rewardedProButtonBackground;

  /**
   * Same object as rootView: bind fills it with the cast root rather than a child lookup, so both
   * references point at one view.
   */
  @NonNull
  public final ConstraintLayout rootContent;

  @NonNull
  public final Guideline textCenterGuideline;

  /**
   * Only stores the references; every argument has already been checked non-null by bind, which is
   * the only caller.
   */
  private DialogRewardedOfferVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonPlayImage, @NonNull ImageView buttonProImage,
      @NonNull ConstraintLayout buttonsCtaContainer, @NonNull ConstraintLayout buttonsTextContainer,
      @NonNull Guideline centerGuideline, @NonNull ImageView closeButton,
      @NonNull Guideline ctaCenterGuideline, @NonNull TextView ctaPlay, @NonNull TextView ctaPro,
      @NonNull ImageView header, @NonNull TextView offerText, @NonNull TextView playButtonText,
      @NonNull TextView proButtonText, @NonNull FrameLayout rewardedPlayButton,
      @NonNull FrameLayout rewardedPlayButtonBackground, @NonNull FrameLayout rewardedProButton,
      @NonNull FrameLayout rewardedProButtonBackground, @NonNull ConstraintLayout rootContent,
      @NonNull Guideline textCenterGuideline) {
    this.rootView = rootView;
    this.buttonPlayImage = buttonPlayImage;
    this.buttonProImage = buttonProImage;
    this.buttonsCtaContainer = buttonsCtaContainer;
    this.buttonsTextContainer = buttonsTextContainer;
    this.centerGuideline = centerGuideline;
    this.closeButton = closeButton;
    this.ctaCenterGuideline = ctaCenterGuideline;
    this.ctaPlay = ctaPlay;
    this.ctaPro = ctaPro;
    this.header = header;
    this.offerText = offerText;
    this.playButtonText = playButtonText;
    this.proButtonText = proButtonText;
    this.rewardedPlayButton = rewardedPlayButton;
    this.rewardedPlayButtonBackground = rewardedPlayButtonBackground;
    this.rewardedProButton = rewardedProButton;
    this.rewardedProButtonBackground = rewardedProButtonBackground;
    this.rootContent = rootContent;
    this.textCenterGuideline = textCenterGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static DialogRewardedOfferVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardedOfferVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent is passed only so the root's layout
    // parameters are generated for that container, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_rewarded_offer_vertical, parent, false);
    // A true flag with a null parent reaches addView on null and throws NullPointerException, so
    // callers that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a failing lookup throws with the root already added to
    // the parent.
    return bind(root);
  }

  /**
   * Requires rootView to be the root of this layout: it must be a ConstraintLayout and contain
   * every id below among its descendants, otherwise it throws NullPointerException naming the
   * first missing id.
   */
  @NonNull
  public static DialogRewardedOfferVerticalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any break out of this labelled block skips the return and lands on the throw below, with id
    // still holding the id that failed. For example, if closeButton is absent, the five earlier
    // lookups succeed, id is set to R.id.closeButton, the null check breaks out, and the message
    // ends with that id's full resource name.
    missingId: {
      id = R.id.buttonPlayImage;
      ImageView buttonPlayImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayImage == null) {
        break missingId;
      }

      id = R.id.buttonProImage;
      ImageView buttonProImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonProImage == null) {
        break missingId;
      }

      id = R.id.buttonsCtaContainer;
      ConstraintLayout buttonsCtaContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsCtaContainer == null) {
        break missingId;
      }

      id = R.id.buttonsTextContainer;
      ConstraintLayout buttonsTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsTextContainer == null) {
        break missingId;
      }

      id = R.id.centerGuideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ctaCenterGuideline;
      Guideline ctaCenterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (ctaCenterGuideline == null) {
        break missingId;
      }

      id = R.id.ctaPlay;
      TextView ctaPlay = ViewBindings.findChildViewById(rootView, id);
      if (ctaPlay == null) {
        break missingId;
      }

      id = R.id.ctaPro;
      TextView ctaPro = ViewBindings.findChildViewById(rootView, id);
      if (ctaPro == null) {
        break missingId;
      }

      // Fully qualified R, the same class the import names, so this resolves to the same header
      // id.
      id = com.brivirel.flight.tracker.R.id.header;
      ImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.offerText;
      TextView offerText = ViewBindings.findChildViewById(rootView, id);
      if (offerText == null) {
        break missingId;
      }

      id = R.id.playButtonText;
      TextView playButtonText = ViewBindings.findChildViewById(rootView, id);
      if (playButtonText == null) {
        break missingId;
      }

      id = R.id.proButtonText;
      TextView proButtonText = ViewBindings.findChildViewById(rootView, id);
      if (proButtonText == null) {
        break missingId;
      }

      id = R.id.rewardedPlayButton;
      FrameLayout rewardedPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardedPlayButton == null) {
        break missingId;
      }

      id = R.id.rewardedPlayButtonBackground;
      FrameLayout rewardedPlayButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (rewardedPlayButtonBackground == null) {
        break missingId;
      }

      id = R.id.rewardedProButton;
      FrameLayout rewardedProButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardedProButton == null) {
        break missingId;
      }

      id = R.id.rewardedProButtonBackground;
      FrameLayout rewardedProButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (rewardedProButtonBackground == null) {
        break missingId;
      }

      // findChildViewById searches only inside the root's children, so the root itself cannot be
      // found that way and is taken by casting the view passed in.
      ConstraintLayout rootContent = (ConstraintLayout) rootView;

      id = R.id.textCenterGuideline;
      Guideline textCenterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (textCenterGuideline == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null, which is what lets every field be marked
      // NonNull.
      return new DialogRewardedOfferVerticalBinding((ConstraintLayout) rootView, buttonPlayImage,
          buttonProImage, buttonsCtaContainer, buttonsTextContainer, centerGuideline, closeButton,
          ctaCenterGuideline, ctaPlay, ctaPro, header, offerText, playButtonText, proButtonText,
          rewardedPlayButton, rewardedPlayButtonBackground, rewardedProButton,
          rewardedProButtonBackground, rootContent, textCenterGuideline);
    }
    // getResourceName yields a name in package:type/entry form, making the message readable
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
