/*
 * Binds the flights list layout to typed fields for its LinearLayout root and six children. An
 * instance comes from inflate, which inflates the layout and calls bind, or from bind on an
 * existing tree. bind resolves each child by id in a fixed order and either builds the binding
 * through the private constructor or throws, naming the first id that was not found. All fields
 * are final, so one binding serves exactly one inflated tree.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentFlightsBinding implements ViewBinding {
  /**
   * The layout's top element must be a LinearLayout, because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView flightsList;

  @NonNull
  public final TabLayout hoursTabs;

  @NonNull
  public final TextView noResultsText;

  @NonNull
  public final FrameLayout progressBarContent;

  @NonNull
  public final Toolbar toolbar;

  private FragmentFlightsBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView flightsList, @NonNull TabLayout hoursTabs,
      @NonNull TextView noResultsText, @NonNull FrameLayout progressBarContent,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.flightsList = flightsList;
    this.hoursTabs = hoursTabs;
    this.noResultsText = noResultsText;
    this.progressBarContent = progressBarContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlightsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. false keeps the inflater from attaching the root,
    // so the explicit addView below is the only attach.
    View root = inflater.inflate(R.layout.fragment_flights, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails at addView, so callers that attach must pass a real
      // container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlightsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Setting id before each lookup lets a break report exactly the view that was missing. Only
    // the first missing id, in field order, is reported.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.flightsList;
      RecyclerView flightsList = ViewBindings.findChildViewById(rootView, id);
      if (flightsList == null) {
        break missingId;
      }

      id = R.id.hoursTabs;
      // The generic lookup result is cast to TabLayout here. A view with this id but a different
      // class throws ClassCastException rather than breaking out.
      TabLayout hoursTabs = ViewBindings.findChildViewById(rootView, id);
      if (hoursTabs == null) {
        break missingId;
      }

      id = R.id.noResultsText;
      TextView noResultsText = ViewBindings.findChildViewById(rootView, id);
      if (noResultsText == null) {
        break missingId;
      }

      id = R.id.progressBarContent;
      FrameLayout progressBarContent = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new FragmentFlightsBinding((LinearLayout) rootView, appBar, flightsList, hoursTabs,
          noResultsText, progressBarContent, toolbar);
    }
    // The resource name, not the raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
