package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;
import com.brivirel.flight.tracker.ui.view.custom.progress.HistoryFlightProgressView;

/**
 * Holds typed references to the views of a layout rooted in a ConstraintLayout, including one
 * Guideline. Every field is non-null after bind succeeds.
 */
public final class HistoryFlightProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView arrivalAirportText;

  @NonNull
  public final TextView arrivalTimeText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final HistoryFlightProgressView progressView;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final Guideline firstGuideline;

  @NonNull
  public final TextView departureAirportText;

  @NonNull
  public final TextView departureTimeText;

  private HistoryFlightProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView arrivalAirportText, @NonNull TextView arrivalTimeText,
      @NonNull TextView dateText, @NonNull HistoryFlightProgressView progressView,
      @NonNull FrameLayout progressContainer, @NonNull Guideline firstGuideline,
      @NonNull TextView departureAirportText, @NonNull TextView departureTimeText) {
    this.rootView = rootView;
    this.arrivalAirportText = arrivalAirportText;
    this.arrivalTimeText = arrivalTimeText;
    this.dateText = dateText;
    this.progressView = progressView;
    this.progressContainer = progressContainer;
    this.firstGuideline = firstGuideline;
    this.departureAirportText = departureAirportText;
    this.departureTimeText = departureTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryFlightProgressBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so the throw below can name the first view that was not
    // found.
    int id;
    // A null from any lookup leaves this block early. Later views are then never searched, and the
    // constructor is never reached.
    missingId: {
      id = ResourceIds.arrivalAirportText;
      TextView arrivalAirportText = ViewBindings.findChildViewById(rootView, id);
      if (arrivalAirportText == null) {
        break missingId;
      }

      id = ResourceIds.arrivalTimeText;
      TextView arrivalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTimeText == null) {
        break missingId;
      }

      id = ResourceIds.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ResourceIds.progressView;
      // HistoryFlightProgressView is an app class. If the layout declares another class under this
      // id, the implicit cast throws ClassCastException.
      HistoryFlightProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = ResourceIds.progressContainer;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = ResourceIds.firstGuideline;
      // A Guideline is found like any other view. Dropping its id from the layout makes the whole
      // bind fail, even though it draws nothing.
      Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideline == null) {
        break missingId;
      }

      id = ResourceIds.departureAirportText;
      TextView departureAirportText = ViewBindings.findChildViewById(rootView, id);
      if (departureAirportText == null) {
        break missingId;
      }

      id = ResourceIds.departureTimeText;
      TextView departureTimeText = ViewBindings.findChildViewById(rootView, id);
      if (departureTimeText == null) {
        break missingId;
      }

      // The root cast happens last. A root that is not a ConstraintLayout throws
      // ClassCastException only after all eight children are found.
      return new HistoryFlightProgressBinding((ConstraintLayout) rootView, arrivalAirportText,
          arrivalTimeText, dateText, progressView, progressContainer, firstGuideline,
          departureAirportText, departureTimeText);
    }
    // If the id is no longer a known resource, getResourceName throws Resources.NotFoundException
    // instead of this message being built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
