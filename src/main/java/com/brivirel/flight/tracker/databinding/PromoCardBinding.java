/*
 * Binds a promo card with a CardView root: a PromoNotificationButton, two text views and a
 * RecyclerView. bind resolves them in field order and either returns the binding or throws naming
 * the first missing id. The cast to CardView runs only after all four are found.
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
import com.brivirel.flight.tracker.ui.fragments.flight.full.view.promo.PromoNotificationButton;

public final class PromoCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final PromoNotificationButton promoButton;

  @NonNull
  public final TextView promoTitleText;

  /**
   * This field is typed as a TextView although it is named as a button. It is filled from the
   * subtitleText id, which CardRecyclerBinding3 also reads for its info text.
   */
  @NonNull
  public final TextView showAllButton;

  @NonNull
  public final RecyclerView recyclerView;

  private PromoCardBinding(@NonNull CardView rootView,
      @NonNull PromoNotificationButton promoButton, @NonNull TextView promoTitleText,
      @NonNull TextView showAllButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.promoButton = promoButton;
    this.promoTitleText = promoTitleText;
    this.showAllButton = showAllButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The promo button comes from the promoLearnButton id and must be a PromoNotificationButton
      // or a subclass, because the assignment casts the lookup result.
      id = ResourceIds.promoLearnButton;
      PromoNotificationButton promoButton = ViewBindings.findChildViewById(rootView, id);
      if (promoButton == null) {
        break missingId;
      }

      // CardRecyclerBinding3 reads a Button from this titleText id, while here the view only has
      // to be a TextView. The same id name can therefore carry different classes in different
      // layouts.
      id = ResourceIds.titleText;
      TextView promoTitleText = ViewBindings.findChildViewById(rootView, id);
      if (promoTitleText == null) {
        break missingId;
      }

      id = ResourceIds.subtitleText;
      TextView showAllButton = ViewBindings.findChildViewById(rootView, id);
      if (showAllButton == null) {
        break missingId;
      }

      // recyclerView is a RecyclerView despite its name. The layout must declare that class for
      // this id.
      id = ResourceIds.promoLayout;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new PromoCardBinding((CardView) rootView, promoButton, promoTitleText, showAllButton, recyclerView);
    }
    // Control reaches this point only through a break. For example, with a layout that lacks the
    // subtitleText view, the message names subtitleText, not showAllButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
