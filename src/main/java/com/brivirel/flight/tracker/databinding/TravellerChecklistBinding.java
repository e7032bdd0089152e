/*
 * Binds a screen with a LinearLayout root holding an AddTravellerChecklistItemView, an
 * AppBarLayout, a FrameLayout, a RecyclerView, a NestedScrollView and a Toolbar. bind finds the
 * six views by id in that order and stops at the first absent one, throwing NullPointerException
 * with its resource name. Otherwise it casts the root and stores every reference in final fields.
 * There is no inflate method, so the caller must supply an already inflated view.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ui.fragments.checklist.view.AddTravellerChecklistItemView;
import com.google.android.material.appbar.AppBarLayout;

public final class TravellerChecklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AddTravellerChecklistItemView checklistView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after each argument has passed its null check, so every public field is
   * non-null for the life of the instance.
   */
  private TravellerChecklistBinding(@NonNull LinearLayout rootView,
      @NonNull AddTravellerChecklistItemView checklistView, @NonNull AppBarLayout appBarLayout,
      @NonNull FrameLayout frameContainer, @NonNull RecyclerView list,
      @NonNull NestedScrollView nestedScrollView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.checklistView = checklistView;
    this.appBarLayout = appBarLayout;
    this.frameContainer = frameContainer;
    this.list = list;
    this.nestedScrollView = nestedScrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravellerChecklistBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the exception below.
    int id;
    // Example: with only the toolbar missing, all five earlier lookups succeed first, id ends as
    // resId2131363301, and the message names the toolbar's resource. With several views missing,
    // only the earliest in this sequence is reported.
    missingId: {
      id = com.brivirel.flight.tracker.ResourceIds.resId2131361883;
      AddTravellerChecklistItemView checklistView = ViewBindings.findChildViewById(rootView, id);
      if (checklistView == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.resId2131361999;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.resId2131362373;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.resId2131362638;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.resId2131363071;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.resId2131363301;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast waits until all six lookups pass, so a root of another type produces
      // ClassCastException rather than a missing-view error.
      return new TravellerChecklistBinding((LinearLayout) rootView, checklistView, appBarLayout,
          frameContainer, list, nestedScrollView, toolbar);
    }
    // getResourceName converts the failing id to its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
