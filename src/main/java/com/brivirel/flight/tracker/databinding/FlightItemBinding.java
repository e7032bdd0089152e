/*
 * Binds a flight list item with a ConstraintLayout root to thirteen required views: nine TextViews
 * and four FrameLayouts. inflate creates the layout from LayoutIds.flightItem, attaches it to the
 * parent only when asked, and passes it to bind. bind can also be called on its own with a view
 * that already exists. bind checks the children in a fixed order and throws on the first one that
 * is missing, so a returned binding has every field set.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.LayoutIds;
import com.brivirel.flight.tracker.ResourceIds;

public final class FlightItemBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which narrows the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final FrameLayout firstContainer;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final FrameLayout secondContainer;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final FrameLayout thirdContainer;

  @NonNull
  public final TextView sixthLabel;

  @NonNull
  public final TextView seventhLabel;

  @NonNull
  public final FrameLayout fourthContainer;

  @NonNull
  public final TextView eighthLabel;

  @NonNull
  public final TextView ninthLabel;

  /**
   * Stores arguments unchecked, because bind has already made sure none is null.
   */
  private FlightItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstLabel,
      @NonNull FrameLayout firstContainer, @NonNull TextView secondLabel,
      @NonNull TextView thirdLabel, @NonNull TextView fourthLabel,
      @NonNull FrameLayout secondContainer, @NonNull TextView fifthLabel,
      @NonNull FrameLayout thirdContainer, @NonNull TextView sixthLabel,
      @NonNull TextView seventhLabel, @NonNull FrameLayout fourthContainer,
      @NonNull TextView eighthLabel, @NonNull TextView ninthLabel) {
    this.rootView = rootView;
    this.firstLabel = firstLabel;
    this.firstContainer = firstContainer;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.secondContainer = secondContainer;
    this.fifthLabel = fifthLabel;
    this.thirdContainer = thirdContainer;
    this.sixthLabel = sixthLabel;
    this.seventhLabel = seventhLabel;
    this.fourthContainer = fourthContainer;
    this.eighthLabel = eighthLabel;
    this.ninthLabel = ninthLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater build layout params from the parent
    // without attaching the view. The addView below attaches it only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.flightItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws after the root may already have been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FlightItemBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // Each lookup writes its id first, so after a break id names the first missing view in this
    // order. For example, if only the third container is missing, id holds
    // ResourceIds.timeContainer and the last four views are never searched.
    missingId: {
      id = ResourceIds.flightFirstLabel;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ResourceIds.flightFirstContainer;
      FrameLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = ResourceIds.flightSecondLabel;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = ResourceIds.flightThirdLabel;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = ResourceIds.flightFourthLabel;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = ResourceIds.flightSecondContainer;
      FrameLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      // fifthLabel, thirdContainer and sixthLabel use the priceText, timeContainer and statusText
      // ids that CardDetailBinding also binds. The field names do not match these ids, so trace a
      // view to the layout by its id.
      id = ResourceIds.priceText;
      TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = ResourceIds.timeContainer;
      FrameLayout thirdContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdContainer == null) {
        break missingId;
      }

      id = ResourceIds.statusText;
      TextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
      if (sixthLabel == null) {
        break missingId;
      }

      id = ResourceIds.flightSeventhLabel;
      TextView seventhLabel = ViewBindings.findChildViewById(rootView, id);
      if (seventhLabel == null) {
        break missingId;
      }

      id = ResourceIds.flightFourthContainer;
      FrameLayout fourthContainer = ViewBindings.findChildViewById(rootView, id);
      if (fourthContainer == null) {
        break missingId;
      }

      id = ResourceIds.flightEighthLabel;
      TextView eighthLabel = ViewBindings.findChildViewById(rootView, id);
      if (eighthLabel == null) {
        break missingId;
      }

      // ninthLabel uses the shared title id that several other bindings here also look up.
      id = ResourceIds.title;
      TextView ninthLabel = ViewBindings.findChildViewById(rootView, id);
      if (ninthLabel == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root. Any other type throws ClassCastException after all
      // thirteen lookups succeed.
      return new FlightItemBinding((ConstraintLayout) rootView, firstLabel, firstContainer,
          secondLabel, thirdLabel, fourthLabel, secondContainer, fifthLabel, thirdContainer,
          sixthLabel, seventhLabel, fourthContainer, eighthLabel, ninthLabel);
    }
    // getResourceName throws Resources.NotFoundException itself if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
