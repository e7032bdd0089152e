/*
 * Binds a CardView-rooted layout that has a MaterialButton, a LinearLayout and two text views, and
 * can also inflate that layout. inflate builds the view tree, adds it to a parent if asked, then
 * passes the root to bind. bind resolves every child by id and either returns the binding or
 * throws for the first id that is not found.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.LayoutIds;
import com.brivirel.flight.tracker.ResourceIds;
import com.google.android.material.button.MaterialButton;

public final class CardButtonListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final LinearLayout constraintLayout8;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView19;

  private CardButtonListBinding(@NonNull CardView rootView, @NonNull MaterialButton button,
      @NonNull LinearLayout constraintLayout8, @NonNull TextView textView17,
      @NonNull TextView textView19) {
    this.rootView = rootView;
    this.button = button;
    this.constraintLayout8 = constraintLayout8;
    this.textView17 = textView17;
    this.textView19 = textView19;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardButtonListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order button, buttonContainer, secondaryText, valueText. A missing view
    // breaks out with id still set to its id, and the remaining lookups are skipped.
    missingId: {
      id = ResourceIds.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.buttonContainer;
      LinearLayout constraintLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout8 == null) {
        break missingId;
      }

      id = ResourceIds.secondaryText;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = ResourceIds.valueText;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      return new CardButtonListBinding((CardView) rootView, button, constraintLayout8, textView17,
          textView19);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CardButtonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root's XML layout parameters be
    // generated for the parent's type. It also makes inflate return the inflated root rather than
    // the parent, and bind needs that root.
    View root = inflater.inflate(LayoutIds.cardButtonList, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here. The
    // view is added before bind runs, so a bind that throws leaves the view already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
