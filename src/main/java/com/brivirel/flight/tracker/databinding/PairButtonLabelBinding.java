/*
 * Binds a constraint-layout pair of a button and a text label, found under ResourceIds.pairButton
 * and ResourceIds.pairLabel. bind returns the binding only when both exist. Otherwise it reports
 * the first absent one through a NullPointerException carrying its resource name. Unlike
 * ButtonTextItemBinding, it offers no inflate method, so callers supply an already inflated view.
 */
package com.brivirel.flight.tracker.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.flight.tracker.ResourceIds;

public final class PairButtonLabelBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button button;

  public final TextView label;

  private PairButtonLabelBinding(ConstraintLayout rootView, Button button,
      TextView label) {
    this.rootView = rootView;
    this.button = button;
    this.label = label;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PairButtonLabelBinding bind(View rootView) {
    int id;
    // The button is checked first, so a view lacking both children reports ResourceIds.pairButton.
    missingId: {
      id = ResourceIds.pairButton;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.pairLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new PairButtonLabelBinding((ConstraintLayout) rootView, button, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
