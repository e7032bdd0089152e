/*
 * Holds typed references to the views of a layout rooted in a LinearLayout that contains an app
 * bar, a toolbar, a frame container and a RecyclerView. The static bind method looks up each
 * required child by resource id in a fixed order. It then builds the binding from all four views,
 * or throws and names the first id it could not find. getRoot returns the root view that was
 * passed to bind.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;
import com.google.android.material.appbar.AppBarLayout;

public final class AppBarRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final FrameLayout recyclerContainer;

  @NonNull
  public final Toolbar toolbar2;

  private AppBarRecyclerBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView listView, @NonNull FrameLayout recyclerContainer,
      @NonNull Toolbar toolbar2) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.listView = listView;
    this.recyclerContainer = recyclerContainer;
    this.toolbar2 = toolbar2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out of this block to the throw below, and id still holds
    // the id just tried, so only the first missing view is named. For example, if both listView
    // and toolbar2 are absent, the message names listView and toolbar2 is never searched.
    missingId: {
      id = ResourceIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ResourceIds.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ResourceIds.recyclerContainer;
      FrameLayout recyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContainer == null) {
        break missingId;
      }

      id = ResourceIds.toolbar2;
      Toolbar toolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar2 == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a LinearLayout
      // causes a ClassCastException here and not the missing-view message.
      return new AppBarRecyclerBinding((LinearLayout) rootView, appBar, listView, recyclerContainer,
          toolbar2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
