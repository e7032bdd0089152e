/*
 * Binds the views of the my-airports fragment layout to typed fields, so callers can reach them
 * without their own lookups. A caller either inflates the layout through an inflate method, which
 * always ends in bind, or passes an already inflated root straight to bind. bind looks up every
 * required child in a fixed order. It builds the holder only when all of them exist, and otherwise
 * throws naming the first absent id. getRoot then returns the CoordinatorLayout root, for the
 * fragment to use as its view.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Represents my airport fragment layout
 */
public final class FragmentMyAirportsBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind obtains it by casting the view it was given, not
   * by an id lookup.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton addFab;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Same object as rootView, because bind fills it from the same cast of the root; the two fields
   * always refer to one view.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout fabMenuContent;

  @NonNull
  public final FloatingActionButton nearMeFab;

  @NonNull
  public final TextView nearMeTip;

  @NonNull
  public final TextView offlineModeDescription;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FloatingActionButton searchFab;

  @NonNull
  public final TextView searchTip;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final ImageView tipImage;

  @NonNull
  public final TextView tipSubtitle;

  @NonNull
  public final TextView tipTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which passes a view for every argument only after
   * each lookup succeeded; fields are final and never reassigned.
   */
  private FragmentMyAirportsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton addFab, @NonNull AppBarLayout appbar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ConstraintLayout fabMenuContent,
      @NonNull FloatingActionButton nearMeFab, @NonNull TextView nearMeTip,
      @NonNull TextView offlineModeDescription, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull FloatingActionButton searchFab,
      @NonNull TextView searchTip, @NonNull LinearLayout emptyContainer, @NonNull ImageView tipImage,
      @NonNull TextView tipSubtitle, @NonNull TextView tipTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addFab = addFab;
    this.appbar = appbar;
    this.coordinatorLayout = coordinatorLayout;
    this.fabMenuContent = fabMenuContent;
    this.nearMeFab = nearMeFab;
    this.nearMeTip = nearMeTip;
    this.offlineModeDescription = offlineModeDescription;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchFab = searchFab;
    this.searchTip = searchTip;
    this.emptyContainer = emptyContainer;
    this.tipImage = tipImage;
    this.tipSubtitle = tipSubtitle;
    this.tipTitle = tipTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAirportsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent ViewGroup, so no container supplies layout params for the root
    // element and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAirportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for that
    // parent without adding the view. Adding happens in the next step, and only when asked. When
    // attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_my_airports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws and no binding is returned, even though root may
    // already have been added to parent above.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. The view must be a CoordinatorLayout
   * whose descendants carry every required id, or this throws.
   */
  @NonNull
  public static FragmentMyAirportsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    // Each step stores its id before searching, so a break out of this labelled block leaves id
    // naming exactly the view that was missing. Checks run in field order and stop at the first
    // gap: with addFab found and appbar absent, the error names appbar's resource.
    missingId: {
      id = R.id.addFab;
      // The generic result is cast to the declared local type, so a view that has this id but is
      // of another class fails with ClassCastException instead of giving null.
      FloatingActionButton addFab = ViewBindings.findChildViewById(rootView, id);
      if (addFab == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // No lookup here, because the root itself is this layout, and id keeps its previous value. A
      // root of another type fails with ClassCastException, not the missing-view error.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.fabMenuContent;
      ConstraintLayout fabMenuContent = ViewBindings.findChildViewById(rootView, id);
      if (fabMenuContent == null) {
        break missingId;
      }

      id = R.id.nearMeFab;
      FloatingActionButton nearMeFab = ViewBindings.findChildViewById(rootView, id);
      if (nearMeFab == null) {
        break missingId;
      }

      id = R.id.nearMeTip;
      TextView nearMeTip = ViewBindings.findChildViewById(rootView, id);
      if (nearMeTip == null) {
        break missingId;
      }

      id = R.id.offlineModeDescription;
      TextView offlineModeDescription = ViewBindings.findChildViewById(rootView, id);
      if (offlineModeDescription == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchFab;
      FloatingActionButton searchFab = ViewBindings.findChildViewById(rootView, id);
      if (searchFab == null) {
        break missingId;
      }

      id = R.id.searchTip;
      TextView searchTip = ViewBindings.findChildViewById(rootView, id);
      if (searchTip == null) {
        break missingId;
      }

      id = R.id.emptyContainer;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.tipImage;
      ImageView tipImage = ViewBindings.findChildViewById(rootView, id);
      if (tipImage == null) {
        break missingId;
      }

      id = R.id.tipSubtitle;
      TextView tipSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tipSubtitle == null) {
        break missingId;
      }

      id = R.id.tipTitle;
      TextView tipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view; the root is cast again for the
      // rootView parameter.
      return new FragmentMyAirportsBinding((CoordinatorLayout) rootView, addFab, appbar,
          coordinatorLayout, fabMenuContent, nearMeFab, nearMeTip, offlineModeDescription, progressBar,
          recyclerView, searchFab, searchTip, emptyContainer, tipImage, tipSubtitle, tipTitle, toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message carries that view's
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
