/*
 * Wraps the airport statistics layout, whose ConstraintLayout root holds a title and subtitle, an
 * OuterTransparentPieChart, three title-and-value TextView pairs, Barrier and Guideline helpers,
 * and four groups for canceled, delayed, early and on-time flights, each a ConstraintLayout
 * container, a FrameLayout and two TextViews. inflate builds the layout and hands the root to
 * bind, which can also wrap a root inflated elsewhere. bind resolves all thirty children by id,
 * alphabetically by id name, before calling the private constructor; the first absent id ends the
 * lookups and is the only one reported.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.brivirel.flight.tracker.ui.view.chart.OuterTransparentPieChart;

/**
 * Holds only view references and keeps no other state; every field is assigned once in the
 * constructor from a view that bind has already found.
 */
public final class ViewAirportStatisticsInfoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView avgDelayTitle;

  @NonNull
  public final TextView avgDelayValue;

  @NonNull
  public final TextView avgEarlyTitle;

  @NonNull
  public final TextView avgEarlyValue;

  /**
   * Barrier and Guideline are ConstraintLayout helper views; they are looked up and held like any
   * other child, so removing one from the layout makes bind fail just as a missing TextView would.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final Barrier bottomInfoBarrier;

  /**
   * Each of the four flight groups has its own ConstraintLayout container, yet bind looks it up
   * from the root like every other view, because findChildViewById searches all descendants of the
   * root at any depth.
   */
  @NonNull
  public final ConstraintLayout canceledContainer;

  @NonNull
  public final TextView canceledFlights;

  @NonNull
  public final FrameLayout canceledPoint;

  @NonNull
  public final TextView canceledText;

  @NonNull
  public final TextView chanceDelayTitle;

  @NonNull
  public final TextView chanceDelayValue;

  /**
   * The chart is exposed as its own class, so callers reach its methods without casting.
   */
  @NonNull
  public final OuterTransparentPieChart chart;

  @NonNull
  public final ConstraintLayout delayedContainer;

  @NonNull
  public final TextView delayedFlights;

  @NonNull
  public final FrameLayout delayedPoint;

  @NonNull
  public final TextView delayedText;

  @NonNull
  public final ConstraintLayout early10MinContainer;

  @NonNull
  public final TextView earlyFlights;

  @NonNull
  public final FrameLayout earlyPoint;

  @NonNull
  public final TextView earlyText;

  @NonNull
  public final ConstraintLayout onTimeContainer;

  @NonNull
  public final TextView onTimeFlights;

  @NonNull
  public final FrameLayout onTimePoint;

  @NonNull
  public final TextView onTimeText;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final Barrier topInfoBarrier;

  /**
   * Takes the thirty children in the same alphabetical order that bind resolves them; swapping two
   * arguments of the same type, such as two TextViews, would still compile, so this order must
   * stay in step with the call in bind.
   */
  private ViewAirportStatisticsInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView avgDelayTitle, @NonNull TextView avgDelayValue,
      @NonNull TextView avgEarlyTitle, @NonNull TextView avgEarlyValue,
      @NonNull Barrier bottomBarrier, @NonNull Barrier bottomInfoBarrier,
      @NonNull ConstraintLayout canceledContainer, @NonNull TextView canceledFlights,
      @NonNull FrameLayout canceledPoint, @NonNull TextView canceledText,
      @NonNull TextView chanceDelayTitle, @NonNull TextView chanceDelayValue,
      @NonNull OuterTransparentPieChart chart, @NonNull ConstraintLayout delayedContainer,
      @NonNull TextView delayedFlights, @NonNull FrameLayout delayedPoint,
      @NonNull TextView delayedText, @NonNull ConstraintLayout early10MinContainer,
      @NonNull TextView earlyFlights, @NonNull FrameLayout earlyPoint,
      @NonNull TextView earlyText, @NonNull ConstraintLayout onTimeContainer,
      @NonNull TextView onTimeFlights, @NonNull FrameLayout onTimePoint,
      @NonNull TextView onTimeText, @NonNull Guideline rightGuideline,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull Barrier topBarrier,
      @NonNull Barrier topInfoBarrier) {
    this.rootView = rootView;
    this.avgDelayTitle = avgDelayTitle;
    this.avgDelayValue = avgDelayValue;
    this.avgEarlyTitle = avgEarlyTitle;
    this.avgEarlyValue = avgEarlyValue;
    this.bottomBarrier = bottomBarrier;
    this.bottomInfoBarrier = bottomInfoBarrier;
    this.canceledContainer = canceledContainer;
    this.canceledFlights = canceledFlights;
    this.canceledPoint = canceledPoint;
    this.canceledText = canceledText;
    this.chanceDelayTitle = chanceDelayTitle;
    this.chanceDelayValue = chanceDelayValue;
    this.chart = chart;
    this.delayedContainer = delayedContainer;
    this.delayedFlights = delayedFlights;
    this.delayedPoint = delayedPoint;
    this.delayedText = delayedText;
    this.early10MinContainer = early10MinContainer;
    this.earlyFlights = earlyFlights;
    this.earlyPoint = earlyPoint;
    this.earlyText = earlyText;
    this.onTimeContainer = onTimeContainer;
    this.onTimeFlights = onTimeFlights;
    this.onTimePoint = onTimePoint;
    this.onTimeText = onTimeText;
    this.rightGuideline = rightGuideline;
    this.subtitle = subtitle;
    this.title = title;
    this.topBarrier = topBarrier;
    this.topInfoBarrier = topInfoBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind was given, so callers that inflated without attaching add
    // getRoot() to their hierarchy themselves.
    return rootView;
  }

  @NonNull
  public static ViewAirportStatisticsInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container until the caller
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAirportStatisticsInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so the returned view is the ConstraintLayout root;
    // with true the inflater would return parent instead, and bind would then work on the wrong
    // view.
    View root = inflater.inflate(R.layout.view_airport_statistics_info_view, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent; the view is
      // added after inflation, so root still refers to the inflated layout.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAirportStatisticsInfoViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any lookup jumps past the return to the exception code after the block, and id
    // still holds the id of the failed lookup.
    missingId: {
      // Lookups run in the order below, so when several ids are absent only the first in that
      // order is reported; for example, if both chart and title are missing, the message names
      // chart.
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

      id = R.id.bottomInfoBarrier;
      Barrier bottomInfoBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoBarrier == null) {
        break missingId;
      }

      id = R.id.canceledContainer;
      ConstraintLayout canceledContainer = ViewBindings.findChildViewById(rootView, id);
      if (canceledContainer == null) {
        break missingId;
      }

      id = R.id.canceledFlights;
      TextView canceledFlights = ViewBindings.findChildViewById(rootView, id);
      if (canceledFlights == null) {
        break missingId;
      }

      id = R.id.canceledPoint;
      FrameLayout canceledPoint = ViewBindings.findChildViewById(rootView, id);
      if (canceledPoint == null) {
        break missingId;
      }

      id = R.id.canceledText;
      TextView canceledText = ViewBindings.findChildViewById(rootView, id);
      if (canceledText == null) {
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

      // The found view is assigned to OuterTransparentPieChart here, so a view of another class
      // under this id throws ClassCastException instead of taking the missing-view path.
      id = R.id.chart;
      OuterTransparentPieChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.delayedContainer;
      ConstraintLayout delayedContainer = ViewBindings.findChildViewById(rootView, id);
      if (delayedContainer == null) {
        break missingId;
      }

      id = R.id.delayedFlights;
      TextView delayedFlights = ViewBindings.findChildViewById(rootView, id);
      if (delayedFlights == null) {
        break missingId;
      }

      id = R.id.delayedPoint;
      FrameLayout delayedPoint = ViewBindings.findChildViewById(rootView, id);
      if (delayedPoint == null) {
        break missingId;
      }

      id = R.id.delayedText;
      TextView delayedText = ViewBindings.findChildViewById(rootView, id);
      if (delayedText == null) {
        break missingId;
      }

      id = R.id.early10MinContainer;
      ConstraintLayout early10MinContainer = ViewBindings.findChildViewById(rootView, id);
      if (early10MinContainer == null) {
        break missingId;
      }

      id = R.id.earlyFlights;
      TextView earlyFlights = ViewBindings.findChildViewById(rootView, id);
      if (earlyFlights == null) {
        break missingId;
      }

      id = R.id.earlyPoint;
      FrameLayout earlyPoint = ViewBindings.findChildViewById(rootView, id);
      if (earlyPoint == null) {
        break missingId;
      }

      id = R.id.earlyText;
      TextView earlyText = ViewBindings.findChildViewById(rootView, id);
      if (earlyText == null) {
        break missingId;
      }

      id = R.id.onTimeContainer;
      ConstraintLayout onTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (onTimeContainer == null) {
        break missingId;
      }

      id = R.id.onTimeFlights;
      TextView onTimeFlights = ViewBindings.findChildViewById(rootView, id);
      if (onTimeFlights == null) {
        break missingId;
      }

      id = R.id.onTimePoint;
      FrameLayout onTimePoint = ViewBindings.findChildViewById(rootView, id);
      if (onTimePoint == null) {
        break missingId;
      }

      id = R.id.onTimeText;
      TextView onTimeText = ViewBindings.findChildViewById(rootView, id);
      if (onTimeText == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // The fully qualified com.brivirel.flight.tracker.R is the same class as the imported R, so
      // this id and the title id below match what the short form gives.
      id = com.brivirel.flight.tracker.R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.topInfoBarrier;
      Barrier topInfoBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topInfoBarrier == null) {
        break missingId;
      }

      // Built only after all thirty lookups succeed; the cast of rootView to ConstraintLayout is
      // the last check, so a root of another type passes every lookup and then fails here with
      // ClassCastException.
      return new ViewAirportStatisticsInfoViewBinding((ConstraintLayout) rootView, avgDelayTitle,
          avgDelayValue, avgEarlyTitle, avgEarlyValue, bottomBarrier, bottomInfoBarrier,
          canceledContainer, canceledFlights, canceledPoint, canceledText, chanceDelayTitle,
          chanceDelayValue, chart, delayedContainer, delayedFlights, delayedPoint, delayedText,
          early10MinContainer, earlyFlights, earlyPoint, earlyText, onTimeContainer, onTimeFlights,
          onTimePoint, onTimeText, rightGuideline, subtitle, title, topBarrier, topInfoBarrier);
    }
    // getResourceName gives the package-qualified name, for example one ending in
    // id/topInfoBarrier if the last lookup failed, so the message points at the exact view in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that guard bind or inflate must catch that type;
    // nothing is returned and no partial binding exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
