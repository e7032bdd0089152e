/*
 * Gives typed, non-null access to the views of the activity_subs_lto layout: guidelines, labels
 * for title, features, prices, discount, timer and trial details, decorative images, a scroll
 * container, a close image and a MaterialButton. bind checks each required id in a fixed order
 * inside a labeled block and only then calls the private constructor, so a binding never exists
 * with a missing view. rootContent is not looked up; it is the root ConstraintLayout itself, the
 * same object getRoot returns.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.google.android.material.button.MaterialButton;

public final class ActivitySubsLtoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout extraSpace;

  @NonNull
  public final TextView featuresText;

  @NonNull
  public final TextView legalText;

  @NonNull
  public final TextView discountLabel;

  @NonNull
  public final ImageView plane;

  @NonNull
  public final ConstraintLayout priceContainer;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView oldPriceLabel;

  @NonNull
  public final ImageView rightCloud;

  /**
   * Same object as rootView, because bind assigns the cast root here instead of searching for a
   * child; rootContent and getRoot() are therefore identical.
   */
  @NonNull
  public final ConstraintLayout rootContent;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final MaterialButton ltoButton;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleFeatures;

  @NonNull
  public final ImageView topCloud;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final TextView trialDescription;

  @NonNull
  public final TextView trialText;

  /**
   * Private, so instances come only from bind after every view has been checked non-null;
   * arguments are stored as given, in field order.
   */
  private ActivitySubsLtoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerGuideline, @NonNull ImageView closeButton,
      @NonNull FrameLayout extraSpace, @NonNull TextView featuresText,
      @NonNull TextView legalText, @NonNull TextView discountLabel, @NonNull ImageView plane,
      @NonNull ConstraintLayout priceContainer, @NonNull TextView priceLabel,
      @NonNull TextView oldPriceLabel, @NonNull ImageView rightCloud,
      @NonNull ConstraintLayout rootContent, @NonNull ScrollView scrollContent,
      @NonNull MaterialButton ltoButton, @NonNull TextView timer, @NonNull TextView title,
      @NonNull TextView titleFeatures, @NonNull ImageView topCloud,
      @NonNull Guideline topGuideline, @NonNull TextView trialDescription,
      @NonNull TextView trialText) {
    this.rootView = rootView;
    this.centerGuideline = centerGuideline;
    this.closeButton = closeButton;
    this.extraSpace = extraSpace;
    this.featuresText = featuresText;
    this.legalText = legalText;
    this.discountLabel = discountLabel;
    this.plane = plane;
    this.priceContainer = priceContainer;
    this.priceLabel = priceLabel;
    this.oldPriceLabel = oldPriceLabel;
    this.rightCloud = rightCloud;
    this.rootContent = rootContent;
    this.scrollContent = scrollContent;
    this.ltoButton = ltoButton;
    this.timer = timer;
    this.title = title;
    this.titleFeatures = titleFeatures;
    this.topCloud = topCloud;
    this.topGuideline = topGuideline;
    this.trialDescription = trialDescription;
    this.trialText = trialText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubsLtoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubsLtoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view itself, while a non-null parent
    // still supplies layout params. addView then attaches it when asked, so a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_subs_lto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubsLtoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so after a break the code below the block knows
    // which id failed. Later ids are never tried once one is missing.
    missingId: {
      id = R.id.centerGuideline;
      // findChildViewById searches beneath rootView, not rootView itself, and returns null when no
      // view there has the id.
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      // The fully qualified name resolves to the same R class as the import, so this id comes from
      // the same resources as the others.
      id = com.brivirel.flight.tracker.R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.extraSpace;
      FrameLayout extraSpace = ViewBindings.findChildViewById(rootView, id);
      if (extraSpace == null) {
        break missingId;
      }

      id = R.id.featuresText;
      TextView featuresText = ViewBindings.findChildViewById(rootView, id);
      if (featuresText == null) {
        break missingId;
      }

      id = R.id.legalText;
      TextView legalText = ViewBindings.findChildViewById(rootView, id);
      if (legalText == null) {
        break missingId;
      }

      id = R.id.discountLabel;
      TextView discountLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountLabel == null) {
        break missingId;
      }

      id = R.id.plane;
      ImageView plane = ViewBindings.findChildViewById(rootView, id);
      if (plane == null) {
        break missingId;
      }

      id = R.id.priceContainer;
      ConstraintLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.priceLabel;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.oldPriceLabel;
      TextView oldPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceLabel == null) {
        break missingId;
      }

      id = R.id.rightCloud;
      ImageView rightCloud = ViewBindings.findChildViewById(rootView, id);
      if (rightCloud == null) {
        break missingId;
      }

      // Taken by cast instead of a lookup because the searched views exclude the root. A root that
      // is not a ConstraintLayout throws ClassCastException here, before scrollContent and the
      // later views are checked.
      ConstraintLayout rootContent = (ConstraintLayout) rootView;

      id = R.id.scrollContent;
      ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.ltoButton;
      MaterialButton ltoButton = ViewBindings.findChildViewById(rootView, id);
      if (ltoButton == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      // Like closeButton, this id comes from another library's R class and must match the id the layout
      // assigns to the title view.
      id = com.brivirel.flight.tracker.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleFeatures;
      TextView titleFeatures = ViewBindings.findChildViewById(rootView, id);
      if (titleFeatures == null) {
        break missingId;
      }

      id = R.id.topCloud;
      ImageView topCloud = ViewBindings.findChildViewById(rootView, id);
      if (topCloud == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.trialDescription;
      TextView trialDescription = ViewBindings.findChildViewById(rootView, id);
      if (trialDescription == null) {
        break missingId;
      }

      id = R.id.trialText;
      TextView trialText = ViewBindings.findChildViewById(rootView, id);
      if (trialText == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. rootView is cast again for the
      // private field, so it and rootContent are one object.
      return new ActivitySubsLtoBinding((ConstraintLayout) rootView, centerGuideline, closeButton,
          extraSpace, featuresText, legalText, discountLabel, plane, priceContainer, priceLabel,
          oldPriceLabel, rightCloud, rootContent, scrollContent, ltoButton, timer, title,
          titleFeatures, topCloud, topGuideline, trialDescription, trialText);
    }
    // getResourceName turns the failing id into a package:type/entry string; for example, if
    // trialText is absent, the message ends with ":id/trialText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
