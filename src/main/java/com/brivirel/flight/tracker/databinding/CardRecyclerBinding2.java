/*
 * Binds a CardView-rooted layout with a RecyclerView and two text views, and exposes the root
 * twice, as getRoot and as recyclerCard. bind resolves the children in order and throws for the
 * first absent id.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;

public final class CardRecyclerBinding2 implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView recyclerCard;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  private CardRecyclerBinding2(@NonNull CardView rootView, @NonNull CardView recyclerCard,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.recyclerCard = recyclerCard;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRecyclerBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cannot be looked up by id because findChildViewById searches only descendants, so
      // it is cast directly. A root of another type fails here before any child is checked.
      CardView cardView = (CardView) rootView;

      id = ResourceIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.listTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new CardRecyclerBinding2(cardView, cardView, recyclerView, titleText, valueText);
    }
    // This runs only after a break. getResourceName turns the last id tried into its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
