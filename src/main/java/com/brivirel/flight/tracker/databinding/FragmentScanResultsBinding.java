/*
 * Binds the scan results layout, rooted at a ConstraintLayout, to its app bar, empty-state text,
 * results list, shimmer and toolbar. bind resolves them by ID in that order and throws a
 * NullPointerException naming the first one that is missing. The private constructor only stores
 * them.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentScanResultsBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final AppBarLayout appBar;

  /**
   * A plain TextView here, so this layout may place any TextView subclass under the noResultView
   * ID. FlightSearchBinding needs a SearchNoResultView for the same ID.
   */
  public final TextView noResultView;

  /**
   * Filled from the list ID, so this field's name and its ID differ.
   */
  public final RecyclerView resultsList;

  public final ShimmerFrameLayout shimmer;

  public final Toolbar toolbar;

  private FragmentScanResultsBinding(final ConstraintLayout root,
      final AppBarLayout appBar, final TextView noResultView,
      final RecyclerView resultsList, final ShimmerFrameLayout shimmer,
      final Toolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.noResultView = noResultView;
    this.resultsList = resultsList;
    this.shimmer = shimmer;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static FragmentScanResultsBinding bind(final View rootView) {
    int id;
    missingId: {
      id = ResourceIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ResourceIds.noResultView;
      TextView noResultView = ViewBindings.findChildViewById(rootView, id);
      if (noResultView == null) {
        break missingId;
      }

      id = ResourceIds.list;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = ResourceIds.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after every child is found. When a child is missing and the root is
      // also the wrong type, the missing-view error is the one reported.
      return new FragmentScanResultsBinding((ConstraintLayout) rootView, appBar, noResultView, resultsList, shimmer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
