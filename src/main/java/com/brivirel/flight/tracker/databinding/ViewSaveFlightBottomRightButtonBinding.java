/*
 * Connects the view_save_flight_bottom_right_button layout to typed view references. inflate
 * builds the tree from the layout resource and passes its root to bind. bind locates the
 * guideline, the FrameLayout and the TextView and hands them, with the root, to the private
 * constructor, which is the only place instances are made. The fields are final, so a binding
 * stays tied to the one tree it was built from.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

public final class ViewSaveFlightBottomRightButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final FrameLayout saveBottomButton;

  @NonNull
  public final TextView saveFlightDescription;

  private ViewSaveFlightBottomRightButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull FrameLayout saveBottomButton,
      @NonNull TextView saveFlightDescription) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.saveBottomButton = saveBottomButton;
    this.saveFlightDescription = saveFlightDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSaveFlightBottomRightButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSaveFlightBottomRightButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets parent supply layout parameters for the root, while
    // attaching is left to the check below.
    View root = inflater.inflate(R.layout.view_save_flight_bottom_right_button, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSaveFlightBottomRightButtonBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.saveBottomButton;
      FrameLayout saveBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (saveBottomButton == null) {
        break missingId;
      }

      id = R.id.saveFlightDescription;
      TextView saveFlightDescription = ViewBindings.findChildViewById(rootView, id);
      if (saveFlightDescription == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewSaveFlightBottomRightButtonBinding((ConstraintLayout) rootView, guideline,
          saveBottomButton, saveFlightDescription);
    }
    // This is reached only through a break, and id holds the first lookup that failed. So a
    // missing saveBottomButton is named here, and saveFlightDescription is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
