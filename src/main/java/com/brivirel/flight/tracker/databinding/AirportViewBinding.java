/*
 * Binds an inflated layout rooted at a FrameLayout to its one required child, an AirportView, so
 * callers read a typed field instead of looking the view up.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;
import com.brivirel.flight.tracker.ui.view.airport.AirportView;

public final class AirportViewBinding implements ViewBinding {
  private final FrameLayout root;

  public final AirportView airport;

  private AirportViewBinding(final FrameLayout root,
      final AirportView airport) {
    this.root = root;
    this.airport = airport;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Searches rootView's children for the airport ID. If it is absent, the labeled block exits and
   * the exception names that ID. A root that is not a FrameLayout fails the cast with a
   * ClassCastException.
   */
  public static AirportViewBinding bind(final View rootView) {
    int id;
    missingId: {
      id = ResourceIds.airport;
      AirportView airport = ViewBindings.findChildViewById(rootView, id);
      if (airport == null) {
        break missingId;
      }

      return new AirportViewBinding((FrameLayout) rootView, airport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
