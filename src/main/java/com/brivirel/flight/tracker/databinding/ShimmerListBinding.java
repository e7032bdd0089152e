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

/**
 * Binding for a list screen with an app bar, toolbar, shimmer placeholder and RecyclerView. All
 * five children are required and non-null once bind returns.
 */
public final class ShimmerListBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final AppBarLayout appBar;

  public final TextView title;

  public final RecyclerView list;

  public final ShimmerFrameLayout shimmer;

  public final Toolbar toolbar;

  private ShimmerListBinding(final ConstraintLayout root,
      final AppBarLayout appBar, final TextView title,
      final RecyclerView list, final ShimmerFrameLayout shimmer,
      final Toolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.title = title;
    this.list = list;
    this.shimmer = shimmer;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Children are looked up in a fixed order and the first missing one ends the search. Only that
   * ID is named, even if later ones are absent too.
   */
  public static ShimmerListBinding bind(final View rootView) {
    int id;
    missingId: {
      id = ResourceIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The title field is bound to the view with the noResultView ID.
      id = ResourceIds.noResultView;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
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

      // The root must be a ConstraintLayout. Any other root type fails this cast with
      // ClassCastException.
      return new ShimmerListBinding((ConstraintLayout) rootView, appBar, title, list, shimmer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
