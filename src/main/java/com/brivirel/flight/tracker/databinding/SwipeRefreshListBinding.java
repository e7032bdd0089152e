/*
 * Gathers the views of a CoordinatorLayout screen: an app bar, a toolbar, a title, a RecyclerView,
 * a SwipeRefreshLayout and an included header row bound through HeaderRowBinding. bind looks up
 * each child in a fixed order and builds the header's nested binding as soon as its view is found.
 * It returns the binding only if the toolbar, checked last, is also present. The first absent
 * child produces a NullPointerException naming it. The root is also exposed as coordinatorLayout.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;
import com.google.android.material.appbar.AppBarLayout;

public final class SwipeRefreshListBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final CoordinatorLayout coordinatorLayout;

  public final TextView titleView;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Nested binding for the header row, built by HeaderRowBinding.bind from the view under
   * ResourceIds.headerRow.
   */
  public final HeaderRowBinding includedBinding;

  public final Toolbar toolbar;

  private SwipeRefreshListBinding(CoordinatorLayout rootView,
      AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout,
      TextView titleView, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout, HeaderRowBinding includedBinding,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.titleView = titleView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.includedBinding = includedBinding;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static SwipeRefreshListBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails here with ClassCastException, after the app
      // bar check but before the others.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = ResourceIds.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.headerRow;
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // Runs before the toolbar check, so the header's own lookups, and anything they throw, come
      // first. If the toolbar then turns out to be missing, this nested binding is discarded and
      // the toolbar error is thrown.
      HeaderRowBinding bindingIncludedBinding = HeaderRowBinding.bind(includedBinding);

      id = ResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The argument order must match the constructor, with the nested header binding passed in
      // place of the raw header view.
      return new SwipeRefreshListBinding((CoordinatorLayout) rootView, appBarLayout,
          coordinatorLayout, titleView, recyclerView, swipeRefreshLayout, bindingIncludedBinding,
          toolbar);
    }
    // id still holds the ID of the failed lookup; for example, a missing SwipeRefreshLayout leaves
    // ResourceIds.swipeRefreshLayout here for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
