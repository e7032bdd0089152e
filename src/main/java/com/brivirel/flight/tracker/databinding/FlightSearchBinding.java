/*
 * Gathers the twenty views of the flight search screen, under a ConstraintLayout root, into public
 * final fields that bind resolves once. bind looks up each view by ID in a fixed sequence. It
 * stops at the first absent one and throws with that ID's resource name. Otherwise it casts the
 * root and passes every view to the private constructor in the same order. Callers then read the
 * fields directly, and getRoot returns the cast root.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;
import com.brivirel.flight.tracker.ui.fragments.search.flight.view.SearchDatesResultView;
import com.brivirel.flight.tracker.ui.fragments.search.flight.view.SearchNoResultView;
import com.brivirel.flight.tracker.ui.fragments.search.flight.view.SearchTipsView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class FlightSearchBinding implements ViewBinding {
  /**
   * Holds the rootView given to bind after its cast, so getRoot returns it as a ConstraintLayout
   * with no further cast.
   */
  private final ConstraintLayout root;

  public final AppBarLayout appBar;

  public final ImageButton filterButton;

  public final CardView card;

  public final Button button;

  public final TextView headerText;

  /**
   * Typed as a plain View, so bind accepts any view class under the divider ID.
   */
  public final View divider;

  public final ImageView headerIcon;

  public final RecyclerView resultList;

  /**
   * The same noResultView ID is bound as a TextView in FragmentScanResultsBinding and as title in
   * SearchListBinding. What each layout places under that ID therefore differs.
   */
  public final SearchNoResultView noResultView;

  public final ImageView emptyIcon;

  public final SearchTipsView tipsView;

  public final SearchView searchView;

  public final TextView emptyText;

  public final ShimmerFrameLayout shimmer;

  public final TextView subtitle;

  public final Toolbar toolbar;

  public final LinearLayout filterBar;

  public final TextView resultCount;

  public final Guideline guideline;

  public final SearchDatesResultView datesResultView;

  /**
   * Only stores references. Its parameter order must match the argument list in bind, because
   * several parameters share a type: headerText, emptyText, subtitle and resultCount are all
   * TextViews. Swapping two of them would still compile and bind the wrong views.
   */
  private FlightSearchBinding(final ConstraintLayout root,
      final AppBarLayout appBar, final ImageButton filterButton,
      final CardView card, final Button button,
      final TextView headerText, final View divider,
      final ImageView headerIcon, final RecyclerView resultList,
      final SearchNoResultView noResultView, final ImageView emptyIcon,
      final SearchTipsView tipsView, final SearchView searchView,
      final TextView emptyText, final ShimmerFrameLayout shimmer,
      final TextView subtitle, final Toolbar toolbar,
      final LinearLayout filterBar, final TextView resultCount,
      final Guideline guideline,
      final SearchDatesResultView datesResultView) {
    this.root = root;
    this.appBar = appBar;
    this.filterButton = filterButton;
    this.card = card;
    this.button = button;
    this.headerText = headerText;
    this.divider = divider;
    this.headerIcon = headerIcon;
    this.resultList = resultList;
    this.noResultView = noResultView;
    this.emptyIcon = emptyIcon;
    this.tipsView = tipsView;
    this.searchView = searchView;
    this.emptyText = emptyText;
    this.shimmer = shimmer;
    this.subtitle = subtitle;
    this.toolbar = toolbar;
    this.filterBar = filterBar;
    this.resultCount = resultCount;
    this.guideline = guideline;
    this.datesResultView = datesResultView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * findChildViewById is generic in its return type, so each assignment casts the found view to
   * the declared class. A view of another class under an ID raises a ClassCastException instead of
   * breaking out.
   */
  public static FlightSearchBinding bind(final View rootView) {
    int id;
    // The labeled block gives a single exit for every missing view: break skips the return and
    // lands on the error path with id set to the ID just tried.
    missingId: {
      // Each lookup writes id before it searches, so the error path reads the ID of the failed
      // lookup. For example, if every view through tipsView exists but searchView is missing, id
      // holds ResourceIds.searchView and the message names it.
      id = ResourceIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ResourceIds.filterButton;
      ImageButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = ResourceIds.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ResourceIds.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.headerIcon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = ResourceIds.resultList;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = ResourceIds.noResultView;
      SearchNoResultView noResultView = ViewBindings.findChildViewById(rootView, id);
      if (noResultView == null) {
        break missingId;
      }

      id = ResourceIds.emptyIcon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = ResourceIds.tipsView;
      SearchTipsView tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      id = ResourceIds.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = ResourceIds.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ResourceIds.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = ResourceIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.filterBar;
      LinearLayout filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }

      id = ResourceIds.resultCount;
      TextView resultCount = ViewBindings.findChildViewById(rootView, id);
      if (resultCount == null) {
        break missingId;
      }

      id = ResourceIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // This is the last check. Control reaches the return below only when all twenty lookups have
      // succeeded.
      id = ResourceIds.datesResultView;
      SearchDatesResultView datesResultView = ViewBindings.findChildViewById(rootView, id);
      if (datesResultView == null) {
        break missingId;
      }

      // The root is cast only after all the lookups. A wrongly typed root therefore fails with a
      // ClassCastException rather than the missing-view message.
      return new FlightSearchBinding((ConstraintLayout) rootView, appBar, filterButton, card,
          button, headerText, divider, headerIcon, resultList, noResultView, emptyIcon, tipsView,
          searchView, emptyText, shimmer, subtitle, toolbar, filterBar, resultCount, guideline,
          datesResultView);
    }
    // getResourceName gives the name in package:type/entry form, so the message carries a readable
    // ID rather than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means bind never hands back a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
