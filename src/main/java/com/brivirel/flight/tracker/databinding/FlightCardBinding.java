/*
 * Holds typed references to the views of a card layout whose root is a CardView, found once so
 * callers can read and set them without searching again. The static bind method is the only way to
 * get an instance. It looks up eighteen children of the given root by resource id, one after
 * another, and passes them with the cast root to the private constructor. The first id that finds
 * no view ends the search and raises a NullPointerException naming that resource, so a returned
 * binding always has every field set.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;
import com.brivirel.flight.tracker.ui.view.custom.progress.DefaultFlightProgressView;

public final class FlightCardBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns it typed as CardView rather
   * than as a plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView departureText;

  @NonNull
  public final TextView arrivalText;

  @NonNull
  public final TextView gateText;

  @NonNull
  public final TextView terminalText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView airlineText;

  @NonNull
  public final TextView flightNumberText;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final TextView detailText;

  /**
   * Typed as the app's own progress view class, so the view carrying its id must be of that class
   * for bind to succeed.
   */
  @NonNull
  public final DefaultFlightProgressView progressView;

  /**
   * A ConstraintLayout Guideline is a helper that places other views, yet bind requires it just
   * like the visible children.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView footerLeftText;

  @NonNull
  public final TextView footerRightText;

  /**
   * Private, so bind is the only caller. Most parameters are TextViews, so two swapped arguments
   * in the bind call would still compile and silently wire a field to the wrong view. Keep this
   * order and the call in bind in step.
   */
  private FlightCardBinding(@NonNull CardView rootView, @NonNull ImageView iconView,
      @NonNull TextView titleText, @NonNull TextView dateText, @NonNull TextView departureText,
      @NonNull TextView arrivalText, @NonNull TextView gateText, @NonNull TextView terminalText,
      @NonNull TextView statusText, @NonNull TextView timeText, @NonNull TextView durationText,
      @NonNull TextView airlineText, @NonNull TextView flightNumberText,
      @NonNull FrameLayout progressContainer, @NonNull TextView detailText,
      @NonNull DefaultFlightProgressView progressView, @NonNull Guideline guideline,
      @NonNull TextView footerLeftText, @NonNull TextView footerRightText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleText = titleText;
    this.dateText = dateText;
    this.departureText = departureText;
    this.arrivalText = arrivalText;
    this.gateText = gateText;
    this.terminalText = terminalText;
    this.statusText = statusText;
    this.timeText = timeText;
    this.durationText = durationText;
    this.airlineText = airlineText;
    this.flightNumberText = flightNumberText;
    this.progressContainer = progressContainer;
    this.detailText = detailText;
    this.progressView = progressView;
    this.guideline = guideline;
    this.footerLeftText = footerLeftText;
    this.footerRightText = footerRightText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the same view object that was passed to bind, now cast to CardView.
    return rootView;
  }

  @NonNull
  public static FlightCardBinding bind(@NonNull View view) {
    // Holds the id of the lookup in progress; after a break it still holds the id that failed,
    // which the error message depends on.
    int id;
    // A labelled block stands in for nested ifs. Any missing view breaks out to the throw below,
    // while the success path returns from inside, so code after the block runs only on failure.
    missingId: {
      id = ResourceIds.resId2131361905;
      // findChildViewById searches the subtree below the root, so the root's own id never matches.
      // Its result type is generic, and the cast to ImageView happens at this assignment.
      ImageView iconView = ViewBindings.findChildViewById(view, id);
      if (iconView == null) {
        break missingId;
      }

      id = ResourceIds.resId2131361906;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362026;
      TextView dateText = ViewBindings.findChildViewById(view, id);
      if (dateText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362028;
      TextView departureText = ViewBindings.findChildViewById(view, id);
      if (departureText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362031;
      TextView arrivalText = ViewBindings.findChildViewById(view, id);
      if (arrivalText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362033;
      TextView gateText = ViewBindings.findChildViewById(view, id);
      if (gateText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362035;
      TextView terminalText = ViewBindings.findChildViewById(view, id);
      if (terminalText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362269;
      TextView statusText = ViewBindings.findChildViewById(view, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362271;
      TextView timeText = ViewBindings.findChildViewById(view, id);
      if (timeText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362274;
      TextView durationText = ViewBindings.findChildViewById(view, id);
      if (durationText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362276;
      TextView airlineText = ViewBindings.findChildViewById(view, id);
      if (airlineText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362277;
      TextView flightNumberText = ViewBindings.findChildViewById(view, id);
      if (flightNumberText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362304;
      FrameLayout progressContainer = ViewBindings.findChildViewById(view, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362408;
      TextView detailText = ViewBindings.findChildViewById(view, id);
      if (detailText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362421;
      // If a view of another class carries this id, this assignment throws ClassCastException
      // instead of reaching the missing-view path.
      DefaultFlightProgressView progressView = ViewBindings.findChildViewById(view, id);
      if (progressView == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362485;
      Guideline guideline = ViewBindings.findChildViewById(view, id);
      if (guideline == null) {
        break missingId;
      }

      id = ResourceIds.resId2131363117;
      TextView footerLeftText = ViewBindings.findChildViewById(view, id);
      if (footerLeftText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131363122;
      TextView footerRightText = ViewBindings.findChildViewById(view, id);
      if (footerRightText == null) {
        break missingId;
      }

      // The cast assumes the root is a CardView; any other root type throws ClassCastException
      // here, and only after all eighteen lookups have succeeded.
      return new FlightCardBinding((CardView) view, iconView, titleText, dateText, departureText,
          arrivalText, gateText, terminalText, statusText, timeText, durationText, airlineText,
          flightNumberText, progressContainer, detailText, progressView, guideline, footerLeftText,
          footerRightText);
    }
    // Turns the failed numeric id into its package-qualified resource name, so the message names
    // the layout entry rather than a bare number.
    String missingId = view.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException, so any layout passed in must contain
    // every one of these ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
