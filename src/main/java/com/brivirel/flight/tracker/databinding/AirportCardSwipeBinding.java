/*
 * Holds typed references to the views of a swipe-reveal card whose root is a
 * CustomSwipeRevealLayout, so callers read fields instead of looking views up by ID. The static
 * bind method finds each required child beneath the given root in a fixed order. It hands the
 * nested card subtree to FlightCardBinding3.bind and passes everything to the private constructor,
 * and getRoot then returns that same root. The first child that cannot be found aborts binding
 * with a NullPointerException naming its resource.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;
import com.brivirel.flight.tracker.ui.view.custom.CustomSwipeRevealLayout;

public final class AirportCardSwipeBinding implements ViewBinding {
  private final CustomSwipeRevealLayout rootView;

  public final FrameLayout contentFrame;

  public final ImageView iconView;

  public final CardView cardView;

  /**
   * Nested binding for the card subtree, built from the view found under ResourceIds.flightCard
   * rather than held as a plain view.
   */
  public final FlightCardBinding3 includedBinding;

  /**
   * Same instance as the root, so swipeLayout and getRoot() return one object.
   */
  public final CustomSwipeRevealLayout swipeLayout;

  private AirportCardSwipeBinding(CustomSwipeRevealLayout rootView,
      FrameLayout contentFrame, ImageView iconView, CardView cardView,
      FlightCardBinding3 includedBinding, CustomSwipeRevealLayout swipeLayout) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.iconView = iconView;
    this.cardView = cardView;
    this.includedBinding = includedBinding;
    this.swipeLayout = swipeLayout;
  }

  @Override
  public CustomSwipeRevealLayout getRoot() {
    return rootView;
  }

  public static AirportCardSwipeBinding bind(View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break lands below with id naming the
    // first missing view; for example, a missing icon leaves id equal to ResourceIds.iconView.
    missingId: {
      id = ResourceIds.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = ResourceIds.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ResourceIds.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ResourceIds.flightCard;
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates out of this method unchanged.
      FlightCardBinding3 bindingIncludedBinding = FlightCardBinding3.bind(includedBinding);

      // Throws ClassCastException rather than the missing-ID error when the root is not a
      // CustomSwipeRevealLayout.
      CustomSwipeRevealLayout swipeLayout = (CustomSwipeRevealLayout) rootView;

      return new AirportCardSwipeBinding((CustomSwipeRevealLayout) rootView, contentFrame,
          iconView, cardView, bindingIncludedBinding, swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
