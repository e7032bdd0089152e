/*
 * Binds the airport details layout to eleven required views under a LinearLayout root: an app bar,
 * a toolbar, a RecyclerView, a TextView for an offline-mode description, two nested LinearLayouts
 * and five FrameLayouts. inflate creates the hierarchy and hands it to bind; bind resolves each id
 * in turn and either builds the binding or throws for the first id it cannot find.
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

/**
 * Every public field refers to a descendant of rootView, never to the root itself, because all of
 * them come from findChildViewById.
 */
public final class FragmentAirportDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout extraSpace;

  @NonNull
  public final FrameLayout gradient;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final TextView offlineModeDescription;

  @NonNull
  public final FrameLayout progressBarContent;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Argument order must match the call in bind exactly; several parameters share a type, so a swap
   * there would still compile but wire fields to the wrong views.
   */
  private FragmentAirportDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull LinearLayout contentContainer,
      @NonNull LinearLayout contentLayout, @NonNull FrameLayout headerContainer,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout extraSpace,
      @NonNull FrameLayout gradient, @NonNull FrameLayout mapContainer,
      @NonNull TextView offlineModeDescription, @NonNull FrameLayout progressBarContent,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentContainer = contentContainer;
    this.contentLayout = contentLayout;
    this.headerContainer = headerContainer;
    this.recyclerView = recyclerView;
    this.extraSpace = extraSpace;
    this.gradient = gradient;
    this.mapContainer = mapContainer;
    this.offlineModeDescription = offlineModeDescription;
    this.progressBarContent = progressBarContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAirportDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirportDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent, when given, only supplies layout params, and
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_airport_details, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws after the root was already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAirportDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Breaking out of this block leaves id at the failed lookup and falls through to the throw;
    // with all eleven present the return inside the block is taken instead.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.extraSpace;
      FrameLayout extraSpace = ViewBindings.findChildViewById(rootView, id);
      if (extraSpace == null) {
        break missingId;
      }

      id = R.id.gradient;
      FrameLayout gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.offlineModeDescription;
      TextView offlineModeDescription = ViewBindings.findChildViewById(rootView, id);
      if (offlineModeDescription == null) {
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

      // Casts the root to LinearLayout, failing with ClassCastException for any other root type;
      // the same-typed FrameLayout and LinearLayout arguments here must stay in constructor order.
      return new FragmentAirportDetailsBinding((LinearLayout) rootView, appBar, contentContainer,
          contentLayout, headerContainer, recyclerView, extraSpace, gradient, mapContainer, offlineModeDescription,
          progressBarContent, toolbar);
    }
    // Turns the failed integer id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
