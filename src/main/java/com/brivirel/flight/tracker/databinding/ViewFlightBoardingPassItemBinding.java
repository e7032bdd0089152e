/*
 * Binds the view_flight_boarding_pass_item layout: a CardView root with a MaterialButton, a
 * LinearLayout content area and title and subtitle TextViews. The inflate overloads inflate
 * without attaching, optionally add the card to the parent, and then call bind on the card. bind
 * finds each child by ID in a fixed order and throws NullPointerException naming the first ID it
 * cannot find, so a returned binding never has a null field.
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

import com.brivirel.flight.tracker.R;
import com.google.android.material.button.MaterialButton;

public final class ViewFlightBoardingPassItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ViewFlightBoardingPassItemBinding(@NonNull CardView rootView,
      @NonNull MaterialButton button, @NonNull LinearLayout content, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.content = content;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFlightBoardingPassItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlightBoardingPassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the inflater returns the card and not the parent, which
    // bind needs as its root; attaching is done by hand below, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.view_flight_boarding_pass_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlightBoardingPassItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order button, content, subtitle, title, and they stop at the first null.
    // If both subtitle and title are missing, only subtitle is reported.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewFlightBoardingPassItemBinding((CardView) rootView, button, content, subtitle,
          title);
    }
    // getResourceName turns the numeric ID held in id into its full package:type/entry name, so
    // the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
