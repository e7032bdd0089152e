/*
 * Binds a card layout with a CardView root and exposes eleven required child views: title, info
 * and scale texts, several frame containers, a RecyclerView, and the draw and enable controls.
 * bind looks up every child under the passed root in a fixed order and stops at the first one that
 * is absent. The failure path turns that id into its resource name and throws, so bind never
 * returns a binding with a missing view.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;

public final class CardRecyclerBinding3 implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView fullMapScaleLeftTitleText;

  @NonNull
  public final TextView fullMapScaleRightText;

  @NonNull
  public final FrameLayout fullMapScaleDraw;

  @NonNull
  public final TextView fullMapTitleText;

  @NonNull
  public final FrameLayout fullMapScaleFirstDrawControls;

  @NonNull
  public final RecyclerView fullMapRecycler;

  @NonNull
  public final Button fullMapDrawButton;

  /**
   * This field is typed as a LinearLayout, not a Button. The view carrying the fullMapEnableButton
   * id must be a LinearLayout or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout fullMapEnableButton;

  @NonNull
  public final TextView fullMapEnableText;

  @NonNull
  public final TextView fullMapInfoText;

  @NonNull
  public final FrameLayout fullMapScaleSecondHeaderControls;

  private CardRecyclerBinding3(@NonNull CardView rootView,
      @NonNull TextView fullMapScaleLeftTitleText, @NonNull TextView fullMapScaleRightText,
      @NonNull FrameLayout fullMapScaleDraw, @NonNull TextView fullMapTitleText,
      @NonNull FrameLayout fullMapScaleFirstDrawControls, @NonNull RecyclerView fullMapRecycler,
      @NonNull Button fullMapDrawButton, @NonNull LinearLayout fullMapEnableButton,
      @NonNull TextView fullMapEnableText, @NonNull TextView fullMapInfoText,
      @NonNull FrameLayout fullMapScaleSecondHeaderControls) {
    this.rootView = rootView;
    this.fullMapScaleLeftTitleText = fullMapScaleLeftTitleText;
    this.fullMapScaleRightText = fullMapScaleRightText;
    this.fullMapScaleDraw = fullMapScaleDraw;
    this.fullMapTitleText = fullMapTitleText;
    this.fullMapScaleFirstDrawControls = fullMapScaleFirstDrawControls;
    this.fullMapRecycler = fullMapRecycler;
    this.fullMapDrawButton = fullMapDrawButton;
    this.fullMapEnableButton = fullMapEnableButton;
    this.fullMapEnableText = fullMapEnableText;
    this.fullMapInfoText = fullMapInfoText;
    this.fullMapScaleSecondHeaderControls = fullMapScaleSecondHeaderControls;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRecyclerBinding3 bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the first id that was not
    // found. For example, if fullMapScaleDraw is absent, the two text lookups before it succeed,
    // the eight after it are skipped, and the message names the fullMapScaleDraw resource.
    missingId: {
      id = ResourceIds.fullMapScaleLeftTitleText;
      TextView fullMapScaleLeftTitleText = ViewBindings.findChildViewById(rootView, id);
      if (fullMapScaleLeftTitleText == null) {
        break missingId;
      }

      id = ResourceIds.fullMapScaleRightText;
      TextView fullMapScaleRightText = ViewBindings.findChildViewById(rootView, id);
      if (fullMapScaleRightText == null) {
        break missingId;
      }

      id = ResourceIds.fullMapScaleDraw;
      FrameLayout fullMapScaleDraw = ViewBindings.findChildViewById(rootView, id);
      if (fullMapScaleDraw == null) {
        break missingId;
      }

      id = ResourceIds.fullMapTitleText;
      TextView fullMapTitleText = ViewBindings.findChildViewById(rootView, id);
      if (fullMapTitleText == null) {
        break missingId;
      }

      id = ResourceIds.fullMapScaleFirstDrawControls;
      FrameLayout fullMapScaleFirstDrawControls = ViewBindings.findChildViewById(rootView, id);
      if (fullMapScaleFirstDrawControls == null) {
        break missingId;
      }

      id = ResourceIds.fullMapRecycler;
      RecyclerView fullMapRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fullMapRecycler == null) {
        break missingId;
      }

      // The draw button is fetched under the titleText id, which PromoCardBinding also reads into
      // a TextView. In this layout the view carrying that id must be a Button or a subclass for
      // the assignment to succeed.
      id = ResourceIds.titleText;
      Button fullMapDrawButton = ViewBindings.findChildViewById(rootView, id);
      if (fullMapDrawButton == null) {
        break missingId;
      }

      id = ResourceIds.fullMapEnableButton;
      LinearLayout fullMapEnableButton = ViewBindings.findChildViewById(rootView, id);
      if (fullMapEnableButton == null) {
        break missingId;
      }

      id = ResourceIds.fullMapEnableText;
      TextView fullMapEnableText = ViewBindings.findChildViewById(rootView, id);
      if (fullMapEnableText == null) {
        break missingId;
      }

      // The info text comes from the subtitleText id, so a failure here reports the subtitleText
      // resource name rather than fullMapInfoText.
      id = ResourceIds.subtitleText;
      TextView fullMapInfoText = ViewBindings.findChildViewById(rootView, id);
      if (fullMapInfoText == null) {
        break missingId;
      }

      id = ResourceIds.fullMapScaleSecondHeaderControls;
      FrameLayout fullMapScaleSecondHeaderControls = ViewBindings.findChildViewById(rootView, id);
      if (fullMapScaleSecondHeaderControls == null) {
        break missingId;
      }

      // The root is cast to CardView only after all eleven children are found. A layout that lacks
      // a child therefore reports the missing id even if its root has the wrong type.
      return new CardRecyclerBinding3((CardView) rootView, fullMapScaleLeftTitleText,
          fullMapScaleRightText, fullMapScaleDraw, fullMapTitleText,
          fullMapScaleFirstDrawControls, fullMapRecycler, fullMapDrawButton, fullMapEnableButton,
          fullMapEnableText, fullMapInfoText, fullMapScaleSecondHeaderControls);
    }
    // getResourceName turns the numeric id into its package:type/entry form, which becomes the
    // text of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
