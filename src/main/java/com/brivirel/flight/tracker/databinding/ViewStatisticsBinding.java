/*
 * Binds the view_statistics layout to typed view references. inflate builds the view tree without
 * letting the inflater attach it, adds it to a parent itself if asked, and hands the root to bind.
 * bind looks up each of the 23 child views by id and passes them all to the private constructor.
 * One absent id stops the lookups and raises an exception naming that id, so a binding object only
 * exists with every reference filled. The holder keeps no other state: callers read the public
 * final fields and use getRoot for the top of the tree.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.tabs.TabLayout;

/**
 * Implementing ViewBinding lets generic code reach the tree through getRoot. The class is final
 * and its constructor private, so instances come only from bind.
 */
public final class ViewStatisticsBinding implements ViewBinding {
  /**
   * The top of the inflated tree is kept private and exposed through getRoot. bind casts the given
   * root to ConstraintLayout, so a root of any other type fails there with a ClassCastException
   * and never reaches this field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind fills every public field below only after its lookup returned non-null, so callers may
   * use them without null checks. findChildViewById's generic result is assigned without an
   * explicit cast, so each declared type must match the view class used in the layout.
   */
  @NonNull
  public final TextView avgDelayTitle;

  @NonNull
  public final TextView avgDelayValue;

  @NonNull
  public final TextView avgEarlyTitle;

  @NonNull
  public final TextView avgEarlyValue;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final FrameLayout bottomDivider;

  @NonNull
  public final LinearLayout canceledContainer;

  @NonNull
  public final TextView canceledPercent;

  @NonNull
  public final TextView chanceDelayTitle;

  @NonNull
  public final TextView chanceDelayValue;

