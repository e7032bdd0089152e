/*
 * Binds a CardView-rooted flight card by resolving sixteen children, eleven TextViews and five
 * FrameLayouts, into final public fields that callers fill and style directly. There is only bind,
 * so the caller inflates the card elsewhere and passes its root. bind resolves the children
 * strictly in field order and stops at the first one not found, reporting its resource name in a
 * NullPointerException. No partial binding is ever returned. The fields carry ordinal names, so
 * the resource id each one reads from is the only link to the layout.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

public final class FlightCardBinding2 implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the CardView type so callers need no
   * cast.
   */
  @NonNull private final CardView rootView;

  /**
   * Each ordinal name maps to an id with the same stem, for example firstText to R.id.first_text.
   * Check bind before renaming either side.
   */
  @NonNull public final TextView firstText;

  @NonNull public final TextView secondText;

  @NonNull public final FrameLayout firstFrame;

  @NonNull public final TextView thirdText;

  @NonNull public final TextView fourthText;

  @NonNull public final TextView fifthText;

  @NonNull public final FrameLayout secondFrame;

  @NonNull public final TextView sixthText;

  @NonNull public final FrameLayout thirdFrame;

  @NonNull public final TextView seventhText;

  @NonNull public final FrameLayout fourthFrame;

  @NonNull public final TextView eighthText;

  @NonNull public final TextView ninthText;

  @NonNull public final TextView tenthText;

  @NonNull public final FrameLayout fifthFrame;

  @NonNull public final TextView eleventhText;

  /**
   * Takes the views in the same order they are declared and looked up. TextView parameters sit
   * side by side, as with third to fifth and eighth to tenth, so swapping two of them would still
   * compile and would quietly attach the wrong view to a field.
   */
  private FlightCardBinding2(@NonNull CardView rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull FrameLayout firstFrame, @NonNull TextView thirdText,
      @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull FrameLayout secondFrame,
      @NonNull TextView sixthText, @NonNull FrameLayout thirdFrame, @NonNull TextView seventhText,
      @NonNull FrameLayout fourthFrame, @NonNull TextView eighthText, @NonNull TextView ninthText,
      @NonNull TextView tenthText, @NonNull FrameLayout fifthFrame,
      @NonNull TextView eleventhText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.firstFrame = firstFrame;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.secondFrame = secondFrame;
    this.sixthText = sixthText;
    this.thirdFrame = thirdFrame;
    this.seventhText = seventhText;
    this.fourthFrame = fourthFrame;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
    this.tenthText = tenthText;
    this.fifthFrame = fifthFrame;
    this.eleventhText = eleventhText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightCardBinding2 bind(@NonNull View rootView) {
    // Any missing child view falls through to the exception below.
    int id;
    // Sixteen lookups in sequence share one id variable. A break from any of them skips the
    // constructor and lands on the exception with that id.
    missingId: {
      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.first_frame;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.fifth_text;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.second_frame;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.id.sixth_text;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.third_frame;
      FrameLayout thirdFrame = ViewBindings.findChildViewById(rootView, id);
      if (thirdFrame == null) {
        break missingId;
      }

      id = R.id.seventh_text;
      TextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = R.id.fourth_frame;
      FrameLayout fourthFrame = ViewBindings.findChildViewById(rootView, id);
      if (fourthFrame == null) {
        break missingId;
      }

      id = R.id.eighth_text;
      TextView eighthText = ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      id = R.id.ninth_text;
      TextView ninthText = ViewBindings.findChildViewById(rootView, id);
      if (ninthText == null) {
        break missingId;
      }

      id = R.id.tenth_text;
      TextView tenthText = ViewBindings.findChildViewById(rootView, id);
      if (tenthText == null) {
        break missingId;
      }

      id = R.id.fifth_frame;
      FrameLayout fifthFrame = ViewBindings.findChildViewById(rootView, id);
      if (fifthFrame == null) {
        break missingId;
      }

      // This lookup uses R.id.subtitle_text, the same id name that ActionButtonItemBinding and
      // HeaderListBinding bind, rather than an eleventh_text id.
      id = R.id.subtitle_text;
      TextView eleventhText = ViewBindings.findChildViewById(rootView, id);
      if (eleventhText == null) {
        break missingId;
      }

      // Arguments are passed in the constructor's declared order. The CardView cast throws
      // ClassCastException if the root is of another type.
      return new FlightCardBinding2((CardView) rootView, firstText, secondText, firstFrame,
          thirdText, fourthText, fifthText, secondFrame, sixthText, thirdFrame, seventhText,
          fourthFrame, eighthText, ninthText, tenthText, fifthFrame, eleventhText);
    }
    // For example, if first_text through fourth_text are present but fifth_text is absent, the
    // fifth lookup breaks with id set to R.id.fifth_text and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
