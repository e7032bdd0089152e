/*
 * Binds a detail card with a CardView root to nine required children and one optional badge
 * container. bind checks the required views in a fixed order and throws on the first one that is
 * missing. The optional lookup may return null, and that null is stored unchanged. Code that uses
 * the binding must null-check badgeContainer before touching it.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;

public final class CardDetailBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  /**
   * Null whenever the bound hierarchy has no descendant with ResourceIds.badgeContainer. bind
   * stores that null and does not fail.
   */
  @Nullable
  public final FrameLayout badgeContainer;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final FrameLayout timeContainer;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView dateText;

  /**
   * A nested ConstraintLayout found among the descendants, so it is always a different view from
   * the CardView root.
   */
  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final TextView noteText;

  private CardDetailBinding(@NonNull CardView rootView, @NonNull ImageView icon,
      @NonNull TextView titleText, @Nullable FrameLayout badgeContainer,
      @NonNull TextView subtitleText, @NonNull TextView priceText,
      @NonNull FrameLayout timeContainer, @NonNull TextView statusText, @NonNull TextView dateText,
      @NonNull ConstraintLayout detailsLayout, @NonNull TextView noteText) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleText = titleText;
    this.badgeContainer = badgeContainer;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.timeContainer = timeContainer;
    this.statusText = statusText;
    this.dateText = dateText;
    this.detailsLayout = detailsLayout;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDetailBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // Works like the other bindings here: id records the last required lookup, so a break reports
    // the first required view that is missing.
    missingId: {
      id = ResourceIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.detailTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Optional view: may be absent from the layout.
      FrameLayout badgeContainer = ViewBindings.findChildViewById(rootView,
          ResourceIds.badgeContainer);

      // The optional badge lookup above never writes to id, so a break from here on names a
      // required view and never the badge.
      id = ResourceIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The priceText, timeContainer and statusText ids are also looked up by FlightItemBinding,
      // so renaming any of them affects both bindings.
      id = ResourceIds.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ResourceIds.timeContainer;
      FrameLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeContainer == null) {
        break missingId;
      }

      id = ResourceIds.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ResourceIds.detailsLayout;
      ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = ResourceIds.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // The cast requires a CardView root, otherwise ClassCastException. badgeContainer is the
      // only argument here that may be null.
      return new CardDetailBinding((CardView) rootView, icon, titleText, badgeContainer,
          subtitleText, priceText, timeContainer, statusText, dateText, detailsLayout, noteText);
    }
    // The id here is always a required one, because the badge lookup never sets id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
