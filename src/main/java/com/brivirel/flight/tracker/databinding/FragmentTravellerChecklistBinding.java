/*
 * Binds the traveller checklist layout, whose root is a LinearLayout, to five typed views: a
 * custom add-item view, an AppBarLayout, a spacer FrameLayout, a RecyclerView and a Toolbar.
 * inflate inflates the layout unattached, optionally adds it to parent, and passes the root to
 * bind. bind finds each view in a fixed order, and stops with NullPointerException at the first id
 * that is absent.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.brivirel.flight.tracker.ui.fragments.checklist.view.AddTravellerChecklistItemView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Built only through bind; every field refers to a view that was found under the root.
 */
public final class FragmentTravellerChecklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The declared type is the app's AddTravellerChecklistItemView, so the view with this id must be
   * that class or a subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final AddTravellerChecklistItemView addItem;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout extraSpace;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Toolbar toolbar;

  private FragmentTravellerChecklistBinding(@NonNull LinearLayout rootView,
      @NonNull AddTravellerChecklistItemView addItem, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout extraSpace, @NonNull RecyclerView list, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addItem = addItem;
    this.appBar = appBar;
    this.extraSpace = extraSpace;
    this.list = list;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTravellerChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static FragmentTravellerChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated LinearLayout instead of parent, which is the view
    // bind expects.
    View root = inflater.inflate(R.layout.fragment_traveller_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run addItem, appBar, extraSpace, list, toolbar. If both appBar and toolbar are absent,
   * appBar is the one reported.
   */
  @NonNull
  public static FragmentTravellerChecklistBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and is reported by its resource name.
    int id;
    missingId:
    {
      id = R.id.addItem;
      AddTravellerChecklistItemView addItem = ViewBindings.findChildViewById(rootView, id);
      if (addItem == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.extraSpace;
      FrameLayout extraSpace = ViewBindings.findChildViewById(rootView, id);
      if (extraSpace == null) {
        break missingId;
      }

      // com.brivirel.flight.tracker.R is the same class as the imported R, so this resolves the
      // same way as the other ids.
      id = com.brivirel.flight.tracker.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentTravellerChecklistBinding((LinearLayout) rootView, addItem, appBar,
          extraSpace, list, toolbar);
    }
    // Converts the id of the failed lookup to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
