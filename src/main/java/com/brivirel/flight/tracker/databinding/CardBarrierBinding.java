/*
 * Binds a card view to typed references to its sixteen required children: thirteen TextViews and
 * three ConstraintLayout Barriers under a CardView root. bind looks up each child by id in a fixed
 * order and either returns a fully filled binding or throws, so callers never receive a partly
 * filled instance. All fields are final and are set once by the private constructor, which only
 * bind calls. getRoot returns the same CardView that was passed to bind.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;

public final class CardBarrierBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final Barrier firstBarrier;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  /**
   * The three Barrier fields are found by id like the text views, and a missing one fails bind in
   * the same way.
   */
  @NonNull
  public final Barrier secondBarrier;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final TextView ninthText;

  @NonNull
  public final TextView tenthText;

  @NonNull
  public final TextView eleventhText;

  @NonNull
  public final TextView twelfthText;

  /**
   * Bound through the shared ResourceIds.title id, which CardRecyclerBinding, FlightItemBinding
   * and LinearRowBinding also look up, so renaming that id affects all four bindings.
   */
  @NonNull
  public final TextView thirteenthText;

  @NonNull
  public final Barrier thirdBarrier;

  /**
   * Stores each argument without checks, because bind has already rejected every null before
   * calling it.
   */
  private CardBarrierBinding(@NonNull CardView rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull Barrier firstBarrier, @NonNull TextView thirdText,
      @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull TextView sixthText,
      @NonNull Barrier secondBarrier, @NonNull TextView seventhText, @NonNull TextView eighthText,
      @NonNull TextView ninthText, @NonNull TextView tenthText, @NonNull TextView eleventhText,
      @NonNull TextView twelfthText, @NonNull TextView thirteenthText,
      @NonNull Barrier thirdBarrier) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.firstBarrier = firstBarrier;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.secondBarrier = secondBarrier;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
    this.tenthText = tenthText;
    this.eleventhText = eleventhText;
    this.twelfthText = twelfthText;
    this.thirteenthText = thirteenthText;
    this.thirdBarrier = thirdBarrier;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBarrierBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // The labeled block gives all failures one exit. Each lookup first writes its id to id, so
    // after a break id names the first missing view in the order below. For example, if firstText
    // and secondText are found but firstBarrier is not, id holds ResourceIds.firstBarrier and no
    // later view is searched.
    missingId: {
      id = ResourceIds.barrierCardFirstText;
      // findChildViewById searches only the descendants of the root, never the root itself, and
      // returns null if rootView is not a ViewGroup. Its generic result is cast on assignment, so
      // a view with this id but a different type throws ClassCastException instead of reaching the
      // missing-view error.
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ResourceIds.barrierCardSecondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ResourceIds.firstBarrier;
      Barrier firstBarrier = ViewBindings.findChildViewById(rootView, id);
      if (firstBarrier == null) {
        break missingId;
      }

      id = ResourceIds.barrierCardThirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = ResourceIds.barrierCardFourthText;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = ResourceIds.barrierCardFifthText;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = ResourceIds.barrierCardSixthText;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = ResourceIds.secondBarrier;
      Barrier secondBarrier = ViewBindings.findChildViewById(rootView, id);
      if (secondBarrier == null) {
        break missingId;
      }

      id = ResourceIds.barrierCardSeventhText;
      TextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = ResourceIds.barrierCardEighthText;
      TextView eighthText = ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      id = ResourceIds.barrierCardNinthText;
      TextView ninthText = ViewBindings.findChildViewById(rootView, id);
      if (ninthText == null) {
        break missingId;
      }

      id = ResourceIds.barrierCardTenthText;
      TextView tenthText = ViewBindings.findChildViewById(rootView, id);
      if (tenthText == null) {
        break missingId;
      }

      id = ResourceIds.barrierCardEleventhText;
      TextView eleventhText = ViewBindings.findChildViewById(rootView, id);
      if (eleventhText == null) {
        break missingId;
      }

      id = ResourceIds.barrierCardTwelfthText;
      TextView twelfthText = ViewBindings.findChildViewById(rootView, id);
      if (twelfthText == null) {
        break missingId;
      }

      // This lookup uses the shared title id, not a barrier-card specific one.
      id = ResourceIds.title;
      TextView thirteenthText = ViewBindings.findChildViewById(rootView, id);
      if (thirteenthText == null) {
        break missingId;
      }

      id = ResourceIds.thirdBarrier;
      Barrier thirdBarrier = ViewBindings.findChildViewById(rootView, id);
      if (thirdBarrier == null) {
        break missingId;
      }

      // The cast requires a CardView root. Any other root type throws ClassCastException here,
      // after all sixteen lookups have succeeded.
      return new CardBarrierBinding((CardView) rootView, firstText, secondText, firstBarrier,
          thirdText, fourthText, fifthText, sixthText, secondBarrier, seventhText, eighthText,
          ninthText, tenthText, eleventhText, twelfthText, thirteenthText, thirdBarrier);
    }
    // Reached only through a break. getResourceName turns the saved id into its full resource name
    // for the message, and it throws Resources.NotFoundException itself if these resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means the @NonNull return and fields hold for every call that returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
