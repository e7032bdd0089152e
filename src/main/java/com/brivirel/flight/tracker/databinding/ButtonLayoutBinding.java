/*
 * Binds a layout with a ConstraintLayout root and one required button, giving callers a typed
 * reference to that button through bind, the only entry point.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;

public final class ButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonLayoutButton;

  private ButtonLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonLayoutButton) {
    this.rootView = rootView;
    this.buttonLayoutButton = buttonLayoutButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.buttonLayoutButton;
      Button buttonLayoutButton = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayoutButton == null) {
        break missingId;
      }

      // The cast needs the passed root itself to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException even when the button was found.
      return new ButtonLayoutBinding((ConstraintLayout) rootView, buttonLayoutButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
