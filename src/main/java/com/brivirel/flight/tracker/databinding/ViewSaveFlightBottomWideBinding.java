/*
 * Connects the view_save_flight_bottom_wide layout, whose root is a LinearLayout, to typed
 * references for its FrameLayout button and TextView description. Either inflate overload builds
 * the tree and passes its root to bind. bind finds both children and calls the private
 * constructor, and it is the only path to an instance.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.R;

public final class ViewSaveFlightBottomWideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout saveBottomButton;

  @NonNull
  public final TextView saveFlightDescription;

  private ViewSaveFlightBottomWideBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout saveBottomButton, @NonNull TextView saveFlightDescription) {
    this.rootView = rootView;
    this.saveBottomButton = saveBottomButton;
    this.saveFlightDescription = saveFlightDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSaveFlightBottomWideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from one and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSaveFlightBottomWideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_save_flight_bottom_wide, parent, false);
    if (attachToParent) {
      // Callers passing attachToParent as true must also pass a non-null parent, because addView
      // is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSaveFlightBottomWideBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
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

      // This cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ViewSaveFlightBottomWideBinding((LinearLayout) rootView, saveBottomButton,
          saveFlightDescription);
    }
    // id still holds the resource that failed, for example R.id.saveFlightDescription when only
    // the button was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
