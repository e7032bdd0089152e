/*
 * Holds typed references to the views of the flight details layout, so callers read them as fields
 * instead of looking each one up. A caller gets an instance from one of the inflate methods, which
 * build the view tree and pass it to bind, or calls bind directly on a tree it already has. bind
 * looks up all sixteen child views by id and hands them, with the root, to the private
 * constructor. Every field is final and set once, so a binding stays tied to the single view tree
 * it was built from.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentFlightDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the root to LinearLayout, so the
   * layout's top element must be a LinearLayout or binding throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView flightStatus;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final RecyclerView mainList;

  @NonNull
  public final TextView offlineModeDescription;

  @NonNull
  public final FrameLayout saveFlightContainer;

  @NonNull
  public final FrameLayout savedFlightTextContainer;

  @NonNull
  public final LinearLayout screenMainContent;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ConstraintLayout smallToolbarContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView footerFirstText;

  @NonNull
  public final TextView footerSecondText;

  /**
   * Private, so instances come only from bind, which has already checked that each of these views
   * exists.
   */
  private FragmentFlightDetailsBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView flightStatus, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull ConstraintLayout contentLayout,
      @NonNull CoordinatorLayout mainContent, @NonNull RecyclerView mainList,
      @NonNull TextView offlineModeDescription, @NonNull FrameLayout saveFlightContainer,
      @NonNull FrameLayout savedFlightTextContainer, @NonNull LinearLayout screenMainContent,
      @NonNull ImageView shareButton, @NonNull ConstraintLayout smallToolbarContent,
      @NonNull Toolbar toolbar, @NonNull TextView footerFirstText,
      @NonNull TextView footerSecondText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.flightStatus = flightStatus;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.contentLayout = contentLayout;
    this.mainContent = mainContent;
    this.mainList = mainList;
    this.offlineModeDescription = offlineModeDescription;
    this.saveFlightContainer = saveFlightContainer;
    this.savedFlightTextContainer = savedFlightTextContainer;
    this.screenMainContent = screenMainContent;
    this.shareButton = shareButton;
    this.smallToolbarContent = smallToolbarContent;
    this.toolbar = toolbar;
    this.footerFirstText = footerFirstText;
    this.footerSecondText = footerSecondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the tree top that bind received. Every public field is a descendant of it.
    return rootView;
  }

  @NonNull
  public static FragmentFlightDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached. The
    // caller has to add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlightDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Passing
    // false stops the inflater from attaching it, so the root is added at most once, by the check
    // below.
    View root = inflater.inflate(R.layout.fragment_flight_details, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it.
      parent.addView(root);
    }
    // Binding the freshly inflated root checks every required id at once. A layout that lacks one
    // fails here instead of at a later field access.
    return bind(root);
  }

  @NonNull
  public static FragmentFlightDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each step stores the id before the lookup, so a break leaves id holding exactly the view
    // that was absent. Lookups run in field order and stop at the first miss: if both appBar and
    // toolbar were absent, only appBar would be named.
    missingId: {
      id = R.id.appBar;
      // findChildViewById returns null when no view under rootView carries the id, and that null
      // is the only thing that breaks out. Its generic result is cast to the variable's type, so a
      // view with this id but another class throws ClassCastException instead.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.flightStatus;
      TextView flightStatus = ViewBindings.findChildViewById(rootView, id);
      if (flightStatus == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.mainContent;
      CoordinatorLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.mainList;
      RecyclerView mainList = ViewBindings.findChildViewById(rootView, id);
      if (mainList == null) {
        break missingId;
      }

      id = R.id.offlineModeDescription;
      TextView offlineModeDescription = ViewBindings.findChildViewById(rootView, id);
      if (offlineModeDescription == null) {
        break missingId;
      }

      id = R.id.saveFlightContainer;
      FrameLayout saveFlightContainer = ViewBindings.findChildViewById(rootView, id);
      if (saveFlightContainer == null) {
        break missingId;
      }

      id = R.id.savedFlightTextContainer;
      FrameLayout savedFlightTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (savedFlightTextContainer == null) {
        break missingId;
      }

      id = R.id.screenMainContent;
      LinearLayout screenMainContent = ViewBindings.findChildViewById(rootView, id);
      if (screenMainContent == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.smallToolbarContent;
      ConstraintLayout smallToolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (smallToolbarContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.footerFirstText;
      TextView footerFirstText = ViewBindings.findChildViewById(rootView, id);
      if (footerFirstText == null) {
        break missingId;
      }

      id = R.id.footerSecondText;
      TextView footerSecondText = ViewBindings.findChildViewById(rootView, id);
      if (footerSecondText == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeeded. The cast assumes the layout's top view
      // is a LinearLayout.
      return new FragmentFlightDetailsBinding((LinearLayout) rootView, appBar, flightStatus,
          secondText, thirdText, contentLayout, mainContent, mainList,
          offlineModeDescription, saveFlightContainer, savedFlightTextContainer,
          screenMainContent, shareButton, smallToolbarContent, toolbar, footerFirstText,
          footerSecondText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException even though nothing was dereferenced, so code that
    // catches binding failures has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