  /**
   * As with the other fields, the view in the layout must be a PieChart or a subclass of it, or
   * the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final PieChart chart;

  @NonNull
  public final LinearLayout delayedContainer;

  @NonNull
  public final TextView delayedPercent;

  @NonNull
  public final LinearLayout early10MinContainer;

  @NonNull
  public final TextView early10MinPercent;

  @NonNull
  public final LinearLayout onTimeContainer;

  @NonNull
  public final TextView onTimePercent;

  @NonNull
  public final TextView showAllButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView title;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final FrameLayout topDivider;

  /**
   * The constructor only stores views that have already been checked and does no validation of its
   * own, which is why it stays private with bind as its only caller.
   */
  private ViewStatisticsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView avgDelayTitle,
      @NonNull TextView avgDelayValue, @NonNull TextView avgEarlyTitle,
      @NonNull TextView avgEarlyValue, @NonNull Barrier bottomBarrier,
      @NonNull FrameLayout bottomDivider, @NonNull LinearLayout canceledContainer,
      @NonNull TextView canceledPercent, @NonNull TextView chanceDelayTitle,
      @NonNull TextView chanceDelayValue, @NonNull PieChart chart,
      @NonNull LinearLayout delayedContainer, @NonNull TextView delayedPercent,
      @NonNull LinearLayout early10MinContainer, @NonNull TextView early10MinPercent,
      @NonNull LinearLayout onTimeContainer, @NonNull TextView onTimePercent,
      @NonNull TextView showAllButton, @NonNull TextView subtitle, @NonNull TabLayout tabs,
      @NonNull TextView title, @NonNull Barrier topBarrier, @NonNull FrameLayout topDivider) {
    this.rootView = rootView;
    this.avgDelayTitle = avgDelayTitle;
    this.avgDelayValue = avgDelayValue;
    this.avgEarlyTitle = avgEarlyTitle;
    this.avgEarlyValue = avgEarlyValue;
    this.bottomBarrier = bottomBarrier;
    this.bottomDivider = bottomDivider;
    this.canceledContainer = canceledContainer;
    this.canceledPercent = canceledPercent;
    this.chanceDelayTitle = chanceDelayTitle;
    this.chanceDelayValue = chanceDelayValue;
    this.chart = chart;
    this.delayedContainer = delayedContainer;
    this.delayedPercent = delayedPercent;
    this.early10MinContainer = early10MinContainer;
    this.early10MinPercent = early10MinPercent;
    this.onTimeContainer = onTimeContainer;
    this.onTimePercent = onTimePercent;
    this.showAllButton = showAllButton;
    this.subtitle = subtitle;
    this.tabs = tabs;
    this.title = title;
    this.topBarrier = topBarrier;
    this.topDivider = topDivider;
  }

  /**
   * Returns the same root instance on every call, the view that inflate either attached to the
   * parent or left for the caller to add.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. Without a parent, the inflater does
   * not turn the root's layout_ attributes into LayoutParams.
   */
  @NonNull
  public static ViewStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build LayoutParams that suit the parent
    // without adding the view. Attaching happens below, so this method returns the layout's own
    // root rather than the parent, which the inflater would return if it attached.
    View root = inflater.inflate(R.layout.view_statistics, parent, false);
    // parent is dereferenced only here, so it may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatisticsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Leaving the block by break skips the return, so control reaches the throw below only when
    // some lookup came back null, and id still holds that first failing id.
    missingId: {
      // Lookups run in alphabetical field order and only the first missing view is reported. If
      // chart were absent while the ten earlier views were found, id would equal R.id.chart at the
      // break, and the later views would not be searched.
      id = R.id.avgDelayTitle;
      TextView avgDelayTitle = ViewBindings.findChildViewById(rootView, id);
      if (avgDelayTitle == null) {
        break missingId;
      }

      id = R.id.avgDelayValue;
      TextView avgDelayValue = ViewBindings.findChildViewById(rootView, id);
      if (avgDelayValue == null) {
        break missingId;
      }

      id = R.id.avgEarlyTitle;
      TextView avgEarlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (avgEarlyTitle == null) {
        break missingId;
      }

      id = R.id.avgEarlyValue;
      TextView avgEarlyValue = ViewBindings.findChildViewById(rootView, id);
      if (avgEarlyValue == null) {
        break missingId;
      }

      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      FrameLayout bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.canceledContainer;
      LinearLayout canceledContainer = ViewBindings.findChildViewById(rootView, id);
      if (canceledContainer == null) {
        break missingId;
      }

      id = R.id.canceledPercent;
      TextView canceledPercent = ViewBindings.findChildViewById(rootView, id);
      if (canceledPercent == null) {
        break missingId;
      }

      id = R.id.chanceDelayTitle;
      TextView chanceDelayTitle = ViewBindings.findChildViewById(rootView, id);
      if (chanceDelayTitle == null) {
        break missingId;
      }

      id = R.id.chanceDelayValue;
      TextView chanceDelayValue = ViewBindings.findChildViewById(rootView, id);
      if (chanceDelayValue == null) {
        break missingId;
      }

      id = R.id.chart;
      PieChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.delayedContainer;
      LinearLayout delayedContainer = ViewBindings.findChildViewById(rootView, id);
      if (delayedContainer == null) {
        break missingId;
      }

      id = R.id.delayedPercent;
      TextView delayedPercent = ViewBindings.findChildViewById(rootView, id);
      if (delayedPercent == null) {
        break missingId;
      }

      id = R.id.early10MinContainer;
      LinearLayout early10MinContainer = ViewBindings.findChildViewById(rootView, id);
      if (early10MinContainer == null) {
        break missingId;
      }

      id = R.id.early10MinPercent;
      TextView early10MinPercent = ViewBindings.findChildViewById(rootView, id);
      if (early10MinPercent == null) {
        break missingId;
      }

      id = R.id.onTimeContainer;
      LinearLayout onTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (onTimeContainer == null) {
        break missingId;
      }

      id = R.id.onTimePercent;
      TextView onTimePercent = ViewBindings.findChildViewById(rootView, id);
      if (onTimePercent == null) {
        break missingId;
      }

      id = R.id.showAllButton;
      TextView showAllButton = ViewBindings.findChildViewById(rootView, id);
      if (showAllButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.topDivider;
      FrameLayout topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded, so every argument is non-null.
      return new ViewStatisticsBinding((ConstraintLayout) rootView, avgDelayTitle, avgDelayValue,
          avgEarlyTitle, avgEarlyValue, bottomBarrier, bottomDivider, canceledContainer,
          canceledPercent, chanceDelayTitle, chanceDelayValue, chart, delayedContainer,
          delayedPercent, early10MinContainer, early10MinPercent, onTimeContainer, onTimePercent,
          showAllButton, subtitle, tabs, title, topBarrier, topDivider);
    }
    // getResourceName returns the full package:type/entry form, so a missing chart gives a message
    // ending in :id/chart. The missing view is reported as a NullPointerException rather than as a
    // resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
