/*
 * Binds dialog_rewarded_offer_horizontal: a ConstraintLayout with close and header images, an
 * offer text and two AppCompatButton actions. inflate creates the tree and passes its root to
 * bind, which finds the five children by id in order and throws, naming the first one not found.
 * The rootContent field is the root itself rather than a separate child, so it and getRoot return
 * the same object.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

public final class DialogRewardedOfferHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView header;

  @NonNull
  public final TextView offerText;

  @NonNull
  public final AppCompatButton rewardedPlayButton;

  @NonNull
  public final AppCompatButton rewardedProButton;

  /**
   * Same object as rootView, since bind assigns the cast root here rather than looking up a child
   * view.
   */
  @NonNull
  public final ConstraintLayout rootContent;

  /**
   * Private, so instances come only from bind after all five lookups have succeeded.
   */
  private DialogRewardedOfferHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView header, @NonNull TextView offerText,
      @NonNull AppCompatButton rewardedPlayButton, @NonNull AppCompatButton rewardedProButton,
      @NonNull ConstraintLayout rootContent) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.header = header;
    this.offerText = offerText;
    this.rewardedPlayButton = rewardedPlayButton;
    this.rewardedProButton = rewardedProButton;
    this.rootContent = rootContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardedOfferHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardedOfferHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root and a non-null parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_rewarded_offer_horizontal, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardedOfferHorizontalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups follow the order below; with both offerText and rewardedProButton missing, offerText
    // is the id reported.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The header id comes from the com.brivirel.sos R class and must match the id this layout uses
      // for header.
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

      id = R.id.rewardedPlayButton;
      AppCompatButton rewardedPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardedPlayButton == null) {
        break missingId;
      }

      id = R.id.rewardedProButton;
      AppCompatButton rewardedProButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardedProButton == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, so no id check applies; a root that is not a
      // ConstraintLayout throws ClassCastException here, after all five lookups have succeeded.
      ConstraintLayout rootContent = (ConstraintLayout) rootView;

      // rootView and rootContent are given the same reference.
      return new DialogRewardedOfferHorizontalBinding((ConstraintLayout) rootView, closeButton,
          header, offerText, rewardedPlayButton, rewardedProButton, rootContent);
    }
    // The id still holds the lookup that broke out, and getResourceName expands it to
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
