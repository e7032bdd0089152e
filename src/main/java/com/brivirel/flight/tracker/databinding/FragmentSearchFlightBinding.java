/*
 * Gives typed access to the twenty child views of the flight search layout, together with its
 * LinearLayout root. Inflation goes through inflate, which may add the root to a parent, and
 * always ends in bind. bind looks up each child by id in the order the fields are declared and
 * stops at the first one that is absent. A single missing view therefore blocks the whole binding
 * with a NullPointerException naming it.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivirel.flight.tracker.R;
import com.brivirel.flight.tracker.ui.fragments.search.flight.view.SearchDatesResultView;
import com.brivirel.flight.tracker.ui.fragments.search.flight.view.SearchNoResultView;
import com.brivirel.flight.tracker.ui.fragments.search.flight.view.SearchTipsView;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds the views of fragment_search_flight. Every field is non-null because bind builds an instance
 * only after each lookup has succeeded.
 */
public final class FragmentSearchFlightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstKeyword;

  @NonNull
  public final TextView secondKeyword;

  @NonNull
  public final TextView thirdKeyword;

  @NonNull
  public final SearchView searchView;

  /**
   * The guideline is bound like any other child, so the layout must keep it with this id even
   * though it only positions other views.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView scannerIcon;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView resultCount;

  @NonNull
  public final Button btnGoToAirport;

  @NonNull
  public final SearchDatesResultView viewDatePicker;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SearchNoResultView noResultView;

  @NonNull
  public final SearchTipsView searchTipView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnGoToMap;

  /**
   * Typed as a plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View goToMapBackground;

  /**
   * Private, so bind is the only way in; its arguments must stay in the same order as the call
   * that ends bind, because several share a type and a swap would still compile.
   */
  private FragmentSearchFlightBinding(@NonNull LinearLayout rootView, @NonNull TextView firstKeyword, @NonNull TextView secondKeyword, @NonNull TextView thirdKeyword, @NonNull SearchView searchView, @NonNull Guideline guideline, @NonNull ImageView scannerIcon, @NonNull TextView headerText, @NonNull TextView emptyText, @NonNull TextView subtitle, @NonNull ImageView emptyIcon, @NonNull TextView resultCount, @NonNull Button btnGoToAirport, @NonNull SearchDatesResultView viewDatePicker, @NonNull ShimmerFrameLayout shimmer, @NonNull RecyclerView list, @NonNull SearchNoResultView noResultView, @NonNull SearchTipsView searchTipView, @NonNull ImageView btnBack, @NonNull Button btnGoToMap, @NonNull View goToMapBackground) {
    this.rootView = rootView;
    this.firstKeyword = firstKeyword;
    this.secondKeyword = secondKeyword;
    this.thirdKeyword = thirdKeyword;
    this.searchView = searchView;
    this.guideline = guideline;
    this.scannerIcon = scannerIcon;
    this.headerText = headerText;
    this.emptyText = emptyText;
    this.subtitle = subtitle;
    this.emptyIcon = emptyIcon;
    this.resultCount = resultCount;
    this.btnGoToAirport = btnGoToAirport;
    this.viewDatePicker = viewDatePicker;
    this.shimmer = shimmer;
    this.list = list;
    this.noResultView = noResultView;
    this.searchTipView = searchTipView;
    this.btnBack = btnBack;
    this.btnGoToMap = btnGoToMap;
    this.goToMapBackground = goToMapBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchFlightBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have no container to build layout params
    // from, so whoever adds the root later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when the caller asked to attach: the parent only
    // supplies layout params, and the add happens just below, which then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_search_flight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchFlightBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one shared error path; id always holds
    // the last id tried, which is the missing one when the jump happens.
    missingId:
    {
      id = R.id.firstKeyword;
      // If several views are absent, only the first in this order is reported: with both subtitle
      // and list gone the message names subtitle, and fixing it then reveals list.
      TextView firstKeyword = ViewBindings.findChildViewById(rootView, id);
      if (firstKeyword == null) {
        break missingId;
      }

      id = R.id.secondKeyword;
      TextView secondKeyword = ViewBindings.findChildViewById(rootView, id);
      if (secondKeyword == null) {
        break missingId;
      }

      id = R.id.thirdKeyword;
      TextView thirdKeyword = ViewBindings.findChildViewById(rootView, id);
      if (thirdKeyword == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.scannerIcon;
      ImageView scannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (scannerIcon == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.emptyIcon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.resultCount;
      TextView resultCount = ViewBindings.findChildViewById(rootView, id);
      if (resultCount == null) {
        break missingId;
      }

      id = R.id.btnGoToAirport;
      Button btnGoToAirport = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToAirport == null) {
        break missingId;
      }

      id = R.id.viewDatePicker;
      SearchDatesResultView viewDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (viewDatePicker == null) {
        break missingId;
      }

      id = R.id.shimmer;
      // A child with this id but another class throws ClassCastException at this assignment
      // instead of the missing-id error, since the lookup only tests for presence.
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.noResultView;
      SearchNoResultView noResultView = ViewBindings.findChildViewById(rootView, id);
      if (noResultView == null) {
        break missingId;
      }

      id = R.id.searchTipView;
      SearchTipsView searchTipView = ViewBindings.findChildViewById(rootView, id);
      if (searchTipView == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnGoToMap;
      Button btnGoToMap = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToMap == null) {
        break missingId;
      }

      id = R.id.goToMapBackground;
      View goToMapBackground = ViewBindings.findChildViewById(rootView, id);
      if (goToMapBackground == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast throws ClassCastException if the
      // layout's root is anything but a LinearLayout.
      return new FragmentSearchFlightBinding((LinearLayout) rootView, firstKeyword, secondKeyword, thirdKeyword, searchView, guideline, scannerIcon, headerText, emptyText, subtitle, emptyIcon, resultCount, btnGoToAirport, viewDatePicker, shimmer, list, noResultView, searchTipView, btnBack, btnGoToMap, goToMapBackground);
    }
    // Turns the failing id into its full resource name, such as package:id/list, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
