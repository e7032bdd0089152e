/*
 * Binds a ConstraintLayout-rooted summary layout made of a pie chart, text labels, four item
 * groups, four barriers and a guideline, and can inflate that layout itself. Each item group has
 * the same shape: a ConstraintLayout, a label, a FrameLayout and a value text. bind looks up
 * thirty children by id in a fixed order and passes them, with the root, to the private
 * constructor. It stops at the first child it cannot find and throws NullPointerException naming
 * that id. inflate creates the view tree, attaches it to the parent if asked, and then calls bind,
 * so a bad layout fails during inflation.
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

import com.brivirel.flight.tracker.LayoutIds;
import com.brivirel.flight.tracker.ResourceIds;
import com.brivirel.flight.tracker.ui.view.chart.OuterTransparentPieChart;

public final class PieChartSummaryBinding implements ViewBinding {
  /**
   * This is the ConstraintLayout received by bind and returned by getRoot. No public field points
   * at it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelOneText;

  @NonNull
  public final TextView labelTwoText;

  @NonNull
  public final TextView labelThreeText;

  @NonNull
  public final TextView labelFourText;

  /**
   * Barrier and Guideline are ConstraintLayout helper views that draw nothing. They are still
   * required here, so a layout that drops one of them makes bind throw just as a missing text view
   * would.
   */
  @NonNull
  public final Barrier firstBarrier;

  @NonNull
  public final Barrier secondBarrier;

  /**
   * Each of the four item groups is found under its own set of ids, so the groups can be changed
   * separately in the layout without affecting the other groups' fields.
   */
  @NonNull
  public final ConstraintLayout firstItemLayout;

  @NonNull
  public final TextView firstItemLabel;

  @NonNull
  public final FrameLayout firstItemFrame;

  @NonNull
  public final TextView firstItemValue;

  @NonNull
  public final TextView chartTextOne;

  @NonNull
  public final TextView chartTextTwo;

  @NonNull
  public final OuterTransparentPieChart pieChart;

  @NonNull
  public final ConstraintLayout secondItemLayout;

  @NonNull
  public final TextView secondItemLabel;

  @NonNull
  public final FrameLayout secondItemFrame;

  @NonNull
  public final TextView secondItemValue;

  @NonNull
  public final ConstraintLayout thirdItemLayout;

  @NonNull
  public final TextView thirdItemLabel;

  @NonNull
  public final FrameLayout thirdItemFrame;

  @NonNull
  public final TextView thirdItemValue;

  @NonNull
  public final ConstraintLayout fourthItemLayout;

  @NonNull
  public final TextView fourthItemLabel;

  @NonNull
  public final FrameLayout fourthItemFrame;

  @NonNull
  public final TextView fourthItemValue;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final Barrier thirdBarrier;

  @NonNull
  public final Barrier fourthBarrier;

  /**
   * Only bind calls this private constructor, after every lookup has succeeded, so each final
   * field is non-null for as long as the binding exists.
   */
  private PieChartSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelOneText, @NonNull TextView labelTwoText,
      @NonNull TextView labelThreeText, @NonNull TextView labelFourText,
      @NonNull Barrier firstBarrier, @NonNull Barrier secondBarrier,
      @NonNull ConstraintLayout firstItemLayout, @NonNull TextView firstItemLabel,
      @NonNull FrameLayout firstItemFrame, @NonNull TextView firstItemValue,
      @NonNull TextView chartTextOne, @NonNull TextView chartTextTwo,
      @NonNull OuterTransparentPieChart pieChart,
      @NonNull ConstraintLayout secondItemLayout, @NonNull TextView secondItemLabel,
      @NonNull FrameLayout secondItemFrame, @NonNull TextView secondItemValue,
      @NonNull ConstraintLayout thirdItemLayout, @NonNull TextView thirdItemLabel,
      @NonNull FrameLayout thirdItemFrame, @NonNull TextView thirdItemValue,
      @NonNull ConstraintLayout fourthItemLayout, @NonNull TextView fourthItemLabel,
      @NonNull FrameLayout fourthItemFrame, @NonNull TextView fourthItemValue,
      @NonNull Guideline guideline, @NonNull TextView secondaryText,
      @NonNull TextView valueText, @NonNull Barrier thirdBarrier,
      @NonNull Barrier fourthBarrier) {
    this.rootView = rootView;
    this.labelOneText = labelOneText;
    this.labelTwoText = labelTwoText;
    this.labelThreeText = labelThreeText;
    this.labelFourText = labelFourText;
    this.firstBarrier = firstBarrier;
    this.secondBarrier = secondBarrier;
    this.firstItemLayout = firstItemLayout;
    this.firstItemLabel = firstItemLabel;
    this.firstItemFrame = firstItemFrame;
    this.firstItemValue = firstItemValue;
    this.chartTextOne = chartTextOne;
    this.chartTextTwo = chartTextTwo;
    this.pieChart = pieChart;
    this.secondItemLayout = secondItemLayout;
    this.secondItemLabel = secondItemLabel;
    this.secondItemFrame = secondItemFrame;
    this.secondItemValue = secondItemValue;
    this.thirdItemLayout = thirdItemLayout;
    this.thirdItemLabel = thirdItemLabel;
    this.thirdItemFrame = thirdItemFrame;
    this.thirdItemValue = thirdItemValue;
    this.fourthItemLayout = fourthItemLayout;
    this.fourthItemLabel = fourthItemLabel;
    this.fourthItemFrame = fourthItemFrame;
    this.fourthItemValue = fourthItemValue;
    this.guideline = guideline;
    this.secondaryText = secondaryText;
    this.valueText = valueText;
    this.thirdBarrier = thirdBarrier;
    this.fourthBarrier = fourthBarrier;
  }

  /**
   * Returns the ConstraintLayout that bind received, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PieChartSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Thirty lookups run in a fixed order. The first one that returns null breaks out with id set
    // to its id, so later views are never searched and the message names only that view. For
    // example, if secondItemLabel and guideline are both absent, the error names secondItemLabel.
    missingId: {
      id = ResourceIds.labelOneText;
      TextView labelOneText = ViewBindings.findChildViewById(rootView, id);
      if (labelOneText == null) {
        break missingId;
      }

      id = ResourceIds.labelTwoText;
      TextView labelTwoText = ViewBindings.findChildViewById(rootView, id);
      if (labelTwoText == null) {
        break missingId;
      }

      id = ResourceIds.labelThreeText;
      TextView labelThreeText = ViewBindings.findChildViewById(rootView, id);
      if (labelThreeText == null) {
        break missingId;
      }

      id = ResourceIds.labelFourText;
      TextView labelFourText = ViewBindings.findChildViewById(rootView, id);
      if (labelFourText == null) {
        break missingId;
      }

      id = ResourceIds.firstBarrier;
      Barrier firstBarrier = ViewBindings.findChildViewById(rootView, id);
      if (firstBarrier == null) {
        break missingId;
      }

      id = ResourceIds.secondBarrier;
      Barrier secondBarrier = ViewBindings.findChildViewById(rootView, id);
      if (secondBarrier == null) {
        break missingId;
      }

      // findChildViewById checks each direct child of the root and that child's descendants.
      // Nested views such as firstItemLabel are therefore found wherever they sit below the root,
      // not only as direct children.
      id = ResourceIds.firstItemLayout;
      ConstraintLayout firstItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstItemLayout == null) {
        break missingId;
      }

      id = ResourceIds.firstItemLabel;
      TextView firstItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstItemLabel == null) {
        break missingId;
      }

      id = ResourceIds.firstItemFrame;
      FrameLayout firstItemFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstItemFrame == null) {
        break missingId;
      }

      id = ResourceIds.firstItemValue;
      TextView firstItemValue = ViewBindings.findChildViewById(rootView, id);
      if (firstItemValue == null) {
        break missingId;
      }

      id = ResourceIds.chartTextOne;
      TextView chartTextOne = ViewBindings.findChildViewById(rootView, id);
      if (chartTextOne == null) {
        break missingId;
      }

      id = ResourceIds.chartTextTwo;
      TextView chartTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (chartTextTwo == null) {
        break missingId;
      }

      // The chart id resolves to the pie chart here. A view under that id of another type fails
      // with ClassCastException at this assignment rather than with the missing-view message.
      id = ResourceIds.chart;
      OuterTransparentPieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = ResourceIds.secondItemLayout;
      ConstraintLayout secondItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondItemLayout == null) {
        break missingId;
      }

      id = ResourceIds.secondItemLabel;
      TextView secondItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondItemLabel == null) {
        break missingId;
      }

      id = ResourceIds.secondItemFrame;
      FrameLayout secondItemFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondItemFrame == null) {
        break missingId;
      }

      id = ResourceIds.secondItemValue;
      TextView secondItemValue = ViewBindings.findChildViewById(rootView, id);
      if (secondItemValue == null) {
        break missingId;
      }

      id = ResourceIds.thirdItemLayout;
      ConstraintLayout thirdItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdItemLayout == null) {
        break missingId;
      }

      id = ResourceIds.thirdItemLabel;
      TextView thirdItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdItemLabel == null) {
        break missingId;
      }

      id = ResourceIds.thirdItemFrame;
      FrameLayout thirdItemFrame = ViewBindings.findChildViewById(rootView, id);
      if (thirdItemFrame == null) {
        break missingId;
      }

      id = ResourceIds.thirdItemValue;
      TextView thirdItemValue = ViewBindings.findChildViewById(rootView, id);
      if (thirdItemValue == null) {
        break missingId;
      }

      id = ResourceIds.fourthItemLayout;
      ConstraintLayout fourthItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthItemLayout == null) {
        break missingId;
      }

      id = ResourceIds.fourthItemLabel;
      TextView fourthItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthItemLabel == null) {
        break missingId;
      }

      id = ResourceIds.fourthItemFrame;
      FrameLayout fourthItemFrame = ViewBindings.findChildViewById(rootView, id);
      if (fourthItemFrame == null) {
        break missingId;
      }

      id = ResourceIds.fourthItemValue;
      TextView fourthItemValue = ViewBindings.findChildViewById(rootView, id);
      if (fourthItemValue == null) {
        break missingId;
      }

      id = ResourceIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ResourceIds.secondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = ResourceIds.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ResourceIds.thirdBarrier;
      Barrier thirdBarrier = ViewBindings.findChildViewById(rootView, id);
      if (thirdBarrier == null) {
        break missingId;
      }

      id = ResourceIds.fourthBarrier;
      Barrier fourthBarrier = ViewBindings.findChildViewById(rootView, id);
      if (fourthBarrier == null) {
        break missingId;
      }

      // The root is cast only after all thirty lookups succeed, so a root that is not a
      // ConstraintLayout but has every child present fails here with ClassCastException.
      return new PieChartSummaryBinding((ConstraintLayout) rootView, labelOneText, labelTwoText,
          labelThreeText, labelFourText, firstBarrier, secondBarrier, firstItemLayout,
          firstItemLabel, firstItemFrame, firstItemValue, chartTextOne, chartTextTwo, pieChart,
          secondItemLayout, secondItemLabel, secondItemFrame, secondItemValue, thirdItemLayout,
          thirdItemLabel, thirdItemFrame, thirdItemValue, fourthItemLayout, fourthItemLabel,
          fourthItemFrame, fourthItemValue, guideline, secondaryText, valueText, thirdBarrier,
          fourthBarrier);
    }
    // This is reached only through a break. getResourceName turns the failing id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PieChartSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's XML layout parameters are generated for that parent's
    // type. Attaching is left to addView below, so inflate returns the inflated root, which bind
    // needs as its root.
    View root = inflater.inflate(LayoutIds.pieChartSummary, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced. The view is
    // added before bind runs, so if bind throws, the view stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
