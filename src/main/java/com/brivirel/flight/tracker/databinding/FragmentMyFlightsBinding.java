/*
 * Binds the my-flights fragment layout to typed fields, including three included sub-layouts
 * wrapped in their own binding types. The inflate methods inflate the layout and hand its root to
 * bind. bind looks up each required child in a fixed order, binds each included view through its
 * layout's bind as soon as it is found, and constructs the holder only when every view is present.
 * A missing view makes bind throw with that view's resource name, and a nested bind can also fail
 * on its own. getRoot returns the CoordinatorLayout root.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Represents my flights fragment layout
 */
public final class FragmentMyFlightsBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; it is taken by casting the view passed to bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton addFab;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Same object as rootView, because bind assigns it from the same cast of the root.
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
  public final FloatingActionButton qrCodeFab;

  @NonNull
  public final TextView qrCodeTip;

  /**
   * Typed as a RecyclerView despite its name, and distinct from recyclerView below; both are
   * required and are found under separate ids.
   */
  @NonNull
  public final RecyclerView scrollView;

  @NonNull
  public final FloatingActionButton searchFab;

  @NonNull
  public final TextView searchTip;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * A nested binding rather than a view, built by passing the view found under the tipContent id
   * to that layout's own bind.
   */
  @NonNull
  public final LayoutMyFlightsTipBinding tipContent;

  @NonNull
  public final FrameLayout tipContentBg;

  /**
   * Nested binding built the same way from the view found under the tipContentFg id.
   */
  @NonNull
  public final LayoutMyFlightsTipFgBinding tipContentFg;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding for the empty-state layout, built from the view found under the includedBinding
   * id.
   */
  @NonNull
  public final LayoutMyFlightsEmptyBinding includedBinding;

  /**
   * Private, so only bind can construct this, and only after every view and nested binding exists;
   * all twenty fields are final.
   */
  private FragmentMyFlightsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton addFab, @NonNull AppBarLayout appbar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ConstraintLayout fabMenuContent,
      @NonNull FloatingActionButton nearMeFab, @NonNull TextView nearMeTip,
      @NonNull TextView offlineModeDescription, @NonNull FloatingActionButton qrCodeFab,
      @NonNull TextView qrCodeTip, @NonNull RecyclerView scrollView,
      @NonNull FloatingActionButton searchFab, @NonNull TextView searchTip,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull LayoutMyFlightsTipBinding tipContent, @NonNull FrameLayout tipContentBg,
      @NonNull LayoutMyFlightsTipFgBinding tipContentFg, @NonNull Toolbar toolbar,
      @NonNull RecyclerView recyclerView, @NonNull LayoutMyFlightsEmptyBinding includedBinding) {
    this.rootView = rootView;
    this.addFab = addFab;
    this.appbar = appbar;
    this.coordinatorLayout = coordinatorLayout;
    this.fabMenuContent = fabMenuContent;
    this.nearMeFab = nearMeFab;
    this.nearMeTip = nearMeTip;
    this.offlineModeDescription = offlineModeDescription;
    this.qrCodeFab = qrCodeFab;
    this.qrCodeTip = qrCodeTip;
    this.scrollView = scrollView;
    this.searchFab = searchFab;
    this.searchTip = searchTip;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tipContent = tipContent;
    this.tipContentBg = tipContentBg;
    this.tipContentFg = tipContentFg;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.includedBinding = includedBinding;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyFlightsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyFlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create matching layout params; attaching is
    // left to the next step.
    View root = inflater.inflate(R.layout.fragment_my_flights, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, root stays added to parent whenever attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static FragmentMyFlightsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    // Every lookup records its id before the search, so a break leaves id naming the missing view.
    // The order is fixed and only the first absence is reported: with scrollView absent, later
    // views such as toolbar are never searched.
    missingId: {
      id = R.id.addFab;
      FloatingActionButton addFab = ViewBindings.findChildViewById(rootView, id);
      if (addFab == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Taken from the root by cast, with no lookup and no change to id; a root of another type
      // throws ClassCastException.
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

      id = R.id.qrCodeFab;
      FloatingActionButton qrCodeFab = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeFab == null) {
        break missingId;
      }

      id = R.id.qrCodeTip;
      TextView qrCodeTip = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeTip == null) {
        break missingId;
      }

      id = R.id.scrollView;
      RecyclerView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tipContent;
      // Included layouts are found as a plain View, because their concrete type belongs to the
      // included layout, and are then passed to that layout's bind.
      View tipContent = ViewBindings.findChildViewById(rootView, id);
      if (tipContent == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a failure inside the tip layout
      // propagates from this call and the ids after it are never checked.
      LayoutMyFlightsTipBinding binding_tipContent = LayoutMyFlightsTipBinding.bind(tipContent);

      id = R.id.tipContentBg;
      FrameLayout tipContentBg = ViewBindings.findChildViewById(rootView, id);
      if (tipContentBg == null) {
        break missingId;
      }

      id = R.id.tipContentFg;
      View tipContentFg = ViewBindings.findChildViewById(rootView, id);
      if (tipContentFg == null) {
        break missingId;
      }
      // Same pattern as tipContent: the plain view is found first, then wrapped by the foreground
      // tip layout's own binding.
      LayoutMyFlightsTipFgBinding binding_tipContentFg = LayoutMyFlightsTipFgBinding.bind(tipContentFg);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.includedBinding;
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // The last lookup. The empty-state binding is built only after every earlier required view
      // and both tip bindings exist.
      LayoutMyFlightsEmptyBinding binding_includedBinding = LayoutMyFlightsEmptyBinding.bind(includedBinding);

      // Arguments follow the constructor's parameter order, which matches the lookup order apart
      // from coordinatorLayout, the cast root placed third.
      return new FragmentMyFlightsBinding((CoordinatorLayout) rootView, addFab, appbar,
          coordinatorLayout, fabMenuContent, nearMeFab, nearMeTip, offlineModeDescription, qrCodeFab,
          qrCodeTip, scrollView, searchFab, searchTip, swipeRefreshLayout, binding_tipContent,
          tipContentBg, binding_tipContentFg, toolbar, recyclerView, binding_includedBinding);
    }
    // Reached only through a break; the resource name of the failing id is looked up so the
    // message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
