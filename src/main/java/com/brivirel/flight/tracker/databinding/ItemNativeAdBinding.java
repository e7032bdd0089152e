/*
 * Holds the views of a card-shaped native ad item: the card root, a ConstraintLayout ad container
 * and a FrameLayout progress container. Callers either inflate the layout, which delegates to
 * bind, or call bind on an existing root. bind resolves both children in a fixed order and throws
 * a NullPointerException on the first one it cannot find.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

public final class ItemNativeAdBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout adContainer;

  @NonNull
  public final FrameLayout progressContainer;

  private ItemNativeAdBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout adContainer, @NonNull FrameLayout progressContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNativeAdBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The checks run adContainer first, then progressContainer. If both are absent, the exception
    // names adContainer, because the first break stops the search.
    missingId: {
      id = R.id.adContainer;
      ConstraintLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      // The root is cast to CardView, so a layout whose top element is another type throws
      // ClassCastException here instead of the missing-view error.
      return new ItemNativeAdBinding((CardView) rootView, adContainer, progressContainer);
    }
    // The name has the package:type/entry form, for example
    // "com.brivirel.flight.tracker:id/progressContainer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
