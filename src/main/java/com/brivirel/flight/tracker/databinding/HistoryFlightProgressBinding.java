/*
 * Binds a flight progress layout with a ConstraintLayout root. Its children are departure and
 * arrival texts, expected and actual time texts, a time difference text, a
 * HistoryFlightProgressView, a FrameLayout and a Guideline. bind resolves all eight children under
 * the root in order and either returns the filled binding or throws naming the first id it could
 * not find.
 */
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

public final class HistoryFlightProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView arrivalText;

  @NonNull
  public final TextView timeActual;

  @NonNull
  public final TextView diffTime;

  @NonNull
  public final HistoryFlightProgressView progressView;

  /**
   * The field name and the lookup id differ: bind fills this field from the progressContainer id,
   * so that id has to stay on a FrameLayout in the layout.
   */
  @NonNull
  public final FrameLayout gradient;

  /**
   * This Guideline is a required child like the others, so removing it from the layout makes bind
   * throw.
   */
  @NonNull
  public final Guideline firstGuideline;

  @NonNull
  public final TextView departureText;

  @NonNull
  public final TextView timeExpected;

  private HistoryFlightProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView arrivalText, @NonNull TextView timeActual,
      @NonNull TextView diffTime, @NonNull HistoryFlightProgressView progressView,
      @NonNull FrameLayout gradient, @NonNull Guideline firstGuideline,
      @NonNull TextView departureText, @NonNull TextView timeExpected) {
    this.rootView = rootView;
    this.arrivalText = arrivalText;
    this.timeActual = timeActual;
    this.diffTime = diffTime;
    this.progressView = progressView;
    this.gradient = gradient;
    this.firstGuideline = firstGuideline;
    this.departureText = departureText;
    this.timeExpected = timeExpected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryFlightProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Several fields are read from ids whose names differ from the field: arrivalText from
      // arrivalAirportText, timeActual from arrivalTimeText, and diffTime from dateText. The
      // failure message always uses the id's name, not the field's.
      id = ResourceIds.arrivalAirportText;
      TextView arrivalText = ViewBindings.findChildViewById(rootView, id);
      if (arrivalText == null) {
        break missingId;
      }

      id = ResourceIds.arrivalTimeText;
      TextView timeActual = ViewBindings.findChildViewById(rootView, id);
      if (timeActual == null) {
        break missingId;
      }

      id = ResourceIds.dateText;
      TextView diffTime = ViewBindings.findChildViewById(rootView, id);
      if (diffTime == null) {
        break missingId;
      }

      id = ResourceIds.progressView;
      // The local type sets the runtime check. The view under progressView must be a
      // HistoryFlightProgressView, otherwise the assignment throws ClassCastException before the
      // null check is reached.
      HistoryFlightProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = ResourceIds.progressContainer;
      FrameLayout gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = ResourceIds.firstGuideline;
      Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideline == null) {
        break missingId;
      }

      id = ResourceIds.departureAirportText;
      TextView departureText = ViewBindings.findChildViewById(rootView, id);
      if (departureText == null) {
        break missingId;
      }

      id = ResourceIds.departureTimeText;
      TextView timeExpected = ViewBindings.findChildViewById(rootView, id);
      if (timeExpected == null) {
        break missingId;
      }

      // The root cast happens only after all eight children are found, so a root that is not a
      // ConstraintLayout fails with ClassCastException only when every lookup succeeds.
      return new HistoryFlightProgressBinding((ConstraintLayout) rootView, arrivalText,
          timeActual, diffTime, progressView, gradient, firstGuideline,
          departureText, timeExpected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
