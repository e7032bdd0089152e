/*
 * Binds the CardView root of the item_statistics_info layout to a typed field for its
 * StatisticsView child, statistics. inflate creates the root unattached, adds it to parent on
 * request, and passes it to bind, which finds statistics by id and throws if it is absent.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.brivirel.flight.tracker.ui.view.statistics.StatisticsView;

public final class ItemStatisticsInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final StatisticsView statistics;

  private ItemStatisticsInfoBinding(@NonNull CardView rootView,
      @NonNull StatisticsView statistics) {
    this.rootView = rootView;
    this.statistics = statistics;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatisticsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the addView below does, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_statistics_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticsInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      StatisticsView statistics = ViewBindings.findChildViewById(rootView, R.id.statistics);
      if (statistics == null) {
        id = R.id.statistics;
        break missingId;
      }

      // The cast requires the layout root to be a CardView.
      return new ItemStatisticsInfoBinding((CardView) rootView, statistics);
    }
    // Only a missing statistics view reaches here, so the message names R.id.statistics in its
    // full resource form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
