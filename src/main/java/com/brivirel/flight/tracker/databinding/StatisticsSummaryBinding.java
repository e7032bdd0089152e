/*
 * Binds a CardView containing one StatisticsView, in the same way as StatisticsCardBinding but
 * through the resId2131363203 constant. bind either finds that child or throws
 * NullPointerException naming the id's resource, then casts the root and builds the holder.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ui.view.statistics.StatisticsView;

public final class StatisticsSummaryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final StatisticsView statisticsView;

  private StatisticsSummaryBinding(@NonNull CardView rootView,
      @NonNull StatisticsView statisticsView) {
    this.rootView = rootView;
    this.statisticsView = statisticsView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StatisticsSummaryBinding bind(@NonNull View rootView) {
    int id = com.brivirel.flight.tracker.ResourceIds.resId2131363203;
    StatisticsView statisticsView = ViewBindings.findChildViewById(rootView, id);
    if (statisticsView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The CardView cast comes after the lookup, so a root of the wrong type fails with
    // ClassCastException only once the child has been found.
    return new StatisticsSummaryBinding((CardView) rootView, statisticsView);
  }
}
