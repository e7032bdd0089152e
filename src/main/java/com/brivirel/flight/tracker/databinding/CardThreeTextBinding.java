/*
 * Binds a CardView-rooted layout that holds three text views, looked up under captionText,
 * titleText and cardValueText, and exposes the third as valueText. bind returns the binding once
 * all three are found, or throws and names the first id that is missing.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;

public final class CardThreeTextBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  private CardThreeTextBinding(@NonNull CardView rootView, @NonNull TextView captionText,
      @NonNull TextView titleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardThreeTextBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup skip straight to the throw, with id still holding
    // the id that failed.
    missingId: {
      id = ResourceIds.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ResourceIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.cardValueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a CardView but has
      // all children present fails here with ClassCastException.
      return new CardThreeTextBinding((CardView) rootView, captionText, titleText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
