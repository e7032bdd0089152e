/*
 * Inflates the explore screen layout under a CoordinatorLayout and exposes sixteen of its views,
 * from containers and sheets to floating action buttons and legend views, as final fields.
 * Construction runs inflate, then bind, then the private constructor; bind looks up each id in
 * declaration order and builds the object only after the last one resolves. The instance holds no
 * state beyond these references into a single view tree, and separate inflations yield separate
 * trees and separate bindings.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.brivirel.flight.tracker.ui.fragments.explore.view.ExplorePromoBadgeView;
import com.brivirel.flight.tracker.ui.view.legend.LegendView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentExploreBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final FrameLayout fullContentContainer;

  @NonNull
  public final LegendView legend;

  @NonNull
  public final FrameLayout mapHostFragmentContainer;

  @NonNull
  public final FrameLayout mapOverlay;

  @NonNull
  public final FloatingActionButton menuFab;

  @NonNull
  public final TextView offlineModeDescription;

  @NonNull
  public final ExplorePromoBadgeView promoBadge;

  @NonNull
  public final FrameLayout smallContentContainer;

  @NonNull
  public final FloatingActionButton weatherFab;

  /**
   * Typed as FragmentContainerView, the only field of that class here; the other containers are
   * plain FrameLayouts.
   */
  @NonNull
  public final FragmentContainerView weatherMapsOverlay;

  /**
   * The last five fields come from snake_case ids: closeButton is bound from R.id.close_button,
   * fullGraphContainer from R.id.full_graph_container, and so on, so searching the layout for the
   * field name finds nothing.
   */
  @NonNull
  public final FloatingActionButton closeButton;

  @NonNull
  public final FrameLayout fullGraphContainer;

  @NonNull
  public final FloatingActionButton gotoExploreList;

  @NonNull
  public final LegendView weatherLayerView;

  @NonNull
  public final FrameLayout weatherLayersSheet;

  private FragmentExploreBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull FrameLayout fullContentContainer,
      @NonNull LegendView legend, @NonNull FrameLayout mapHostFragmentContainer,
      @NonNull FrameLayout mapOverlay, @NonNull FloatingActionButton menuFab,
      @NonNull TextView offlineModeDescription, @NonNull ExplorePromoBadgeView promoBadge,
      @NonNull FrameLayout smallContentContainer, @NonNull FloatingActionButton weatherFab,
      @NonNull FragmentContainerView weatherMapsOverlay, @NonNull FloatingActionButton closeButton,
      @NonNull FrameLayout fullGraphContainer, @NonNull FloatingActionButton gotoExploreList,
      @NonNull LegendView weatherLayerView, @NonNull FrameLayout weatherLayersSheet) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.fullContentContainer = fullContentContainer;
    this.legend = legend;
    this.mapHostFragmentContainer = mapHostFragmentContainer;
    this.mapOverlay = mapOverlay;
    this.menuFab = menuFab;
    this.offlineModeDescription = offlineModeDescription;
    this.promoBadge = promoBadge;
    this.smallContentContainer = smallContentContainer;
    this.weatherFab = weatherFab;
    this.weatherMapsOverlay = weatherMapsOverlay;
    this.closeButton = closeButton;
    this.fullGraphContainer = fullGraphContainer;
    this.gotoExploreList = gotoExploreList;
    this.weatherLayerView = weatherLayerView;
    this.weatherLayersSheet = weatherLayersSheet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false attach mean the root's layout_ attributes are not applied as layout
    // params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach; the parent only informs layout params. When
    // attachToParent is true the parent must be non-null, or the addView call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its id is reported in the exception.
    int id;
    // Every id is required. A layout variant that lacks any one of the sixteen makes the whole bind
    // fail instead of leaving a field null.
    missingId: {
      id = R.id.bottomSheet;
      // Each findChildViewById result is cast to the local's type; a view of the wrong class at
      // this id throws ClassCastException, which bypasses the missing-id message.
      ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.fullContentContainer;
      FrameLayout fullContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullContentContainer == null) {
        break missingId;
      }

      id = R.id.legend;
      LegendView legend = ViewBindings.findChildViewById(rootView, id);
      if (legend == null) {
        break missingId;
      }

      id = R.id.mapHostFragmentContainer;
      FrameLayout mapHostFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapHostFragmentContainer == null) {
        break missingId;
      }

      id = R.id.mapOverlay;
      FrameLayout mapOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mapOverlay == null) {
        break missingId;
      }

      id = R.id.menuFab;
      FloatingActionButton menuFab = ViewBindings.findChildViewById(rootView, id);
      if (menuFab == null) {
        break missingId;
      }

      id = R.id.offlineModeDescription;
      TextView offlineModeDescription = ViewBindings.findChildViewById(rootView, id);
      if (offlineModeDescription == null) {
        break missingId;
      }

      id = R.id.promoBadge;
      ExplorePromoBadgeView promoBadge = ViewBindings.findChildViewById(rootView, id);
      if (promoBadge == null) {
        break missingId;
      }

      id = R.id.smallContentContainer;
      FrameLayout smallContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (smallContentContainer == null) {
        break missingId;
      }

      id = R.id.weatherFab;
      FloatingActionButton weatherFab = ViewBindings.findChildViewById(rootView, id);
      if (weatherFab == null) {
        break missingId;
      }

      id = R.id.weatherMapsOverlay;
      // FragmentContainerView is checked like any other view, so it must already exist in the
      // inflated layout when bind runs rather than be added later.
      FragmentContainerView weatherMapsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (weatherMapsOverlay == null) {
        break missingId;
      }

      id = R.id.close_button;
      // A failure here reports <package>:id/close_button, the layout's name for it, not the field
      // name.
      FloatingActionButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.full_graph_container;
      FrameLayout fullGraphContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullGraphContainer == null) {
        break missingId;
      }

      id = R.id.goto_explore_list;
      FloatingActionButton gotoExploreList = ViewBindings.findChildViewById(rootView, id);
      if (gotoExploreList == null) {
        break missingId;
      }

      id = R.id.weather_layer_view;
      LegendView weatherLayerView = ViewBindings.findChildViewById(rootView, id);
      if (weatherLayerView == null) {
        break missingId;
      }

      id = R.id.weather_layers_sheet;
      FrameLayout weatherLayersSheet = ViewBindings.findChildViewById(rootView, id);
      if (weatherLayersSheet == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order;
      // swapping two of the same type, such as two FrameLayouts, would still compile and hand the
      // wrong view to a field.
      return new FragmentExploreBinding((CoordinatorLayout) rootView, bottomSheet, fullContentContainer,
          legend, mapHostFragmentContainer, mapOverlay, menuFab, offlineModeDescription, promoBadge,
          smallContentContainer, weatherFab, weatherMapsOverlay, closeButton, fullGraphContainer,
          gotoExploreList, weatherLayerView, weatherLayersSheet);
    }
    // id holds the id that broke out: if bottomSheet is present but fullContentContainer is
    // missing, the message ends in <package>:id/fullContentContainer and the later views are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
