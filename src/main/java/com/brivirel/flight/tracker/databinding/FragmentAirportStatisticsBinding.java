/*
 * Inflates the airport statistics layout and gathers five of its views into one object, so callers
 * reach them through final fields instead of repeated id lookups. Both inflate overloads end in
 * bind, which finds every required id before the private constructor runs, so an instance exists
 * only when all five views were found.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.brivirel.flight.tracker.ui.fragments.airport.statistics.view.AirportStatisticsInfoView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentAirportStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AirportStatisticsInfoView arrivalsInfo;

  @NonNull
  public final AirportStatisticsInfoView departuresInfo;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  private FragmentAirportStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AirportStatisticsInfoView arrivalsInfo,
      @NonNull AirportStatisticsInfoView departuresInfo, @NonNull TabLayout tabs,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.arrivalsInfo = arrivalsInfo;
    this.departuresInfo = departuresInfo;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAirportStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirportStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout params. Attaching is done by
    // hand below and needs a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_airport_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAirportStatisticsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its id is reported in the exception.
    int id;
    missingId: {
      id = R.id.appBar;
      // The lookup is typed by this local, so a view of another class at this id throws
      // ClassCastException here rather than taking the missing-id path.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.arrivalsInfo;
      AirportStatisticsInfoView arrivalsInfo = ViewBindings.findChildViewById(rootView, id);
      if (arrivalsInfo == null) {
        break missingId;
      }

      id = R.id.departuresInfo;
      AirportStatisticsInfoView departuresInfo = ViewBindings.findChildViewById(rootView, id);
      if (departuresInfo == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast runs only after all five lookups pass, and rootView must be a LinearLayout.
      return new FragmentAirportStatisticsBinding((LinearLayout) rootView, appBar, arrivalsInfo,
          departuresInfo, tabs, toolbar);
    }
    // id still holds the id that failed: with tabs and toolbar both absent, tabs is checked first
    // and the message ends in <package>:id/tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
