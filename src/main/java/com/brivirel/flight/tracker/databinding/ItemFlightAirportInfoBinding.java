/*
 * Gives typed access to the views of the item_flight_airport_info layout: the airport texts,
 * times, weather, three info rows, a divider, an icon and a Guideline. Both inflate overloads
 * build the layout and pass its root to bind. bind looks up 22 child views in a fixed order and
 * stores them with the CardView root in a new instance. Several fields carry generic names that do
 * not match their layout ids, so the id used in bind is the reliable link to the XML. Each field
 * is final and set once for the tree given to bind.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

public final class ItemFlightAirportInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Filled from id airportCity.
   */
  @NonNull
  public final TextView firstText;

  /**
   * Filled from id airportCode.
   */
  @NonNull
  public final TextView secondText;

  /**
   * Filled from id airportName.
   */
  @NonNull
  public final TextView thirdText;

  /**
   * Filled from the id content. In bind the id is written with the fully qualified app R class,
   * which is the same class as the imported R.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Filled from id date.
   */
  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView diffTime;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final TextView firstInfo;

  @NonNull
  public final LinearLayout firstInfoContainer;

  @NonNull
  public final TextView firstInfoValue;

  /**
   * Filled from id flightIcon.
   */
  @NonNull
  public final ImageView iconImage;

  /**
   * Held as a Guideline, so code can move it at runtime, for example with ConstraintLayout's
   * setGuidelinePercent, instead of only reading it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView secondInfo;

  @NonNull
  public final LinearLayout secondInfoContainer;

  @NonNull
  public final TextView secondInfoValue;

  @NonNull
  public final TextView thirdInfo;

  @NonNull
  public final LinearLayout thirdInfoContainer;

  @NonNull
  public final TextView thirdInfoValue;

  @NonNull
  public final TextView timeActual;

  @NonNull
  public final TextView timeExpected;

  /**
   * Filled from id timezone, despite its name.
   */
  @NonNull
  public final TextView footerFourthText;

  @NonNull
  public final TextView weather;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null. The
   * argument order matches the field order, and the call at the end of bind must keep to it
   * because many neighbouring parameters share the TextView type and a swap would still compile.
   */
  private ItemFlightAirportInfoBinding(@NonNull CardView rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView fourthText, @NonNull TextView diffTime,
      @NonNull FrameLayout divider, @NonNull TextView firstInfo,
      @NonNull LinearLayout firstInfoContainer, @NonNull TextView firstInfoValue,
      @NonNull ImageView iconImage, @NonNull Guideline guideline, @NonNull TextView secondInfo,
      @NonNull LinearLayout secondInfoContainer, @NonNull TextView secondInfoValue,
      @NonNull TextView thirdInfo, @NonNull LinearLayout thirdInfoContainer,
      @NonNull TextView thirdInfoValue, @NonNull TextView timeActual,
      @NonNull TextView timeExpected, @NonNull TextView footerFourthText, @NonNull TextView weather) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.contentLayout = contentLayout;
    this.fourthText = fourthText;
    this.diffTime = diffTime;
    this.divider = divider;
    this.firstInfo = firstInfo;
    this.firstInfoContainer = firstInfoContainer;
    this.firstInfoValue = firstInfoValue;
    this.iconImage = iconImage;
    this.guideline = guideline;
    this.secondInfo = secondInfo;
    this.secondInfoContainer = secondInfoContainer;
    this.secondInfoValue = secondInfoValue;
    this.thirdInfo = thirdInfo;
    this.thirdInfoContainer = thirdInfoContainer;
    this.thirdInfoValue = thirdInfoValue;
    this.timeActual = timeActual;
    this.timeExpected = timeExpected;
    this.footerFourthText = footerFourthText;
    this.weather = weather;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView given to bind, typed as CardView so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ItemFlightAirportInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout attributes on the root are not applied as
    // LayoutParams. Use the three-argument form for list items.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlightAirportInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build LayoutParams for that parent
    // without adding the view, so bind always receives the item root.
    View root = inflater.inflate(R.layout.item_flight_airport_info, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlightAirportInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error.
    int id;
    missingId: {
      id = R.id.airportCity;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.airportCode;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.airportName;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // This id comes from com.torreria.R, not the app's R. The lookup succeeds only if that
      // constant equals the id the layout gives the contentLayout view. Otherwise bind always fails
      // here.
      id = com.brivirel.flight.tracker.R.id.content;
      // The result must be a ConstraintLayout; findChildViewById is generic, so a different view
      // type under this id shows up as ClassCastException at this assignment rather than as a
      // missing-view error.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.date;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.diffTime;
      TextView diffTime = ViewBindings.findChildViewById(rootView, id);
      if (diffTime == null) {
        break missingId;
      }

      id = R.id.divider;
      FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.firstInfo;
      TextView firstInfo = ViewBindings.findChildViewById(rootView, id);
      if (firstInfo == null) {
        break missingId;
      }

      id = R.id.firstInfoContainer;
      LinearLayout firstInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstInfoContainer == null) {
        break missingId;
      }

      id = R.id.firstInfoValue;
      TextView firstInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (firstInfoValue == null) {
        break missingId;
      }

      id = R.id.flightIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Guideline is a View, so it is found by id like any other child even though it draws
      // nothing.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.secondInfo;
      TextView secondInfo = ViewBindings.findChildViewById(rootView, id);
      if (secondInfo == null) {
        break missingId;
      }

      id = R.id.secondInfoContainer;
      LinearLayout secondInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondInfoContainer == null) {
        break missingId;
      }

      id = R.id.secondInfoValue;
      TextView secondInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (secondInfoValue == null) {
        break missingId;
      }

      id = R.id.thirdInfo;
      TextView thirdInfo = ViewBindings.findChildViewById(rootView, id);
      if (thirdInfo == null) {
        break missingId;
      }

      id = R.id.thirdInfoContainer;
      LinearLayout thirdInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdInfoContainer == null) {
        break missingId;
      }

      id = R.id.thirdInfoValue;
      TextView thirdInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (thirdInfoValue == null) {
        break missingId;
      }

      id = R.id.timeActual;
      TextView timeActual = ViewBindings.findChildViewById(rootView, id);
      if (timeActual == null) {
        break missingId;
      }

      id = R.id.timeExpected;
      TextView timeExpected = ViewBindings.findChildViewById(rootView, id);
      if (timeExpected == null) {
        break missingId;
      }

      id = R.id.timezone;
      TextView footerFourthText = ViewBindings.findChildViewById(rootView, id);
      if (footerFourthText == null) {
        break missingId;
      }

      id = R.id.weather;
      TextView weather = ViewBindings.findChildViewById(rootView, id);
      if (weather == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeed. The cast needs the root itself to be a CardView;
      // any other root type throws ClassCastException.
      return new ItemFlightAirportInfoBinding((CardView) rootView, firstText, secondText,
          thirdText, contentLayout, fourthText, diffTime, divider, firstInfo, firstInfoContainer,
          firstInfoValue, iconImage, guideline, secondInfo, secondInfoContainer, secondInfoValue,
          thirdInfo, thirdInfoContainer, thirdInfoValue, timeActual, timeExpected, footerFourthText,
          weather);
    }
    // Reached only through a break, so id holds the id of the lookup that failed. getResourceName
    // gives its package:type/entry name, for example one ending in id/weather.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers that tolerate layout mismatches
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
