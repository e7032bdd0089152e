/*
 * Binds the details layout under a ConstraintLayout root. inflate builds the tree from
 * LayoutIds.details and passes it to bind. bind resolves nineteen child views, among them text
 * fields, a plain divider view and four ConstraintLayout barriers. It checks the ids in a fixed
 * order and throws on the first one with no view, naming it, so only a complete set reaches the
 * private constructor. Callers either use inflate or pass an existing tree to bind, and both
 * return the same holder with final fields.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.LayoutIds;
import com.brivirel.flight.tracker.ResourceIds;

public final class DetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper that other views are constrained against. Here it is only
   * held like any other child, so callers can reach it after binding.
   */
  @NonNull
  public final Barrier firstBarrier;

  @NonNull
  public final TextView arrivalText;

  @NonNull
  public final TextView dateText;

  /**
   * Declared as plain View, so any view class found at this id satisfies bind.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView terminalText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final Barrier fourthBarrier;

  @NonNull
  public final TextView departureText;

  /**
   * Bound from ResourceIds.infoText, an id that the image-text and flight-item bindings also look
   * up under other field names.
   */
  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView gateText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final Barrier secondBarrier;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView delayText;

  @NonNull
  public final Barrier thirdBarrier;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments arrive in bind's lookup order. With so many TextView parameters, a reordered call
   * still compiles but mixes up fields.
   */
  private DetailsBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView titleText, @NonNull final TextView subtitleText,
      @NonNull final TextView departureText, @NonNull final TextView arrivalText,
      @NonNull final Barrier firstBarrier, @NonNull final Barrier secondBarrier,
      @NonNull final TextView timeText, @NonNull final TextView dateText,
      @NonNull final TextView gateText, @NonNull final TextView terminalText,
      @NonNull final View dividerView, @NonNull final TextView statusText,
      @NonNull final TextView delayText, @NonNull final TextView durationText,
      @NonNull final TextView distanceText, @NonNull final Barrier thirdBarrier,
      @NonNull final TextView noteText, @NonNull final TextView codeText,
      @NonNull final Barrier fourthBarrier) {
    this.rootView = rootView;
    this.firstBarrier = firstBarrier;
    this.arrivalText = arrivalText;
    this.dateText = dateText;
    this.dividerView = dividerView;
    this.durationText = durationText;
    this.terminalText = terminalText;
    this.timeText = timeText;
    this.fourthBarrier = fourthBarrier;
    this.departureText = departureText;
    this.codeText = codeText;
    this.gateText = gateText;
    this.distanceText = distanceText;
    this.secondBarrier = secondBarrier;
    this.statusText = statusText;
    this.noteText = noteText;
    this.delayText = delayText;
    this.thirdBarrier = thirdBarrier;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false, so a non-null parent only supplies layout parameters for
   * the root; the explicit addView then attaches it. Passing true requires a non-null parent,
   * because addView is called on it.
   */
  @NonNull
  public static DetailsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so a missing child throws while the root is already
    // inside parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all nineteen ids. The root itself is cast to
   * ConstraintLayout only at the end.
   */
  @NonNull
  public static DetailsBinding bind(@NonNull final View rootView) {
    int id;
    // Each null lookup breaks here with id naming the view that failed, which the code after the
    // block turns into the exception.
    missingId: {
      id = ResourceIds.detailsTitleText;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.detailsSubtitleText;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.detailsDepartureText;
      final TextView departureText = ViewBindings.findChildViewById(rootView, id);
      if (departureText == null) {
        break missingId;
      }

      id = ResourceIds.detailsArrivalText;
      final TextView arrivalText = ViewBindings.findChildViewById(rootView, id);
      if (arrivalText == null) {
        break missingId;
      }

      id = ResourceIds.detailsFirstBarrier;
      final Barrier firstBarrier = ViewBindings.findChildViewById(rootView, id);
      if (firstBarrier == null) {
        break missingId;
      }

      id = ResourceIds.detailsSecondBarrier;
      final Barrier secondBarrier = ViewBindings.findChildViewById(rootView, id);
      if (secondBarrier == null) {
        break missingId;
      }

      id = ResourceIds.detailsTimeText;
      final TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ResourceIds.detailsDateText;
      final TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ResourceIds.detailsGateText;
      final TextView gateText = ViewBindings.findChildViewById(rootView, id);
      if (gateText == null) {
        break missingId;
      }

      id = ResourceIds.detailsTerminalText;
      final TextView terminalText = ViewBindings.findChildViewById(rootView, id);
      if (terminalText == null) {
        break missingId;
      }

      id = ResourceIds.detailsDividerView;
      // Any View subclass passes this lookup, unlike the typed lookups around it.
      final View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ResourceIds.detailsStatusText;
      final TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.detailsDelayText;
      final TextView delayText = ViewBindings.findChildViewById(rootView, id);
      if (delayText == null) {
        break missingId;
      }

      id = ResourceIds.detailsDurationText;
      final TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = ResourceIds.detailsDistanceText;
      final TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = ResourceIds.detailsThirdBarrier;
      final Barrier thirdBarrier = ViewBindings.findChildViewById(rootView, id);
      if (thirdBarrier == null) {
        break missingId;
      }

      id = ResourceIds.detailsNoteText;
      final TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // The field is codeText but the id is the shared infoText; renaming either side must keep
      // them paired.
      id = ResourceIds.infoText;
      final TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = ResourceIds.detailsFourthBarrier;
      final Barrier fourthBarrier = ViewBindings.findChildViewById(rootView, id);
      if (fourthBarrier == null) {
        break missingId;
      }

      // The cast happens only after every child is found, so a wrong root type shows up as
      // ClassCastException, not as a missing-id error.
      return new DetailsBinding((ConstraintLayout) rootView, titleText, subtitleText,
          departureText, arrivalText, firstBarrier, secondBarrier, timeText, dateText, gateText,
          terminalText, dividerView, statusText, delayText, durationText, distanceText,
          thirdBarrier, noteText, codeText, fourthBarrier);
    }
    // Reports only the first missing id in lookup order. For example, if both gateText and
    // noteText are absent, only the gate id's resource name appears.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
