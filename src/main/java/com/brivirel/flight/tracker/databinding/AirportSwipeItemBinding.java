/*
 * Collects the views of a swipe-reveal row that wraps an AirportView, rooted at a
 * CustomSwipeRevealLayout. bind looks up the AirportView, the content frame and the icon beneath
 * the given root, in that order. It then hands them and the root to the private constructor, and
 * getRoot returns that root. The first lookup that returns null ends the search and raises a
 * NullPointerException naming the missing resource.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;
import com.brivirel.flight.tracker.ui.view.airport.AirportView;
import com.brivirel.flight.tracker.ui.view.custom.CustomSwipeRevealLayout;

public final class AirportSwipeItemBinding implements ViewBinding {
  private final CustomSwipeRevealLayout rootView;

  public final AirportView airportView;

  public final FrameLayout contentFrame;

  public final ImageView iconView;

  /**
   * Refers to the root view itself, so this field and getRoot() yield the same instance.
   */
  public final CustomSwipeRevealLayout swipeLayout;

  private AirportSwipeItemBinding(CustomSwipeRevealLayout rootView,
      AirportView airportView, FrameLayout contentFrame,
      ImageView iconView, CustomSwipeRevealLayout swipeLayout) {
    this.rootView = rootView;
    this.airportView = airportView;
    this.contentFrame = contentFrame;
    this.iconView = iconView;
    this.swipeLayout = swipeLayout;
  }

  @Override
  public CustomSwipeRevealLayout getRoot() {
    return rootView;
  }

  public static AirportSwipeItemBinding bind(View rootView) {
    int id;
    // A break here skips to the error path with id still holding the ID that failed; for example,
    // a missing content frame leaves id equal to ResourceIds.contentFrame.
    missingId: {
      id = ResourceIds.airportView;
      AirportView airportView = ViewBindings.findChildViewById(rootView, id);
      if (airportView == null) {
        break missingId;
      }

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

      CustomSwipeRevealLayout swipeLayout = (CustomSwipeRevealLayout) rootView;

      return new AirportSwipeItemBinding((CustomSwipeRevealLayout) rootView, airportView,
          contentFrame, iconView, swipeLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
