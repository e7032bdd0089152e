/*
 * Binds a CardView-rooted layout with two image views and one text view, found under the ids
 * iconOne, iconLabel and iconTwo, and can inflate that layout itself. inflate passes the new root
 * straight into bind, so a layout missing any of the three ids throws during inflate.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.LayoutIds;
import com.brivirel.flight.tracker.ResourceIds;

public final class CardIconTextBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final ImageView textView19;

  private CardIconTextBinding(@NonNull CardView rootView, @NonNull ImageView iconOne,
      @NonNull TextView textView17, @NonNull ImageView textView19) {
    this.rootView = rootView;
    this.iconOne = iconOne;
    this.textView17 = textView17;
    this.textView19 = textView19;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardIconTextBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps past the return to the throw, and id carries the first id not
    // found; later ids are not checked.
    missingId: {
      id = ResourceIds.iconOne;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = ResourceIds.iconLabel;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = ResourceIds.iconTwo;
      ImageView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      // The root is cast after the lookups, so a root that is not a CardView but has all three
      // children fails here with ClassCastException rather than with the missing-view message.
      return new CardIconTextBinding((CardView) rootView, iconOne, textView17, textView19);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CardIconTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout parameters fit it. Attaching is done separately below, so
    // the inflated root is bound and not the parent.
    View root = inflater.inflate(LayoutIds.cardIconText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
