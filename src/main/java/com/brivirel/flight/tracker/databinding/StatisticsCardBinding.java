/*
 * Binds a CardView whose only required child is a StatisticsView. With a single view to find, bind
 * skips the labelled block used elsewhere. It throws NullPointerException with the id's resource
 * name when the child is absent; otherwise it casts the root and builds the holder.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ui.view.statistics.StatisticsView;

public final class StatisticsCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final StatisticsView statisticsView;

  private StatisticsCardBinding(@NonNull CardView rootView,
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
  public static StatisticsCardBinding bind(@NonNull View rootView) {
    int id = com.brivirel.flight.tracker.ResourceIds.resId2131363202;
    StatisticsView statisticsView = ViewBindings.findChildViewById(rootView, id);
    if (statisticsView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast happens after the lookup, so a root that is not a CardView shows up as
    // ClassCastException, not as a missing view.
    return new StatisticsCardBinding((CardView) rootView, statisticsView);
  }
}
