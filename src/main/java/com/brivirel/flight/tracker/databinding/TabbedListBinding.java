/*
 * Binds a screen whose LinearLayout root contains an AppBarLayout, a Toolbar, a TabLayout, a title
 * TextView, a content FrameLayout and a RecyclerView, exposing each as a final field. The caller
 * inflates the layout and passes the root to bind. bind resolves the children in the order app
 * bar, list, tabs, title, content frame, toolbar, and throws NullPointerException naming the first
 * id not found. Lookups reach nested views, so children placed inside the app bar still bind.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class TabbedListBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final AppBarLayout appBar;

  @NonNull public final RecyclerView list;

  @NonNull public final TabLayout tabLayout;

  @NonNull public final TextView titleText;

  @NonNull public final FrameLayout contentFrame;

  @NonNull public final Toolbar toolbar;

  private TabbedListBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView list, @NonNull TabLayout tabLayout, @NonNull TextView titleText,
      @NonNull FrameLayout contentFrame, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.list = list;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabbedListBinding bind(@NonNull View rootView) {
    // Any missing child view falls through to the exception below.
    int id;
    // The order matters only for error reporting. When several children are absent, the message
    // names the earliest in this sequence, for example app_bar ahead of toolbar.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The title is found by R.id.tabbed_title_text, not the title_text id that
      // SearchFlightItemBinding2 uses.
      id = R.id.tabbed_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast even after all six lookups have
      // succeeded.
      return new TabbedListBinding((LinearLayout) rootView, appBar, list, tabLayout, titleText,
          contentFrame, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
