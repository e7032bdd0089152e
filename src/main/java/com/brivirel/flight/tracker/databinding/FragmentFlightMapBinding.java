/*
 * Binds the flight map layout, with a CoordinatorLayout root and four required children, to typed
 * fields. The inflate methods build the tree and pass it to bind. bind finds each child by id and
 * builds the binding, or throws naming the first id it cannot find.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentFlightMapBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It must be a CoordinatorLayout, because bind casts the root to that
   * type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton backFab;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final FrameLayout mapHostFragmentContainer;

  @NonNull
  public final TextView offlineModeDescription;

  private FragmentFlightMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton backFab, @NonNull FrameLayout bottomSheet,
      @NonNull FrameLayout mapHostFragmentContainer, @NonNull TextView offlineModeDescription) {
    this.rootView = rootView;
    this.backFab = backFab;
    this.bottomSheet = bottomSheet;
    this.mapHostFragmentContainer = mapHostFragmentContainer;
    this.offlineModeDescription = offlineModeDescription;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlightMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlightMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below, and only when asked, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_flight_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlightMapBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // id is updated before every lookup, so a break carries the absent view's id. The order
    // backFab, bottomSheet, mapHostFragmentContainer, offlineModeDescription decides which one is
    // reported when several are absent.
    missingId: {
      id = R.id.backFab;
      FloatingActionButton backFab = ViewBindings.findChildViewById(rootView, id);
      if (backFab == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      FrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.mapHostFragmentContainer;
      FrameLayout mapHostFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapHostFragmentContainer == null) {
        break missingId;
      }

      id = R.id.offlineModeDescription;
      TextView offlineModeDescription = ViewBindings.findChildViewById(rootView, id);
      if (offlineModeDescription == null) {
        break missingId;
      }

      // Reached only when all four children were found.
      return new FragmentFlightMapBinding((CoordinatorLayout) rootView, backFab, bottomSheet,
          mapHostFragmentContainer, offlineModeDescription);
    }
    // Converts the id to its resource name and fails with a NullPointerException that carries that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
