/*
 * Binds a CardView-rooted layout that holds a bar chart and two text views, and exposes the same
 * root through getRoot and through barChartCard. bind finds each child by id and builds the
 * binding, or throws and names the first id that was missing.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;
import com.github.mikephil.charting.charts.BarChart;

public final class BarChartCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView barChartCard;

  @NonNull
  public final BarChart barChartView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  private BarChartCardBinding(@NonNull CardView rootView, @NonNull CardView barChartCard,
      @NonNull BarChart barChartView, @NonNull TextView titleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.barChartCard = barChartCard;
    this.barChartView = barChartView;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BarChartCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a CardView fails with
      // ClassCastException even if every child exists. The root is reused for barChartCard because
      // findChildViewById searches only the root's descendants and never matches the root itself.
      CardView cardView = (CardView) rootView;

      id = ResourceIds.chart;
      BarChart barChartView = ViewBindings.findChildViewById(rootView, id);
      if (barChartView == null) {
        break missingId;
      }

      id = ResourceIds.chartTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new BarChartCardBinding(cardView, cardView, barChartView, titleText, valueText);
    }
    // This is reached only through a break, and id is the last id tried, which is the first one
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
