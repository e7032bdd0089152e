/*
 * Binds a searchable list layout rooted at a ConstraintLayout to its app bar, list, title text,
 * search view and toolbar. bind looks them up in that order and fails on the first absent ID with
 * a NullPointerException naming it.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;
import com.google.android.material.appbar.AppBarLayout;

public final class SearchListBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final AppBarLayout appBar;

  public final RecyclerView list;

  /**
   * Holds the TextView found under the noResultView ID, so the field name does not match the ID it
   * comes from.
   */
  public final TextView title;

  public final SearchView search;

  public final Toolbar toolbar;

  private SearchListBinding(final ConstraintLayout root,
      final AppBarLayout appBar, final RecyclerView list,
      final TextView title, final SearchView search,
      final Toolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.list = list;
    this.title = title;
    this.search = search;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static SearchListBinding bind(final View rootView) {
    int id;
    missingId: {
      id = ResourceIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // This list comes from the resultList ID, whereas FragmentScanResultsBinding uses the list ID.
      id = ResourceIds.resultList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds.noResultView;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The field is the androidx.appcompat SearchView. A platform android.widget.SearchView under
      // this ID would fail the assignment's cast with a ClassCastException.
      id = ResourceIds.searchView;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SearchListBinding((ConstraintLayout) rootView, appBar, list, title, search,
          toolbar);
    }
    // Reached only through a break, with id holding the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
