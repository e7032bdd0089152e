/*
 * Builds and binds a flight-status card. inflate creates the layout, adds it to a parent if asked,
 * and passes the result to bind. bind finds six required children by id. innerCard is not found
 * among the children but is the root itself, so it and getRoot return the same CardView. The
 * constructor takes its parameters in a different order from the field declarations.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.LayoutIds;
import com.brivirel.flight.tracker.ResourceIds;

public final class CardStatusBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView airlineIcon;

  /**
   * The same object as rootView, because bind casts the root instead of searching for a separate
   * view.
   */
  @NonNull
  public final CardView innerCard;

  @NonNull
  public final TextView originText;

  @NonNull
  public final TextView destinationText;

  @NonNull
  public final TextView departureText;

  @NonNull
  public final TextView arrivalText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters run titleText first and the icons last, which differs from the field order. bind
   * passes arguments in this parameter order, so new ones must be matched by name.
   */
  private CardStatusBinding(@NonNull CardView rootView, @NonNull TextView titleText,
      @NonNull CardView innerCard, @NonNull TextView originText,
      @NonNull TextView destinationText, @NonNull TextView departureText,
      @NonNull TextView arrivalText, @NonNull ImageView airlineIcon, @NonNull ImageView statusIcon) {
    this.rootView = rootView;
    this.airlineIcon = airlineIcon;
    this.innerCard = innerCard;
    this.originText = originText;
    this.destinationText = destinationText;
    this.departureText = departureText;
    this.arrivalText = arrivalText;
    this.statusIcon = statusIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. The addView below then attaches it only when asked, so it is added
    // at most once.
    View root = inflater.inflate(LayoutIds.cardStatus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If attachToParent is true and a required view is missing, the
    // exception comes after the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static CardStatusBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      id = ResourceIds.statusTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast after only titleText has been found, so a root that is not a CardView
      // throws ClassCastException before the remaining lookups run.
      CardView innerCard = (CardView) rootView;

      id = ResourceIds.originText;
      TextView originText = ViewBindings.findChildViewById(rootView, id);
      if (originText == null) {
        break missingId;
      }

      id = ResourceIds.destinationText;
      TextView destinationText = ViewBindings.findChildViewById(rootView, id);
      if (destinationText == null) {
        break missingId;
      }

      id = ResourceIds.departureText;
      TextView departureText = ViewBindings.findChildViewById(rootView, id);
      if (departureText == null) {
        break missingId;
      }

      id = ResourceIds.arrivalText;
      TextView arrivalText = ViewBindings.findChildViewById(rootView, id);
      if (arrivalText == null) {
        break missingId;
      }

      id = ResourceIds.airlineIcon;
      ImageView airlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (airlineIcon == null) {
        break missingId;
      }

      id = ResourceIds.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, which gives the same instance as
      // innerCard.
      return new CardStatusBinding((CardView) rootView, titleText, innerCard, originText,
          destinationText, departureText, arrivalText, airlineIcon, statusIcon);
    }
    // Names the first of the six child lookups that failed, in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
