/*
 * Binds a ConstraintLayout screen holding an app bar, a RecyclerView, a ProgressBar and a Toolbar
 * into final fields. bind receives the inflated root, finds the four children by id in that order
 * and throws NullPointerException with the resource name of the first missing one. There is no
 * inflate, so inflation is left to the caller.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarListBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final AppBarLayout appBar;

  @NonNull public final RecyclerView list;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final Toolbar toolbar;

  private ToolbarListBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView list, @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.list = list;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarListBinding bind(@NonNull View rootView) {
    // Any missing child view falls through to the exception below.
    int id;
    missingId: {
      // The ids app_bar, list and toolbar are the same R.id fields that TabbedListBinding
      // resolves, so renaming one in the resources affects both bindings.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The progress bar is required like the other children. A layout without it fails bind even
      // if the list is present.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new ToolbarListBinding((ConstraintLayout) rootView, appBar, list, progressBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
