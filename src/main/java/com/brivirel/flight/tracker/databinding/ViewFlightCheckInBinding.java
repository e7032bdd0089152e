/*
 * Binds the view_flight_check_in layout, whose root is a LinearLayout holding a MaterialButton, a
 * counter TextView and a title TextView. Both inflate overloads inflate detached, optionally
 * attach to the parent, and then delegate to bind. bind resolves the three children by ID and
 * throws, naming the missing ID, if any lookup returns null.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.google.android.material.button.MaterialButton;

public final class ViewFlightCheckInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView counter;

  @NonNull
  public final TextView title;

  private ViewFlightCheckInBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button,
      @NonNull TextView counter, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.counter = counter;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFlightCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlightCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that the returned view is this layout's root; addView
    // afterwards attaches it only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.view_flight_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlightCheckInBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to the ID just searched; with counter missing, the
    // message names counter, and title is never looked up.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Unlike the CardView-rooted bindings, the root is cast to LinearLayout, which is also
      // getRoot's return type; a layout whose root is some other type fails here with
      // ClassCastException.
      return new ViewFlightCheckInBinding((LinearLayout) rootView, button, counter, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
