/*
 * Binds the view_flight_traveller_checklist_item layout: a CardView root containing a
 * MaterialButton, a check icon, a ConstraintLayout content area, and count and title TextViews.
 * Both inflate overloads inflate detached, optionally add the card to the parent, and pass it to
 * bind. bind resolves the five children by ID in a fixed order and throws on the first one it
 * cannot find, so a returned binding has all five views set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;
import com.google.android.material.button.MaterialButton;

public final class ViewFlightTravellerChecklistItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView title;

  private ViewFlightTravellerChecklistItemBinding(@NonNull CardView rootView,
      @NonNull MaterialButton button, @NonNull ImageView checkIcon,
      @NonNull ConstraintLayout content, @NonNull TextView count, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.checkIcon = checkIcon;
    this.content = content;
    this.count = count;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFlightTravellerChecklistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlightTravellerChecklistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the card rather than the parent, which bind needs;
    // the parent's layout params still apply, and addView below runs only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_flight_traveller_checklist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlightTravellerChecklistItemBinding bind(@NonNull View rootView) {
    int id;
    // The order is button, checkIcon, content, count, title. If checkIcon and title are both
    // missing, the loop breaks at checkIcon with id equal to R.id.checkIcon, and that is the ID
    // reported.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.checkIcon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.content;
      // The content view is declared as a ConstraintLayout, so the layout must put a
      // ConstraintLayout (or a subclass) under this ID, or the assignment throws
      // ClassCastException.
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null views. The root must be a CardView, or
      // the cast throws ClassCastException.
      return new ViewFlightTravellerChecklistItemBinding((CardView) rootView, button, checkIcon,
          content, count, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
