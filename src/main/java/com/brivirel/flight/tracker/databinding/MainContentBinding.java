/*
 * Gathers the main screen's views under a CoordinatorLayout root. There are eleven of them, among
 * them a ConstraintLayout content area, frames, two floating action buttons, custom legend and
 * badge views and a fragment container. bind looks up each one by id in a fixed order and throws
 * with the name of the first id that has no view. Otherwise it casts the root and calls the
 * private constructor. Only bind is offered, so the caller supplies an inflated root.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;
import com.brivirel.flight.tracker.ui.fragments.explore.view.ExplorePromoBadgeView;
import com.brivirel.flight.tracker.ui.view.legend.LegendView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MainContentBinding implements ViewBinding {
  /**
   * The CoordinatorLayout passed to bind; getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout firstFrame;

  /**
   * A ConstraintLayout found under the root by id, held apart from the CoordinatorLayout root
   * itself.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout fourthFrame;

  @NonNull
  public final LegendView legendView;

  @NonNull
  public final ExplorePromoBadgeView badgeView;

  @NonNull
  public final FloatingActionButton primaryFab;

  @NonNull
  public final FloatingActionButton secondaryFab;

  /**
   * bind only requires that a FragmentContainerView with this id exists. It does nothing with
   * fragments itself.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final FrameLayout thirdFrame;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters follow bind's lookup order. Four FrameLayout and two FloatingActionButton
   * parameters could be swapped without a compile error.
   */
  private MainContentBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final ConstraintLayout contentLayout, @NonNull final FrameLayout firstFrame,
      @NonNull final LegendView legendView, @NonNull final FrameLayout secondFrame,
      @NonNull final FrameLayout thirdFrame, @NonNull final FloatingActionButton primaryFab,
      @NonNull final TextView titleText, @NonNull final ExplorePromoBadgeView badgeView,
      @NonNull final FrameLayout fourthFrame,
      @NonNull final FloatingActionButton secondaryFab,
      @NonNull final FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.firstFrame = firstFrame;
    this.contentLayout = contentLayout;
    this.fourthFrame = fourthFrame;
    this.legendView = legendView;
    this.badgeView = badgeView;
    this.primaryFab = primaryFab;
    this.secondaryFab = secondaryFab;
    this.fragmentContainer = fragmentContainer;
    this.secondFrame = secondFrame;
    this.thirdFrame = thirdFrame;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The local id is updated before each lookup so the throw after the block can name the view that
   * was not found.
   */
  @NonNull
  public static MainContentBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = ResourceIds.mainContentLayout;
      final ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.mainFirstFrame;
      final FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = ResourceIds.mainLegendView;
      // Custom view classes such as LegendView and ExplorePromoBadgeView are checked by the cast
      // at assignment. A view of another class at these ids throws ClassCastException.
      final LegendView legendView = ViewBindings.findChildViewById(rootView, id);
      if (legendView == null) {
        break missingId;
      }

      id = ResourceIds.mainSecondFrame;
      final FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = ResourceIds.mainThirdFrame;
      final FrameLayout thirdFrame = ViewBindings.findChildViewById(rootView, id);
      if (thirdFrame == null) {
        break missingId;
      }

      id = ResourceIds.mainPrimaryFab;
      final FloatingActionButton primaryFab = ViewBindings.findChildViewById(rootView, id);
      if (primaryFab == null) {
        break missingId;
      }

      id = ResourceIds.mainTitleText;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.mainBadgeView;
      final ExplorePromoBadgeView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = ResourceIds.mainFourthFrame;
      final FrameLayout fourthFrame = ViewBindings.findChildViewById(rootView, id);
      if (fourthFrame == null) {
        break missingId;
      }

      id = ResourceIds.mainSecondaryFab;
      final FloatingActionButton secondaryFab = ViewBindings.findChildViewById(rootView, id);
      if (secondaryFab == null) {
        break missingId;
      }

      id = ResourceIds.mainFragmentContainer;
      final FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // All eleven lookups have succeeded by now. A root that is not a CoordinatorLayout fails at
      // this cast.
      return new MainContentBinding((CoordinatorLayout) rootView, contentLayout, firstFrame,
          legendView, secondFrame, thirdFrame, primaryFab, titleText, badgeView, fourthFrame,
          secondaryFab, fragmentContainer);
    }
    // Names only the first missing id. For example, if legendView is absent, the frames, buttons
    // and container after it in the order are never checked.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
