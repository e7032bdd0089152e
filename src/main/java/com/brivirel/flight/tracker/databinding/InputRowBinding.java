/*
 * Binds an input row made of an ImageView and an EditText under a ConstraintLayout root. inflate
 * builds the tree from inputRowLayout, attaches it manually only when asked, and calls bind. bind
 * finds the icon first and then the edit text, and turns the first missing one into a
 * NullPointerException naming its resource.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InputRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final EditText editText;

  private InputRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull EditText editText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached while still taking layout parameters from parent.
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(com.brivirel.flight.tracker.LayoutIds.inputRowLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the exception below.
    int id;
    missingId: {
      id = com.brivirel.flight.tracker.ResourceIds.resId2131361881;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = com.brivirel.flight.tracker.ResourceIds.resId2131362331;
      // When the icon is found but this lookup fails, id is resId2131362331 at the break, so the
      // message names the edit text's resource, not the icon's.
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      return new InputRowBinding((ConstraintLayout) rootView, iconView, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
