/*
 * Gathers the views of a CoordinatorLayout screen: an app bar with toolbar and title, a progress
 * bar, a RecyclerView, and an empty-state container with an icon and two text lines. bind checks
 * eight child IDs in a fixed order and casts the root in between. The first absent child causes a
 * NullPointerException that names it; otherwise the found views and the root go to the private
 * constructor. The root is stored twice, as rootView and as coordinatorLayout.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;
import com.google.android.material.appbar.AppBarLayout;

public final class CoordinatorAppBarListBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  /**
   * Same instance as the root returned by getRoot.
   */
  public final CoordinatorLayout coordinatorLayout;

  public final TextView titleView;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final LinearLayout emptyContainer;

  /**
   * Looked up under ResourceIds.emptyIconView, not the ResourceIds.iconView used by the swipe
   * bindings.
   */
  public final ImageView iconView;

  public final TextView primaryTextView;

  public final TextView secondaryTextView;

  public final Toolbar toolbar;

  private CoordinatorAppBarListBinding(CoordinatorLayout rootView,
      AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout,
      TextView titleView, ProgressBar progressBar,
      RecyclerView recyclerView, LinearLayout emptyContainer,
      ImageView iconView, TextView primaryTextView,
      TextView secondaryTextView, Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.titleView = titleView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.emptyContainer = emptyContainer;
    this.iconView = iconView;
    this.primaryTextView = primaryTextView;
    this.secondaryTextView = secondaryTextView;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static CoordinatorAppBarListBinding bind(View rootView) {
    int id;
    // Each lookup records its ID in id first, so breaking out of this block leaves the failed ID
    // for the message below.
    missingId: {
      id = ResourceIds.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The cast sits between lookups: a missing app bar is reported first, but a root that is not
      // a CoordinatorLayout then fails here with ClassCastException before any later child is
      // checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = ResourceIds.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.emptyContainer;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = ResourceIds.emptyIconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ResourceIds.primaryTextView;
      TextView primaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextView == null) {
        break missingId;
      }

      id = ResourceIds.secondaryTextView;
      TextView secondaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextView == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Argument order must mirror the constructor, because titleView, primaryTextView and
      // secondaryTextView are all TextView and would swap without a compile error.
      return new CoordinatorAppBarListBinding((CoordinatorLayout) rootView, appBarLayout,
          coordinatorLayout, titleView, progressBar, recyclerView, emptyContainer, iconView,
          primaryTextView, secondaryTextView, toolbar);
    }
    // For example, a layout that lacks only the toolbar reaches here with id equal to
    // ResourceIds.toolbar, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
