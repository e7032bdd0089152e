/*
 * Binds an already inflated flight card view tree to typed references, so callers can reach its
 * children without searching by id each time. Instances come only from the static bind method,
 * because the constructor is private. bind looks up each required child under the given root in a
 * fixed order and stops at the first one that is absent. It then either passes every found view to
 * the constructor or throws with the resource name of the absent id. The resulting object only
 * holds those references, and getRoot returns the root that was passed to bind.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.brivirel.flight.tracker.ResourceIds;
import com.brivirel.flight.tracker.ui.view.checkin.MyFlightsCheckInView;
import com.brivirel.flight.tracker.ui.view.custom.progress.DefaultFlightProgressView;

/**
 * Holds one final reference per child view. None of them can be null after construction, because
 * bind refuses to construct when a view is missing. The object keeps no other state and inflates
 * nothing itself, so it has to be given a view tree whose root is a ConstraintLayout.
 */
public final class FlightCardBinding3 implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot is its only reader.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  /**
   * A Barrier places itself at the edge of the views it references and shows no content, yet bind
   * still fails if it is missing, like any other bound id.
   */
  @NonNull
  public final Barrier departureBarrier;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView airlineIcon;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility changes that of every
   * view it references, so toggling it shows or hides those views together.
   */
  @NonNull
  public final Group statusGroup;

  @NonNull
  public final TextView flightNumberText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView gateText;

  @NonNull
  public final Barrier arrivalBarrier;

  @NonNull
  public final ImageView terminalIcon;

  @NonNull
  public final TextView delayText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView gateLabel;

  /**
   * App-specific view type: if the layout gives this id to a view of another class, bind fails
   * with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final MyFlightsCheckInView checkInView;

  @NonNull
  public final TextView seatText;

  @NonNull
  public final TextView boardingText;

  @NonNull
  public final Barrier progressBarrier;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final ImageView planeIcon;

  @NonNull
  public final TextView originText;

  @NonNull
  public final TextView destinationText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final TextView notesText;

  /**
   * Not a child: bind assigns the root view itself here, so this field and getRoot() are the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final DefaultFlightProgressView progressView;

  @NonNull
  public final TextView progressLabel;

  /**
   * A Guideline is an invisible anchor; moving it shifts every view constrained to it.
   */
  @NonNull
  public final Guideline progressGuideline;

  @NonNull
  public final Barrier statusBarrier;

  @NonNull
  public final TextView remainingText;

  @NonNull
  public final TextView elapsedText;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Barrier footerBarrier;

  @NonNull
  public final TextView departureAirportTitle;

  @NonNull
  public final TextView departureTerminal;

  @NonNull
  public final ImageView departureDotTerminalSeparator;

  @NonNull
  public final TextView departureGate;

  @NonNull
  public final TextView departureCheckIn;

  @NonNull
  public final TextView arrivalAirportTitle;

  @NonNull
  public final TextView arrivalTerminal;

  @NonNull
  public final ImageView arrivalDotTerminalSeparator;

  @NonNull
  public final TextView arrivalGate;

  @NonNull
  public final TextView arrivalBaggageBelt;

  /**
   * Like statusGroup, a Group whose visibility governs the views it references.
   */
  @NonNull
  public final Group alertGroup;

  /**
   * Private, so a binding exists only after bind has checked every argument for null. It stores
   * the references without touching the views.
   */
  private FlightCardBinding3(@NonNull ConstraintLayout root, @NonNull TextView titleText,
      @NonNull Barrier departureBarrier, @NonNull View divider, @NonNull ImageView airlineIcon,
      @NonNull Group statusGroup, @NonNull TextView flightNumberText, @NonNull TextView timeText,
      @NonNull TextView gateText, @NonNull Barrier arrivalBarrier, @NonNull ImageView terminalIcon,
      @NonNull TextView delayText, @NonNull TextView durationText, @NonNull TextView gateLabel,
      @NonNull MyFlightsCheckInView checkInView, @NonNull TextView seatText,
      @NonNull TextView boardingText, @NonNull Barrier progressBarrier,
      @NonNull TextView countdownText, @NonNull ImageView planeIcon, @NonNull TextView originText,
      @NonNull TextView destinationText, @NonNull TextView dateText, @NonNull ImageView logoIcon,
      @NonNull TextView notesText, @NonNull ConstraintLayout contentLayout,
      @NonNull DefaultFlightProgressView progressView, @NonNull TextView progressLabel,
      @NonNull Guideline progressGuideline, @NonNull Barrier statusBarrier,
      @NonNull TextView remainingText, @NonNull TextView elapsedText,
      @NonNull Guideline endGuideline, @NonNull Barrier footerBarrier,
      @NonNull TextView departureAirportTitle,
      @NonNull TextView departureTerminal,
      @NonNull ImageView departureDotTerminalSeparator,
      @NonNull TextView departureGate,
      @NonNull TextView departureCheckIn,
      @NonNull TextView arrivalAirportTitle,
      @NonNull TextView arrivalTerminal,
      @NonNull ImageView arrivalDotTerminalSeparator,
      @NonNull TextView arrivalGate,
      @NonNull TextView arrivalBaggageBelt,
      @NonNull Group alertGroup) {
    // Adding a view means adding a field, a parameter, a lookup in bind and an argument at the
    // matching position of the constructor call in bind.
    this.root = root;
    this.titleText = titleText;
    this.departureBarrier = departureBarrier;
    this.divider = divider;
    this.airlineIcon = airlineIcon;
    this.statusGroup = statusGroup;
    this.flightNumberText = flightNumberText;
    this.timeText = timeText;
    this.gateText = gateText;
    this.arrivalBarrier = arrivalBarrier;
    this.terminalIcon = terminalIcon;
    this.delayText = delayText;
    this.durationText = durationText;
    this.gateLabel = gateLabel;
    this.checkInView = checkInView;
    this.seatText = seatText;
    this.boardingText = boardingText;
    this.progressBarrier = progressBarrier;
    this.countdownText = countdownText;
    this.planeIcon = planeIcon;
    this.originText = originText;
    this.destinationText = destinationText;
    this.dateText = dateText;
    this.logoIcon = logoIcon;
    this.notesText = notesText;
    this.contentLayout = contentLayout;
    this.progressView = progressView;
    this.progressLabel = progressLabel;
    this.progressGuideline = progressGuideline;
    this.statusBarrier = statusBarrier;
    this.remainingText = remainingText;
    this.elapsedText = elapsedText;
    this.endGuideline = endGuideline;
    this.footerBarrier = footerBarrier;
    this.departureAirportTitle = departureAirportTitle;
    this.departureTerminal = departureTerminal;
    this.departureDotTerminalSeparator = departureDotTerminalSeparator;
    this.departureGate = departureGate;
    this.departureCheckIn = departureCheckIn;
    this.arrivalAirportTitle = arrivalAirportTitle;
    this.arrivalTerminal = arrivalTerminal;
    this.arrivalDotTerminalSeparator = arrivalDotTerminalSeparator;
    this.arrivalGate = arrivalGate;
    this.arrivalBaggageBelt = arrivalBaggageBelt;
    this.alertGroup = alertGroup;
  }

  /**
   * Satisfies ViewBinding by returning the view given to bind, narrowed to ConstraintLayout; it is
   * the same object as contentLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Expects the root of this card's layout. Ids are tried in source order, and the first absent
   * one ends the search, so the error names only that id even if later ones are absent too. A root
   * that is not a ConstraintLayout throws ClassCastException at the contentLayout cast, after all
   * earlier lookups have succeeded.
   */
  @NonNull
  public static FlightCardBinding3 bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // A labeled block used as a forward jump: every break lands after it on the error path, while
    // the normal path leaves through the return inside.
    missingId: {
      // id is overwritten before each lookup, so at any break it holds exactly the id that was not
      // found. Each lookup needs its own assignment first, or the message would name the wrong
      // view.
      id = ResourceIds.resId2131361906;
      // The lookup's generic result type is inferred from this variable, so the cast happens at
      // the assignment. A view with this id but another class throws ClassCastException instead of
      // breaking out.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131361976;
      Barrier departureBarrier = ViewBindings.findChildViewById(rootView, id);
      if (departureBarrier == null) {
        break missingId;
      }

      id = ResourceIds.resId2131361977;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.resId2131361978;
      ImageView airlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (airlineIcon == null) {
        break missingId;
      }

      id = ResourceIds.resId2131361979;
      Group statusGroup = ViewBindings.findChildViewById(rootView, id);
      if (statusGroup == null) {
        break missingId;
      }

      id = ResourceIds.resId2131361980;
      TextView flightNumberText = ViewBindings.findChildViewById(rootView, id);
      if (flightNumberText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362023;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362024;
      TextView gateText = ViewBindings.findChildViewById(rootView, id);
      if (gateText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362025;
      Barrier arrivalBarrier = ViewBindings.findChildViewById(rootView, id);
      if (arrivalBarrier == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362029;
      ImageView terminalIcon = ViewBindings.findChildViewById(rootView, id);
      if (terminalIcon == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362030;
      TextView delayText = ViewBindings.findChildViewById(rootView, id);
      if (delayText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362032;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362033;
      TextView gateLabel = ViewBindings.findChildViewById(rootView, id);
      if (gateLabel == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362169;
      MyFlightsCheckInView checkInView = ViewBindings.findChildViewById(rootView, id);
      if (checkInView == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362246;
      TextView seatText = ViewBindings.findChildViewById(rootView, id);
      if (seatText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362266;
      TextView boardingText = ViewBindings.findChildViewById(rootView, id);
      if (boardingText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362267;
      Barrier progressBarrier = ViewBindings.findChildViewById(rootView, id);
      if (progressBarrier == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362268;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362272;
      ImageView planeIcon = ViewBindings.findChildViewById(rootView, id);
      if (planeIcon == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362273;
      TextView originText = ViewBindings.findChildViewById(rootView, id);
      if (originText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362275;
      TextView destinationText = ViewBindings.findChildViewById(rootView, id);
      if (destinationText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362276;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362306;
      ImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362408;
      TextView notesText = ViewBindings.findChildViewById(rootView, id);
      if (notesText == null) {
        break missingId;
      }

      // The root itself, not a lookup. id keeps the notesText value here, which does no harm
      // because a cast never breaks to the error path.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ResourceIds.resId2131362421;
      DefaultFlightProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362423;
      TextView progressLabel = ViewBindings.findChildViewById(rootView, id);
      if (progressLabel == null) {
        break missingId;
      }

      id = ResourceIds.resId2131362425;
      Guideline progressGuideline = ViewBindings.findChildViewById(rootView, id);
      if (progressGuideline == null) {
        break missingId;
      }

      id = ResourceIds.resId2131363277;
      Barrier statusBarrier = ViewBindings.findChildViewById(rootView, id);
      if (statusBarrier == null) {
        break missingId;
      }

      id = ResourceIds.resId2131363280;
      TextView remainingText = ViewBindings.findChildViewById(rootView, id);
      if (remainingText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131363290;
      TextView elapsedText = ViewBindings.findChildViewById(rootView, id);
      if (elapsedText == null) {
        break missingId;
      }

      id = ResourceIds.resId2131363293;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = ResourceIds.resId2131363307;
      Barrier footerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (footerBarrier == null) {
        break missingId;
      }

      // From here on the ids come from R.id rather than ResourceIds. Both are int constants, and
      // the lookup treats them the same.
      id = R.id.departureAirportTitle;
      TextView departureAirportTitle = ViewBindings.findChildViewById(rootView, id);
      if (departureAirportTitle == null) {
        break missingId;
      }

      id = R.id.departureTerminal;
      TextView departureTerminal = ViewBindings.findChildViewById(rootView, id);
      if (departureTerminal == null) {
        break missingId;
      }

      id = R.id.departureDotTerminalSeparator;
      ImageView departureDotTerminalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (departureDotTerminalSeparator == null) {
        break missingId;
      }

      id = R.id.departureGate;
      TextView departureGate = ViewBindings.findChildViewById(rootView, id);
      if (departureGate == null) {
        break missingId;
      }

      id = R.id.departureCheckIn;
      TextView departureCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (departureCheckIn == null) {
        break missingId;
      }

      id = R.id.arrivalAirportTitle;
      TextView arrivalAirportTitle = ViewBindings.findChildViewById(rootView, id);
      if (arrivalAirportTitle == null) {
        break missingId;
      }

      id = R.id.arrivalTerminal;
      TextView arrivalTerminal = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTerminal == null) {
        break missingId;
      }

      id = R.id.arrivalDotTerminalSeparator;
      ImageView arrivalDotTerminalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (arrivalDotTerminalSeparator == null) {
        break missingId;
      }

      id = R.id.arrivalGate;
      TextView arrivalGate = ViewBindings.findChildViewById(rootView, id);
      if (arrivalGate == null) {
        break missingId;
      }

      id = R.id.arrivalBaggageBelt;
      TextView arrivalBaggageBelt = ViewBindings.findChildViewById(rootView, id);
      if (arrivalBaggageBelt == null) {
        break missingId;
      }

      id = R.id.alertGroup;
      Group alertGroup = ViewBindings.findChildViewById(rootView, id);
      if (alertGroup == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Many arguments share a type, such as TextView or
      // Barrier, so a swapped pair would still compile while binding fields to the wrong views.
      return new FlightCardBinding3((ConstraintLayout) rootView, titleText, departureBarrier,
          divider, airlineIcon, statusGroup, flightNumberText, timeText, gateText, arrivalBarrier,
          terminalIcon, delayText, durationText, gateLabel, checkInView, seatText, boardingText,
          progressBarrier, countdownText, planeIcon, originText, destinationText, dateText, logoIcon,
          notesText, contentLayout, progressView, progressLabel, progressGuideline, statusBarrier,
          remainingText, elapsedText, endGuideline, footerBarrier, departureAirportTitle, departureTerminal, departureDotTerminalSeparator, departureGate, departureCheckIn, arrivalAirportTitle, arrivalTerminal, arrivalDotTerminalSeparator, arrivalGate, arrivalBaggageBelt, alertGroup);
    }
    // Turns the int id into its resource name. For example, if the departureBarrier lookup failed,
    // id still equals ResourceIds.resId2131361976 and the message names that resource.
    // getResourceName throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required view surfaces as NullPointerException, so only handlers for that
    // type will catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
