/*
 * Binds a LinearLayout root to its app bar, RecyclerView and toolbar. It uses the same three
 * ResourceIds constants, in the same order, as RecyclerScreenBinding, so a root that binds with
 * one binds with the other. bind stops at the first missing child with a NullPointerException
 * naming it.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;
import com.google.android.material.appbar.AppBarLayout;

public final class RecyclerToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private RecyclerToolbarBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerToolbarBinding bind(@NonNull View view) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error below.
    missingId: {
      id = ResourceIds.resId2131361999;
      // If the root is not a ViewGroup or has no children, every lookup returns null and this
      // first id is the one reported.
      AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
      if (appBar == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362638;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.resId2131363301;
      Toolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed.
      return new RecyclerToolbarBinding((LinearLayout) view, appBar, recyclerView, toolbar);
    }
    // The numeric id is turned into its resource name so the message is readable.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
